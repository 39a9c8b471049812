/*
 * Shows each ProModel as one row of the shared item_choose_room layout, setting tv_name to the
 * project name; convert changes nothing else.
 */
package com.peldalia.employee.ui.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.ProModel;

public class ChooseProAdapter extends BaseQuickAdapter<ProModel, BaseViewHolder> {

    public ChooseProAdapter() {
        super(R.layout.item_choose_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProModel item) {
        helper.setText(R.id.tv_name,item.getProjectName());
    }
}
