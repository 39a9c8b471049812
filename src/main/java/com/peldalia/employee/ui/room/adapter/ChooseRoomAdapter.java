/*
 * Shows each RoomModel as one row of the shared item_choose_room layout, setting tv_name to the
 * room name; convert changes nothing else.
 */
package com.peldalia.employee.ui.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.RoomModel;

public class ChooseRoomAdapter extends BaseQuickAdapter<RoomModel, BaseViewHolder> {

    public ChooseRoomAdapter() {
        super(R.layout.item_choose_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomModel item) {
        helper.setText(R.id.tv_name,item.getRoomName());
    }
}
