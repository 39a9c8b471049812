/*
 * Shows a date-range filter with one grid of five preset ranges plus a month picker, and reports
 * the confirmed start, end and month name to an OnSelectListener. It follows the same flow as the
 * date part of WorkMyCreateSelectView. Clicks and month picks only change the highlight, the
 * confirm button turns the highlighted tag into range strings in onSelect(), and close() puts back
 * the last confirmed tag. It has no status or source grid, and its grid uses its own item layout
 * and spacing.
 */
package com.peldalia.employee.ui.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.peldalia.employee.utils.DensityUtil;
import com.peldalia.employee.utils.TimeUtil;
import com.peldalia.employee.widget.decorations.GridDividerItemDecoration;
import com.peldalia.employee.widget.dialog.TimeSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkRecordSelectView extends LinearLayout {

    private TimeSelectDialog timeSelectDialog;

    private String startTime;
    private String endTime;
    /**
     * Month tag of the last confirmed month choice, used by close() to rebuild the month label.
     */
    private String monthTime;

    private OnSelectListener onSelectListener;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_month)
    TextView tv_month;

    private WorkSelectAdapter mAdapter;
    private List<SelectItem> timeList;

    /**
     * Confirmed date tag: "1" to "5" for a preset, "0" for a dialog month; only onSelect() and
     * initMonth() change it.
     */
    private String selectTag = "";

    //选择时间回调
    private TimeSelectDialog.OnSelectedListenr onSelectedListenr = new TimeSelectDialog.OnSelectedListenr() {
        @Override
        public void onSelected(String selected) {
            // Tag "0" matches no value in timeList, so no preset stays highlighted and onSelect()
            // reads the month kept as the label's tag.
            mAdapter.setSelectValue("0");
            mAdapter.notifyDataSetChanged();
            tv_month.setText(TimeUtil.convertDate(selected, TimeUtil.type10));
            tv_month.setTag(selected);
        }
    };

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only one adapter uses this listener, so the adapter argument is not checked.
            mAdapter.setSelectValue(mAdapter.getItem(position).getValue());
            mAdapter.notifyDataSetChanged();
            tv_month.setText("");
        }
    };

    /**
     * These three overrides only delegate to LinearLayout and add no behaviour.
     */
    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent event) {
        return super.dispatchGenericFocusedEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public WorkRecordSelectView(Context context) {
        super(context);
        init();
    }

    public WorkRecordSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkRecordSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_record_select, this, true);
        ButterKnife.bind(this, this);
        creatData();
        mAdapter = new WorkSelectAdapter(R.layout.item_select_work_record);
        recyclerview.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerview.setLayoutManager(manager);
        // Spaces the grid cells with a white divider sized from 10 dp and 15 dp, converted to
        // pixels for this screen.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(getContext(), R.color.white, DensityUtil.dp2px(getContext(), 10), DensityUtil.dp2px(getContext(), 15));
        recyclerview.addItemDecoration(decoration);

        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.replaceData(timeList);

        // Sets the default range; the month dialog is created only when it is first opened.
        initMonth();
    }

    /**
     * 初始化数据
     */
    private void creatData() {
        timeList = new ArrayList<>();
        SelectItem selectItem1 = new SelectItem("1", "最近7天");
        SelectItem selectItem2 = new SelectItem("2", "最近15天");
        SelectItem selectItem3 = new SelectItem("3", "最近3个月");
        SelectItem selectItem4 = new SelectItem("4", "最近半年");
        SelectItem selectItem5 = new SelectItem("5", "最近1年");
        timeList.add(selectItem1);
        timeList.add(selectItem2);
        timeList.add(selectItem3);
        timeList.add(selectItem4);
        timeList.add(selectItem5);
    }

    /**
     * 初始化月份选择
     */
    private void initMonth() {
        tv_month.setText("");
        selectTag = "";
        // The default range runs from TimeUtil.getPastDay(-30) to today and is kept until a
        // confirm with a known tag replaces it.
        startTime = TimeUtil.convertDate(TimeUtil.getPastDay(-30), TimeUtil.type4);
        endTime = TimeUtil.convertDate(new Date(), TimeUtil.type4);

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
        // Clears the date highlight and month label; nothing is reported until confirm.
        mAdapter.setSelectValue("");
        mAdapter.notifyDataSetChanged();
        initMonth();
    }

    public void close() {
        // Drops any unconfirmed choice by going back to the last confirmed tag before hiding.
        mAdapter.setSelectValue(selectTag);
        mAdapter.notifyDataSetChanged();
        if ("0".equals(selectTag)) {
            tv_month.setText(TimeUtil.convertDate(monthTime, TimeUtil.type10));
            tv_month.setTag(monthTime);
        } else {
            tv_month.setText("");
        }
        setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ly_month, R.id.tv_reset, R.id.tv_sure, R.id.view_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_month:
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
                // Hides first, so the panel closes even when no listener is set.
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
        // With no listener, selectTag is not updated, so a later close() restores the older tag.
        if (onSelectListener == null)
            return;
        selectTag = mAdapter.getSelectValue();
        String monthName = null;
        endTime = TimeUtil.convertDate(new Date(), TimeUtil.type4);

        switch (selectTag) {
            case "0":
                // The dialog callback set this tag together with the tag "0"; close() puts back
                // the confirmed one.
                monthTime = (String)tv_month.getTag();
                startTime = TimeUtil.convertDate(TimeUtil.getMonthFirstDay(monthTime), TimeUtil.type4);
                endTime = TimeUtil.convertDate(TimeUtil.getMouthLastDay(monthTime), TimeUtil.type4);
                monthName = tv_month.getText().toString().trim();
                break;
            case "1":
                // Example: the first preset gives tag "1", so startTime comes from getPastDay(-6)
                // and endTime is the current date set above.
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
            // An empty tag after reset() keeps the previous startTime, with endTime moved to
            // today.
            default:
                break;
        }

        // monthName stays null unless a dialog month was confirmed.
        onSelectListener.onSelect(startTime, endTime, monthName);
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMonthName() {
        // Guards against an unbound tv_month by returning an empty name.
        if (tv_month == null) {
            return "";
        }

        return tv_month.getText().toString().trim();
    }

    /**
     * Takes only the range strings and month name; this view has no status or source values.
     */
    public interface OnSelectListener {
        void onSelect(String startTime, String endTime, String monthName);
    }

}
