/*
 * Shows a filter panel with three grids of choices (a date range, a status and a source) plus a
 * month picker, and reports the confirmed choice to an OnSelectListener. init() inflates the
 * layout, binds the views, builds the fixed option lists and wires every grid to one shared click
 * listener. Clicking a grid item or picking a month only changes what is highlighted. The confirm
 * button runs onSelect(), which copies the highlights into the confirmed fields and turns the date
 * tag into start and end strings. close() puts the highlights back to those confirmed fields, so
 * choices made without confirming are dropped when the panel hides.
 */
package com.peldalia.employee.ui.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.R;
import com.peldalia.employee.model.SelectItem;
import com.peldalia.employee.ui.work.adapter.WorkSelectAdapter;
import com.peldalia.employee.utils.TimeUtil;
import com.peldalia.employee.widget.dialog.TimeSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkMyCreateSelectView extends LinearLayout {

    /**
     * Start and end of the reported range, formatted with TimeUtil.type4; initMonth() sets
     * defaults and onSelect() overwrites them.
     */
    private String startTime;
    private String endTime;
    /**
     * Month tag of the last confirmed month choice, saved by onSelect() so close() can rebuild the
     * month label.
     */
    private String monthTime;

    /**
     * Confirmed status and source values; they change only in onSelect() and are what close()
     * restores the grids to.
     */
    private String mStatus;
    private String mSource;
    private OnSelectListener onSelectListener;

    @BindView(R.id.recyclerview_date)
    RecyclerView recyclerview_date;
    @BindView(R.id.recyclerview_status)
    RecyclerView recyclerview_status;
    @BindView(R.id.recyclerview_source)
    RecyclerView recyclerview_source;
    @BindView(R.id.tv_month)
    TextView tv_month;

    private WorkSelectAdapter adapter_status;
    private WorkSelectAdapter adapter_source;
    private WorkSelectAdapter adapter_date;

    private List<SelectItem> list_status;
    private List<SelectItem> list_source;
    private List<SelectItem> list_date;

    private TimeSelectDialog timeSelectDialog;

    /**
     * Confirmed date tag: "1" to "5" for a preset range, "0" for a month from the dialog, or
     * whatever the date grid held when confirm was pressed.
     */
    private String selectTag = "";

    //选择时间回调
    private TimeSelectDialog.OnSelectedListenr onSelectedListenr = new TimeSelectDialog.OnSelectedListenr() {
        @Override
        public void onSelected(String selected) {
            // Tag "0" matches no value in list_date, so the preset ranges lose their highlight and
            // onSelect() takes the month branch, reading the picked value kept as the label's tag.
            adapter_date.setSelectValue("0");
            adapter_date.notifyDataSetChanged();
            tv_month.setText(TimeUtil.convertDate(selected, TimeUtil.type10));
            tv_month.setTag(selected);
        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // One listener serves all three grids, so the clicked adapter is matched by identity
            // to decide which selection changes.
            if (adapter == adapter_source) {
                adapter_source.setSelectValue(list_source.get(position).getValue());
            } else if (adapter == adapter_status) {
                adapter_status.setSelectValue(list_status.get(position).getValue());
            } else if (adapter == adapter_date) {
                adapter_date.setSelectValue(adapter_date.getItem(position).getValue());
                // Picking a preset range clears the month label, so only one kind of date choice
                // shows at a time.
                tv_month.setText("");
            }
            // Redraws only the grid that was clicked.
            adapter.notifyDataSetChanged();
        }
    };

    public WorkMyCreateSelectView(Context context) {
        super(context);
        init();
    }

    public WorkMyCreateSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkMyCreateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 点击确定回调
     *
     * @param onSelectListener
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void init() {
        // Inflating and binding must come first: the adapters below need the bound RecyclerViews,
        // and initMonth() writes to tv_month.
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_my_create_select, this, true);
        ButterKnife.bind(this, this);
        creatData();

        adapter_date = new WorkSelectAdapter();
        recyclerview_date.setAdapter(adapter_date);
        // Each grid lays its items out three per row.
        GridLayoutManager manager_date = new GridLayoutManager(getContext(), 3);
        recyclerview_date.setLayoutManager(manager_date);
        adapter_date.setOnItemClickListener(onItemClickListener);
        adapter_date.replaceData(list_date);

        adapter_status = new WorkSelectAdapter();
        recyclerview_status.setAdapter(adapter_status);
        GridLayoutManager manager_status = new GridLayoutManager(getContext(), 3);
        recyclerview_status.setLayoutManager(manager_status);
        adapter_status.setOnItemClickListener(onItemClickListener);
        adapter_status.replaceData(list_status);

        adapter_source = new WorkSelectAdapter();
        recyclerview_source.setAdapter(adapter_source);
        GridLayoutManager manager_source = new GridLayoutManager(getContext(), 3);
        recyclerview_source.setLayoutManager(manager_source);
        adapter_source.setOnItemClickListener(onItemClickListener);
        adapter_source.replaceData(list_source);

        // Sets the default range; the dialog does not exist yet, so its time is not touched here.
        initMonth();
    }

    /**
     * 初始化数据
     */
    private void creatData() {
        list_date = new ArrayList<>();
        SelectItem selectItem_1 = new SelectItem("1", "最近7天");
        SelectItem selectItem_2 = new SelectItem("2", "最近15天");
        SelectItem selectItem_3 = new SelectItem("3", "最近3个月");
        SelectItem selectItem_4 = new SelectItem("4", "最近半年");
        SelectItem selectItem_5 = new SelectItem("5", "最近1年");
        list_date.add(selectItem_1);
        list_date.add(selectItem_2);
        list_date.add(selectItem_3);
        list_date.add(selectItem_4);
        list_date.add(selectItem_5);

        list_status = new ArrayList<>();
        SelectItem selectItem_0 = new SelectItem("", "全部");
        SelectItem selectItem1 = new SelectItem("1", "待处理");
        SelectItem selectItem10 = new SelectItem("2", "待处理(遭回退)");
        SelectItem selectItem2 = new SelectItem("3", "处理中");
        SelectItem selectItem20 = new SelectItem("4", "处理中(暂停)");
        SelectItem selectItem6 = new SelectItem("6", "已处理(待评价)");
        SelectItem selectItem7 = new SelectItem("7", "已完成(已评价)");
        SelectItem selectItem8 = new SelectItem("8", "已回访");
        SelectItem selectItem9 = new SelectItem("9", "未回访");
        list_status.add(selectItem_0);
        list_status.add(selectItem1);
        list_status.add(selectItem10);
        list_status.add(selectItem2);
        list_status.add(selectItem20);
        list_status.add(selectItem6);
        list_status.add(selectItem7);
        list_status.add(selectItem8);
        list_status.add(selectItem9);

        list_source = new ArrayList<>();
        SelectItem selectItem_3_0 = new SelectItem("", "全部");
        SelectItem selectItem_3_1 = new SelectItem("2", "公共报事");
        SelectItem selectItem_3_2 = new SelectItem("3", "代客报事");
        list_source.add(selectItem_3_0);
        list_source.add(selectItem_3_1);
        list_source.add(selectItem_3_2);

        // The confirmed status and source start at the first item of each list, the 全部 entry.
        mStatus = list_status.get(0).getValue();
        mSource = list_source.get(0).getValue();
    }

    /**
     * 初始化月份选择
     */
    private void initMonth() {
        selectTag = "";
        tv_month.setText("");
        // The default range runs from TimeUtil.getPastDay(-30) to the current date and stands
        // until a confirm with a recognised date tag replaces it.
        startTime = TimeUtil.convertDate(TimeUtil.getPastDay(-30), TimeUtil.type4);
        endTime = TimeUtil.convertDate(new Date(), TimeUtil.type4);

        // The dialog is created lazily, so it is reset only if it exists; Calendar.MONTH counts
        // from zero, so +1 gives 3 for March.
        if (timeSelectDialog != null) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            timeSelectDialog.setSelectTime(year, month, 0);
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Clears only the date highlight and the month; the status and source highlights stay, and
        // nothing is reported until confirm.
        adapter_date.setSelectValue("");
        adapter_date.notifyDataSetChanged();
        initMonth();
    }

    public void close() {
        // Restores the date highlight to the last confirmed tag, dropping any unconfirmed click.
        adapter_date.setSelectValue(selectTag);
        adapter_date.notifyDataSetChanged();

        // Only a confirmed month has a label and a tag to restore. Any other tag clears the label.
        if ("0".equals(selectTag)) {
            tv_month.setText(TimeUtil.convertDate(monthTime, TimeUtil.type10));
            tv_month.setTag(monthTime);
        } else {
            tv_month.setText("");
        }

        adapter_status.setSelectValue(mStatus);
        adapter_status.notifyDataSetChanged();
        adapter_source.setSelectValue(mSource);
        adapter_source.notifyDataSetChanged();

        // Hides without calling the listener.
        setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ly_month, R.id.tv_reset, R.id.tv_sure, R.id.view_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_month:
                // One dialog is built on first open and reused, so its callback is registered only
                // once.
                if (timeSelectDialog == null) {
                    timeSelectDialog = new TimeSelectDialog(getContext());
                    timeSelectDialog.setOnSelectedListenr(onSelectedListenr);
                }
                timeSelectDialog.show();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                // The panel hides before onSelect(), so it hides even when no listener is set.
                setVisibility(View.INVISIBLE);
                onSelect();
                break;
            case R.id.view_place:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * 点击确定筛选
     */
    private void onSelect() {
        // With no listener this returns before reading the grids, so the confirmed fields keep
        // their old values.
        if (onSelectListener == null)
            return;

        mStatus = adapter_status.getSelectValue();
        mSource = adapter_source.getSelectValue();
        selectTag = adapter_date.getSelectValue();
        String monthName = null;
        // The end defaults to today for every preset tag; only the month branch replaces it.
        endTime = TimeUtil.convertDate(new Date(), TimeUtil.type4);

        switch (selectTag) {
            case "0":
                // This tag was set by the dialog callback, which also set the tag to "0", or put
                // back by close().
                monthTime = (String)tv_month.getTag();
                // The month branch spans from the first to the last day of the tagged month, and
                // only this branch sends a month name.
                startTime = TimeUtil.convertDate(TimeUtil.getMonthFirstDay(monthTime), TimeUtil.type4);
                endTime = TimeUtil.convertDate(TimeUtil.getMouthLastDay(monthTime), TimeUtil.type4);
                monthName = tv_month.getText().toString().trim();
                break;
            case "1":
                // Example: confirming the second preset gives selectTag "2", so startTime comes
                // from getPastDay(-14) and endTime stays the current date; tags "3" to "5" use
                // getPastMonthFirstDay with -2, -5 and -11 instead.
                startTime = TimeUtil.convertDate(TimeUtil.getPastDay(-6), TimeUtil.type4);
                break;
            case "2":
                startTime = TimeUtil.convertDate(TimeUtil.getPastDay(-14), TimeUtil.type4);
                break;
            case "3":
                startTime = TimeUtil.convertDate(TimeUtil.getPastMonthFirstDay(-2), TimeUtil.type4);
                break;
            case "4":
                startTime = TimeUtil.convertDate(TimeUtil.getPastMonthFirstDay(-5), TimeUtil.type4);
                break;
            case "5":
                startTime = TimeUtil.convertDate(TimeUtil.getPastMonthFirstDay(-11), TimeUtil.type4);
                break;
            // An unrecognised tag, such as the empty one left by reset(), keeps the previous
            // startTime while endTime is still set to today.
            default:
                break;
        }

        // monthName is null unless the month branch ran.
        onSelectListener.onSelect(mStatus, mSource, startTime, endTime, monthName);
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * 选择的月份名称
     * @return
     */
    public String getMonthName() {
        // tv_month is null after the binding's unbind(), so the name falls back to an empty
        // string.
        if (tv_month == null) {
            return "";
        }

        return tv_month.getText().toString().trim();
    }

    /**
     * Receives the confirmed status, source, range strings and month name; it is called only from
     * onSelect().
     */
    public interface OnSelectListener {
        void onSelect(String status, String source, String startTime, String endTime, String monthName);
    }
}
