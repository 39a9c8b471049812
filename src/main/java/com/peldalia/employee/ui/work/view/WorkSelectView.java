/*
 * Shows two three-column grids of filter choices, one for work order status and one for source,
 * and reports the confirmed pair to a SelectListner. Taps only move the highlight inside each
 * WorkSelectAdapter. mStatus and mSource hold the last confirmed values and are written only when
 * confirm is pressed, so close() can roll the grids back to them. Reset returns both grids and
 * both stored values to the first entry of each list, the one labelled for all.
 */
package com.peldalia.employee.ui.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

import java.util.ArrayList;
import java.util.List;

/** 工单状态与来源筛选 */
public class WorkSelectView extends LinearLayout {
    @BindView(R.id.recyclerview_status)
    RecyclerView recyclerview_status;

    @BindView(R.id.recyclerview_source)
    RecyclerView recyclerview_source;

    private List<SelectItem> list_status;

    private List<SelectItem> list_source;

    private WorkSelectAdapter adapter_status;

    private WorkSelectAdapter adapter_source;

    /**
     * Last confirmed status and source values, used by close() to undo taps that were never
     * confirmed.
     */
    private String mStatus;

    private String mSource;

    /**
     * Both adapters share this listener, and the adapter reference tells which list the position
     * indexes. For example, a tap at position 3 in the status grid highlights value "3" but leaves
     * mStatus unchanged until confirm.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (adapter == adapter_source) {
                adapter_source.setSelectValue(list_source.get(position).getValue());
            } else if (adapter == adapter_status) {
                adapter_status.setSelectValue(list_status.get(position).getValue());
            }
            // The whole adapter is refreshed so the old highlight is cleared as well as the new
            // one drawn.
            adapter.notifyDataSetChanged();
        }
    };

    public interface SelectListner{
        void onSelect(String status, String source);
    }
    private SelectListner selectListner;

    public void setSelectListner(SelectListner selectListner) {
        this.selectListner = selectListner;
    }

    public WorkSelectView(Context context) {
        super(context);
        init();
    }

    public WorkSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached to this view before binding, because ButterKnife looks the grid
        // ids up under this view; creatData must also run before the lists are handed to the
        // adapters.
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_work, this, true);
        ButterKnife.bind(this, this);
        creatData();
        adapter_status = new WorkSelectAdapter();
        recyclerview_status.setAdapter(adapter_status);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerview_status.setLayoutManager(layoutManager);
        adapter_status.setOnItemClickListener(onItemClickListener);
        adapter_status.replaceData(list_status);

        adapter_source = new WorkSelectAdapter();
        recyclerview_source.setAdapter(adapter_source);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 3);
        recyclerview_source.setLayoutManager(layoutManager1);
        adapter_source.setOnItemClickListener(onItemClickListener);
        adapter_source.replaceData(list_source);
    }

    private void creatData() {
        list_status = new ArrayList<>();
        list_status.add(new SelectItem("", "全部"));
        list_status.add(new SelectItem("1", "待处理"));
        list_status.add(new SelectItem("2", "待处理(遭回退)"));
        list_status.add(new SelectItem("3", "处理中"));
        list_status.add(new SelectItem("4", "处理中(暂停)"));
        list_status.add(new SelectItem("6", "已处理(待评价)"));
        list_status.add(new SelectItem("7", "已完成(已评价)"));
        list_status.add(new SelectItem("8", "已回访"));
        list_status.add(new SelectItem("9", "未回访"));

        list_source = new ArrayList<>();
        list_source.add(new SelectItem("", "全部"));
        list_source.add(new SelectItem("1", "客户报事"));
        list_source.add(new SelectItem("2", "员工公共报事"));
        list_source.add(new SelectItem("3", "员工代客报事"));
        list_source.add(new SelectItem("7", "400"));

        // The stored filters start at the first entry of each list, the same entry reset() returns
        // to.
        mStatus = list_status.get(0).getValue();
        mSource =  list_source.get(0).getValue();
    }

    /**
     * Resets the stored values as well as the highlights, but the listener hears nothing until
     * confirm is pressed.
     */
    public void reset() {
        mStatus = list_status.get(0).getValue();
        adapter_status.setSelectValue(mStatus);
        adapter_status.notifyDataSetChanged();
        mSource = list_source.get(0).getValue();
        adapter_source.setSelectValue(mSource);
        adapter_source.notifyDataSetChanged();
    }

    /**
     * Discards unconfirmed taps by re-highlighting the stored values, then hides the panel;
     * INVISIBLE keeps its space in the layout.
     */
    public void close() {
        adapter_status.setSelectValue(mStatus);
        adapter_status.notifyDataSetChanged();
        adapter_source.setSelectValue(mSource);
        adapter_source.notifyDataSetChanged();
        setVisibility(INVISIBLE);
    }

    @OnClick({R.id.view_place, R.id.tv_sure, R.id.tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_place:
                close();
                break;
            case R.id.tv_sure:
                // The adapters' selections are copied into the stored values only inside this
                // check, so with no listener set the stored values stay as they were and a later
                // close() rolls the grids back.
                if (selectListner != null) {
                    mStatus = adapter_status.getSelectValue();
                    mSource = adapter_source.getSelectValue();
                    selectListner.onSelect(mStatus, mSource);
                }
                setVisibility(INVISIBLE);
                break;
            case R.id.tv_reset:
                reset();
                break;
        }
    }
}
