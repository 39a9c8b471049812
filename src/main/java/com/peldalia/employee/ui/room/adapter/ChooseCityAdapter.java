/*
 * Shows each CityModel as one row of the shared item_choose_room layout, setting tv_name to the
 * city name; convert changes nothing else.
 */
package com.peldalia.employee.ui.room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.CityModel;

public class ChooseCityAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {

    public ChooseCityAdapter() {
        super(R.layout.item_choose_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        helper.setText(R.id.tv_name,item.getCityName());
    }
}
