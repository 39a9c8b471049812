/*
 * Binds each access-control device to a row in the open-door lists, showing its name and an open
 * button whose label depends on the two flags fixed at construction. The scan-log mode takes
 * priority over the QR code mode when both flags are set. Taps on the button reach the adapter's
 * item-child click listener.
 */
package com.peldalia.employee.ui.worktable.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.worktable.model.AcsDevicesModel;

/**
 * 蓝牙，二维码，扫卡人员开门选择列表
 */
public class OpenDoorAdapter extends BaseQuickAdapter<AcsDevicesModel, BaseViewHolder> {

    /**
     * Selects the QR code label, but only when isScanLog is false.
     */
    private boolean isQrcode;
    private boolean isScanLog; //是否是扫卡人员记录列表

    public OpenDoorAdapter(boolean isScanLog, boolean isQrcode) {
        super(R.layout.item_acs_devices);
        this.isQrcode = isQrcode;
        this.isScanLog = isScanLog;
    }

    @Override
    protected void convert(BaseViewHolder helper, AcsDevicesModel item) {
        TextView textView = helper.getView(R.id.tv_open);
        helper.setText(R.id.tv_name, item.getName());
        // In scan-log mode the background shows whether the entry was read: gray once isReadLoged
        // is true, blue otherwise. Backgrounds are set only in this branch, so rows in the other
        // modes keep the layout's own background.
        if (isScanLog) {
            if (item.isReadLoged()) {
                textView.setBackgroundResource(R.drawable.rect_radius_2_gray);
            } else {
                textView.setBackgroundResource(R.drawable.rect_radius_2_blue);
            }
            textView.setText(mContext.getString(R.string.open_door_6));
        } else if (isQrcode) {
            textView.setText(mContext.getString(R.string.open_door_4));
        } else {
            textView.setText(mContext.getString(R.string.open_door_5));
        }
        // Registers tv_open so a tap is passed, with the row position, to the listener set through
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_open);
    }


}
