/*
 * Shows a work order's cost lines, each an editable name and count with a button that deletes the
 * line. The canEdit flag fixed at construction decides whether the fields accept input, whether
 * edits are copied back into each item, and whether the delete button with its spacer and divider
 * is visible. Edits land in the items themselves, so getData() holds the current values.
 */
package com.peldalia.employee.ui.work.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.WorkCostInfoModel;
import com.peldalia.employee.model.WorkStaffModel;

import java.util.ArrayList;
import java.util.List;

public class WorkCostAdapter extends BaseQuickAdapter<WorkCostInfoModel, BaseViewHolder> {

    /**
     * The getter returns this list object itself, so changes a caller makes to it are shared with
     * the adapter.
     */
    private List<WorkStaffModel> selectList = new ArrayList<>();
    //是否能编辑
    private boolean canEdit;

    public WorkCostAdapter(boolean canEdit) {
        super(R.layout.item_work_cost);
        this.canEdit = canEdit;

    }

    public List<WorkStaffModel> getSelectList() {
        return selectList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WorkCostInfoModel item) {
        View pView = helper.getView(R.id.view_place);
        View lineView = helper.getView(R.id.line);
        ImageView img_subtract = helper.getView(R.id.img_subtract);
        final EditText edit_name = helper.getView(R.id.edit_name);
        final EditText edit_count = helper.getView(R.id.edit_count);
        pView.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        img_subtract.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        lineView.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        edit_name.setEnabled(canEdit);
        edit_count.setEnabled(canEdit);
        // Text is set before the watchers below are added in this bind; the watchers of an earlier
        // bind of a recycled view (kept in its tag) are removed first, so they copy it into no old
        // item.
        edit_name.removeTextChangedListener((TextWatcher) edit_name.getTag());
        edit_count.removeTextChangedListener((TextWatcher) edit_count.getTag());
        edit_name.setText(item.getName());
        edit_count.setText(item.getCount());
        // When editing is off no watcher is added, and the tag may keep a watcher that was already
        // removed; removing it again on the next bind has no effect.
        if (canEdit) {
            TextWatcher nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after each change, so the item follows the field as typed, and an
                    // emptied field stores an empty string.
                    item.setName(edit_name.getText().toString());
                }
            };
            edit_name.addTextChangedListener(nameWatcher);
            edit_name.setTag(nameWatcher);
            TextWatcher countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setCount(edit_count.getText().toString());
                }
            };
            edit_count.addTextChangedListener(countWatcher);
            edit_count.setTag(countWatcher);
        }

        helper.getView(R.id.img_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row whose removal is still animating has no position: a second tap on it does
                // nothing.
                if (helper.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The last remaining line is never removed, only cleared: with three lines a tap
                // drops the tapped one, leaving two; with one line its name and count become empty
                // and the row is rebound to show that.
                if (getData().size() > 1) {
                    remove(helper.getAdapterPosition());
                } else {
                    item.setName("");
                    item.setCount("");
                    // The rebind removes this row's watchers before setting the empty text, so
                    // nothing is written back during it.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            }
        });
    }
}
