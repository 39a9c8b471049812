/*
 * Binds each work-order row in a list: code, description, address, business name, a relative
 * creation time and source, then either an accept button or a status icon and text. The row's
 * isGrabbing value picks the branch, and the fromGrab flag set by the owning screen picks the
 * button wording. Taps on the button reach the adapter's child-click listener, not a handler in
 * this class.
 */
package com.peldalia.employee.ui.work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.work.WorkHelp;
import com.peldalia.employee.utils.TimeUtil;

public class HomeWorkAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    /**
     * Read only while rows bind; the setter triggers no rebind, so set it before data is shown or
     * refresh the list afterwards.
     */
    private boolean isFromGrab = false;

    public HomeWorkAdapter() {
        super(R.layout.item_home_work);
    }

    public void setFromGrab(boolean isFromGrab) {
        this.isFromGrab = isFromGrab;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel item) {
        helper.setText(R.id.tv_id, "工单编号:" + item.getWoCode());
        helper.setText(R.id.tv_title, item.getDescription());
        helper.setText(R.id.tv_address, item.getAddr());
        helper.setText(R.id.tv_type, item.getBusinessName());
        helper.setText(R.id.tv_time, TimeUtil.fromToday(item.getCreateTime()));
        helper.setText(R.id.tv_source, item.getSouceName());
        ImageView statusImage = helper.getView(R.id.img_status);
        TextView statusText = helper.getView(R.id.tv_status);
        TextView acceptText = helper.getView(R.id.tv_accept);
        // Registered on every bind, even when the button ends up hidden below.
        helper.addOnClickListener(R.id.tv_accept);
        // A null value, or anything other than "1", takes the status branch.
        if ("1".equals(item.getIsGrabbing())) {
            statusText.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            acceptText.setVisibility(View.VISIBLE);
            acceptText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            acceptText.setText(mContext.getString(isFromGrab ? R.string.i_grab_work : R.string.grab_work));
            acceptText.setBackgroundResource(R.drawable.rect_radius_2_blue);
        } else {
            statusText.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            acceptText.setVisibility(View.GONE);
            statusImage.setImageResource(WorkHelp.getStausImg(item, false));
            statusText.setText(WorkHelp.getStausString(item, false));
        }
    }
}
