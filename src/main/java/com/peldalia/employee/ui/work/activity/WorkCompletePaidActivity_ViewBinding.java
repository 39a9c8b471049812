/*
 * Fills WorkCompletePaidActivity's tab strip and pager fields from the layout by id and sets them
 * to null again in unbind; no click listeners are involved.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.SlidingTabLayout;

public class WorkCompletePaidActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkCompletePaidActivity target;

    @UiThread
    public WorkCompletePaidActivity_ViewBinding(WorkCompletePaidActivity target) {
        // Uses the decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkCompletePaidActivity_ViewBinding(WorkCompletePaidActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either id is missing or points to another view type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WorkCompletePaidActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.view_pager = null;

        // The superclass releases its own bindings after these fields are cleared.
        super.unbind();
    }
}
