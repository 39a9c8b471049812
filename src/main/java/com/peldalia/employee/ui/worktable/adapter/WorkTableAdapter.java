/*
 * Renders work-table entries as an icon, a title and an unread badge, resetting every view from
 * its item so a recycled row keeps nothing from its last use. An icon resource of zero clears the
 * image, and a count of zero or less hides the badge.
 */
package com.peldalia.employee.ui.worktable.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.worktable.model.WorkTableModel;

public class WorkTableAdapter extends BaseQuickAdapter<WorkTableModel, BaseViewHolder> {

    private boolean isFromGrab = false;

    public WorkTableAdapter() {
        super(R.layout.item_work_table);
    }

    public void setFromGrab(boolean isFromGrab) {
        this.isFromGrab = isFromGrab;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkTableModel item) {
        ImageView imgSource = helper.getView(R.id.img_source);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvRedPoint = helper.getView(R.id.tv_red_point);

        // A resource id of 0 means no icon, so the ImageView is cleared of whatever the recycled
        // holder last showed.
        if (item.getImgSource() != 0) {
            imgSource.setImageResource(item.getImgSource());
        } else {
            imgSource.setImageDrawable(null);
        }

        tvTitle.setText(item.getTitle());

        // The badge shows the count as text, so an unread count of 5 becomes "5".
        if (item.getUnreadCount() > 0) {
            tvRedPoint.setVisibility(View.VISIBLE);
            tvRedPoint.setText(item.getUnreadCount() + "");
        } else {
            // The text is cleared as well, so the hidden badge holds no stale count. INVISIBLE
            // rather than GONE keeps the badge's space in the layout.
            tvRedPoint.setText("");
            tvRedPoint.setVisibility(View.INVISIBLE);
        }
    }
}
