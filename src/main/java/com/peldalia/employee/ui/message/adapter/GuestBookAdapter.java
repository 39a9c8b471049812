/*
 * Binds each guest book entry to one row of the item layout, filling the avatar, name, formatted
 * time, project origin and content. The type given to the constructor picks how replies appear. In
 * mode 0 a reply button is shown, and its clicks go to the adapter's child-click listener. In any
 * other mode the button is hidden and the entry's own reply, if it has one, is shown beneath.
 */
package com.peldalia.employee.ui.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.GuestBookModel;
import com.peldalia.employee.utils.GlideUtil;
import com.peldalia.employee.utils.TimeUtil;

public class GuestBookAdapter extends BaseQuickAdapter<GuestBookModel, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, so every row in one list uses the same reply mode.
     */
    private int type;

    public GuestBookAdapter(int type) {
        super(R.layout.item_geustbook);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuestBookModel item) {

        TextView tvReply = helper.getView(R.id.tv_reply);
        // This is registered on every bind, even when the button is hidden, so the host's
        // child-click listener only ever receives clicks from this view.
        helper.addOnClickListener(R.id.tv_reply);
        TextView tvReplyContent = helper.getView(R.id.tv_reply_content);
        ImageView headView = helper.getView(R.id.img_head);

        // type 0: entries still waiting for a reply
        if (type == 0) {
            tvReply.setVisibility(View.VISIBLE);
            tvReplyContent.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.GONE);
            // Both branches set the visibility explicitly because rows are recycled. Without the
            // GONE, a row could keep showing the reply text of an earlier entry.
            if (item.getReply() != null) {
                tvReplyContent.setVisibility(View.VISIBLE);
                tvReplyContent.setText("我:  " + item.getReply().getContent());
            } else {
                tvReplyContent.setVisibility(View.GONE);
            }
        }
        // The default header image covers a missing or failed avatar.
        GlideUtil.loadCircleImage(mContext, item.getHeadIcon(), headView, R.mipmap.ic_def_header);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, TimeUtil.convertDate(item.getTime(), TimeUtil.type3));
        helper.setText(R.id.tv_address, "来自  " + item.getProjectName());
        helper.setText(R.id.tv_content, item.getContent());
    }

}
