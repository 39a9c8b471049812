/*
 * Shows service types as a single-choice list, marking the one held in selectValue with a checked
 * icon.
 */
package com.peldalia.employee.ui.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.ReportTypeModel;

public class ServiceTypeAdapter extends BaseQuickAdapter<ReportTypeModel, BaseViewHolder> {

    /**
     * Null means no row is marked; callers read the choice back through the getter.
     */
    private ReportTypeModel selectValue;

    public ReportTypeModel getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(ReportTypeModel selectValue) {
        this.selectValue = selectValue;
    }

    public ServiceTypeAdapter() {
        super(R.layout.item_select_def);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportTypeModel item) {
        helper.setText(R.id.tv_title, item.getServiceName());
        // Compared by reference, so only the very instance that was stored is marked, not an equal
        // copy.
        if (item == selectValue) {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_def_check_sel);
        } else {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_def_check_def_oval);
        }
        helper.getView(R.id.ly_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectValue(item);
                // Every row is rebound, so the old choice loses its mark and the tapped one gains
                // it.
                notifyDataSetChanged();
            }
        });
    }
}
