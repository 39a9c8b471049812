/*
 * Lists staff rows with a check mark and keeps the chosen rows in selectList. The constructor's
 * type decides how selection works and whether the unfinished-order count and work status are
 * shown. Tapping a row toggles it in selectList and rebinds the whole list so that every check
 * mark matches.
 */
package com.peldalia.employee.ui.work.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.WorkStaffModel;
import com.peldalia.employee.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkStaffAdapter extends BaseQuickAdapter<WorkStaffModel, BaseViewHolder> {
    /**
     * Types 0 and 2 select one row at a time and all other values allow several; types 0 and 1
     * also show the count and status views.
     */
    private int type;
    private boolean sigleSelect;
    /**
     * Selected models in tap order. getSelectList returns this same list, so the caller sees later
     * taps, and its own changes alter what convert draws.
     */
    private List<WorkStaffModel> selectList = new ArrayList<>();

    public WorkStaffAdapter(int type) {
        super(R.layout.item_work_staff);
        this.type = type;
        sigleSelect = type == 0 || type == 2;
    }

    public List<WorkStaffModel> getSelectList() {
        return selectList;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkStaffModel item) {
        holder.setText(R.id.tv_name, item.getName() + "    " + StringUtil.getNotNullString(item.getPhone()));
        TextView tvCount = holder.getView(R.id.tv_count);
        TextView textView = holder.getView(R.id.tv_status);
        if (type == 0 || type == 1) {
            tvCount.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            String prefix = "未完成  ";
            String countText = prefix + item.getNoFinishCount() + "  单";
            Spannable spannable = new SpannableString(countText);
            // highlight the unfinished count that follows the prefix
            int countStart = prefix.length();
            // The colour span covers exactly the digits of the count. The prefix is 5 characters
            // long, so a count of 12 gives countStart 5 and countEnd 7.
            int countEnd = countStart + String.valueOf(item.getNoFinishCount()).length();
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.def_text_blue)), countStart, countEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvCount.setText(spannable);

            // workStatus "0" gets the off-duty style; any other value, including null, gets the
            // working style.
            if ("0".equals(item.getWorkStatus())) {
                textView.setText("已下班");
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.def_text_gray));
                textView.setBackgroundResource(R.drawable.rect_radius_2_eeeeee);
            } else {
                textView.setText("工作中");
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.def_text_blue));
                textView.setBackgroundResource(R.drawable.rect_radius_2_d2e4ff);
            }
        } else {
            tvCount.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        // contains and remove compare with WorkStaffModel's equals, so that method decides which
        // rows count as selected.
        if (selectList.contains(item)) {
            holder.setImageResource(R.id.img_select, R.mipmap.ic_def_check_sel);
        } else {
            holder.setImageResource(R.id.img_select, R.mipmap.ic_def_check_def_oval);
        }

        // The listener is set on every bind and captures this row's item, so a recycled view
        // always acts on the item it now shows.
        holder.getView(R.id.ly_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectList.contains(item)) {
                    selectList.remove(item);
                } else {
                    // In single-select mode the earlier choice is cleared before the new row is
                    // added, so taps keep at most one entry, and tapping the selected row empties
                    // the list.
                    if (sigleSelect) {
                        selectList.clear();
                    }
                    selectList.add(item);
                }

                // Every row is rebound, because in single-select mode another row's check mark may
                // also need to clear.
                notifyDataSetChanged();
            }
        });

    }
}
