/*
 * Looks up the three views that WorkGrabListActivity declares with BindView and stores them in its
 * fields, then clears them again in unbind. Each lookup is required and fails if the id is missing
 * or the view has another type. unbind may run only once.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkGrabListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WorkGrabListActivity target;

    public WorkGrabListActivity_ViewBinding(WorkGrabListActivity target) {
        // Uses the window's decor view as the root, so every view in the activity can be found.
        this(target, target.getWindow().getDecorView());
    }

    public WorkGrabListActivity_ViewBinding(WorkGrabListActivity target, View source) {
        super(target, source);
        this.target = target;

        // The quoted field name is used only in the failure message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'",
                EditText.class);
    }

    @Override
    public void unbind() {
        WorkGrabListActivity t = target;
        // A second unbind throws, because target was cleared by the first.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.refreshLayout = null;
        t.recyclerview = null;
        t.edit_search = null;

        // Runs after this class has cleared its own fields, leaving the base class to release the
        // bindings it owns.
        super.unbind();
    }
}
