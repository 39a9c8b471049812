/*
 * Binds one message entry to a row, showing its title, formatted creation time and content, plus a
 * red dot for unread items.
 */
package com.peldalia.employee.ui.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.MessageModel;
import com.peldalia.employee.utils.TimeUtil;

public class MessageItemAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    public MessageItemAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.tv_title, item.getMsgTitle());
        helper.setText(R.id.tv_time, TimeUtil.convertDate(item.getCreateTimeString(), TimeUtil.type3));
        helper.setText(R.id.tv_content, item.getMsgContent());
        // The dot shows only when the read status is exactly "1". Any other value, including null,
        // hides it. Calling equals on the literal avoids a null dereference.
        helper.setVisible(R.id.tv_red_point, "1".equals(item.getReadStatus()));
    }
}
