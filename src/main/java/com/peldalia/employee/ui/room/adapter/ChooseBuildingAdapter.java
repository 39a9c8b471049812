/*
 * Shows each BuildingModel as one row of the shared item_choose_room layout, setting tv_name to
 * the building name; convert touches no other view in the row.
 */
package com.peldalia.employee.ui.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.BuildingModel;

public class ChooseBuildingAdapter extends BaseQuickAdapter<BuildingModel, BaseViewHolder> {

    public ChooseBuildingAdapter() {
        super(R.layout.item_choose_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingModel item) {
        helper.setText(R.id.tv_name,item.getBuildingName());
    }
}
