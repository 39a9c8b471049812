/*
 * Shows each AuthProModel in the shared item_choose_room row with its project name in tv_name. It
 * also hides img_arrow on every row, which no other adapter here does.
 */
package com.peldalia.employee.ui.room.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.AuthProModel;

public class ChooseMyProAdapter extends BaseQuickAdapter<AuthProModel, BaseViewHolder> {

    public ChooseMyProAdapter() {
        super(R.layout.item_choose_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthProModel item) {
        TextView text = helper.getView(R.id.tv_name);
        text.setText(item.getProjectName());
        helper.setVisible(R.id.img_arrow, false);
    }
}
