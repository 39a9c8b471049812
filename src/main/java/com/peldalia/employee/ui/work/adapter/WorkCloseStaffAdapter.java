/*
 * Lists the staff who share a work order, each row with a name and phone line, a role badge and a
 * fee field. The fee typed into a row is written straight into that row's model, so the owner can
 * read all fees back from the adapter's data. One watcher per EditText, kept in its tag, ties the
 * field to whichever item it is bound to at the moment.
 */
package com.peldalia.employee.ui.work.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.WorkCloseStaffModel;
import com.peldalia.employee.utils.StringUtil;
import com.peldalia.employee.widget.MoneyValueFilter;

public class WorkCloseStaffAdapter extends BaseQuickAdapter<WorkCloseStaffModel, BaseViewHolder> {

    public WorkCloseStaffAdapter() {
        super(R.layout.item_work_close_staff);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WorkCloseStaffModel item) {
        helper.setText(R.id.tv_name, item.getUserName() + " " + StringUtil.getNotNullString(item.getPhone()));
        TextView tvStatus = helper.getView(R.id.tv_status);
        // A null dealType also falls to the else branch.
        if ("1".equals(item.getDealType())) {//1主办人 其余协办人
            tvStatus.setText("主办人");
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.def_text_blue));
            tvStatus.setBackgroundResource(R.drawable.rect_radius_2_white_stroke_blue);
        } else {
            tvStatus.setText("协办人");
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.def_text_gray));
            tvStatus.setBackgroundResource(R.drawable.rect_radius_2_white_stroke_gray);
        }

        final EditText edit_amount = helper.getView(R.id.edit_amount);
        edit_amount.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // The watcher of an earlier bind of a recycled EditText (kept in its tag) is removed before
        // the field shows this item's fee, so it writes into no model of an item shown before.
        edit_amount.removeTextChangedListener((TextWatcher) edit_amount.getTag());
        // Set while no watcher is attached, so showing the fee writes nothing back; a fee of 0
        // shows an empty field, and 12.5 shows as 12.50.
        edit_amount.setText(item.getFee() == 0 ? "" : String.format("%.2f", item.getFee()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unparsable text such as an empty field or a lone dot throws, and the fee becomes
                // 0; typing 8.5 stores 8.5.
                String money = edit_amount.getText().toString().trim();
                try {
                    double fee = Double.valueOf(money);
                    item.setFee(fee);
                } catch (Exception e) {
                    item.setFee(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        edit_amount.addTextChangedListener(watcher);
        edit_amount.setTag(watcher);
    }
}
