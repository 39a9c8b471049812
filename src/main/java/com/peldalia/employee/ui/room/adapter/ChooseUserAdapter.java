/*
 * Shows each CustAuthModel as one row of the shared item_choose_room layout with the user name in
 * tv_name; ChooseUserActivity fills it.
 */
package com.peldalia.employee.ui.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.CustAuthModel;

public class ChooseUserAdapter extends BaseQuickAdapter<CustAuthModel, BaseViewHolder> {

    public ChooseUserAdapter() {
        super(R.layout.item_choose_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustAuthModel item) {
        helper.setText(R.id.tv_name,item.getUserName());
    }
}
