/*
 * Connects UrlSetActivity to its layout. The constructor looks up the two edit boxes and two
 * buttons in the source view and stores them in the activity's package-visible fields. It also
 * routes clicks on both buttons to the activity's single onClick. The two View fields keep the
 * buttons so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.peldalia.employee.ui.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class UrlSetActivity_ViewBinding  extends BaseActivity_ViewBinding {
    private UrlSetActivity target;

    private View view7f070068;
    private View view7f070066;

    public UrlSetActivity_ViewBinding(UrlSetActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public UrlSetActivity_ViewBinding(final UrlSetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.edit_beta = Utils.findRequiredViewAsType(source, R.id.edit_beta, "field 'edit_beta'", EditText.class);
        target.edit_releas = Utils.findRequiredViewAsType(source, R.id.edit_releas, "field 'edit_releas'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_beta, "field 'bt_beta' and method 'onClick'");
        target.bt_beta = Utils.castView(view, R.id.bt_beta, "field 'bt_beta'", Button.class);
        view7f070066 = view;
        // The debouncing listener passes the clicked view itself on, so onClick can tell the two
        // buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_releas, "field 'bt_releas' and method 'onClick'");
        target.bt_releas = Utils.castView(view, R.id.bt_releas, "field 'bt_releas'", Button.class);
        view7f070068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UrlSetActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_beta = null;
        target.edit_releas = null;
        target.bt_beta = null;
        target.bt_releas = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so the
        // buttons no longer hold it.
        view7f070066.setOnClickListener(null);
        view7f070066 = null;
        view7f070068.setOnClickListener(null);
        view7f070068 = null;

        super.unbind();
    }
}
