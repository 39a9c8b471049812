/*
 * Looks up the four views that WorkMyCreateListActivity declares with BindView and stores them in
 * its fields, then nulls them in unbind. Each lookup is required and fails when the id is absent
 * or the view has a different type. A second unbind throws.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkMyCreateListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WorkMyCreateListActivity target;

    public WorkMyCreateListActivity_ViewBinding(WorkMyCreateListActivity target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WorkMyCreateListActivity_ViewBinding(WorkMyCreateListActivity target, View source) {
        super(target, source);
        this.target = target;

        // The quoted field name only appears in the failure message.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkMyCreateListActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a later unbind throw.
        target = null;

        t.tv_time = null;
        t.tv_num = null;
        t.refreshLayout = null;
        t.recyclerview = null;

        // Runs after these fields are cleared so the base class can release its own bindings.
        super.unbind();
    }
}
