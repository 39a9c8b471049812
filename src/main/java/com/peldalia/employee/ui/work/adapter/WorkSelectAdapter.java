/*
 * Shows options as text labels. The one whose value equals selectValue is drawn with white text on
 * a blue rounded background; the rest are dark gray on a gray-outlined background. The adapter
 * only holds the selected value, and the caller sets it and refreshes the list.
 */
package com.peldalia.employee.ui.work.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.SelectItem;

public class WorkSelectAdapter extends BaseQuickAdapter<SelectItem, BaseViewHolder> {

    /**
     * Starts empty, so no item is highlighted unless an item's value is itself empty.
     */
    private String selectValue = "";

    public WorkSelectAdapter() {
        super(R.layout.item_select_work);
    }

    public WorkSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public String getSelectValue() {
        return selectValue;
    }

    /**
     * Only stores the value; each row shows the new highlight when it is next bound.
     */
    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItem item) {
        helper.setText(R.id.tv_title, item.getTitle());

        TextView tvTitle = helper.getView(R.id.tv_title);
        if (selectValue.equals(item.getValue())) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTitle.setBackgroundResource(R.drawable.rect_radius_2_blue);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.def_text_dark_gray));
            tvTitle.setBackgroundResource(R.drawable.rect_radius_2_white_stroke_gray);
        }
        tvTitle.setText(item.getTitle());

    }
}
