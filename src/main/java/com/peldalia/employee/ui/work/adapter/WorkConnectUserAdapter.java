/*
 * Binds each connected user to one text line: the user name, four spaces, then the phone number
 * passed through StringUtil.getNotNullString, with no other views or listeners.
 */
package com.peldalia.employee.ui.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.WorkConnectUserModel;
import com.peldalia.employee.utils.StringUtil;

public class WorkConnectUserAdapter extends BaseQuickAdapter<WorkConnectUserModel, BaseViewHolder> {

    public WorkConnectUserAdapter() {
        super(R.layout.item_work_connect_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkConnectUserModel item) {
        helper.setText(R.id.tv_name,item.getUserName() + "    " + StringUtil.getNotNullString(item.getPhoneNumber()));
    }
}
