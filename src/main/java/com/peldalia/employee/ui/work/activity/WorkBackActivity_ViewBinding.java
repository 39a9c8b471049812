/*
 * Connects WorkBackActivity to its layout. It finds the message field and the sure button by id,
 * routes button clicks to the activity's onClick, and undoes both in unbind.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkBackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkBackActivity target;

    private View tvSureView;

    @UiThread
    public WorkBackActivity_ViewBinding(WorkBackActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkBackActivity_ViewBinding(WorkBackActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks edit_msg or if that view is not an EditText.
        target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        tvSureView = view;
        // The debouncing listener drops a second tap that arrives right after the first, so a
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WorkBackActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_msg = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;

        super.unbind();
    }
}
