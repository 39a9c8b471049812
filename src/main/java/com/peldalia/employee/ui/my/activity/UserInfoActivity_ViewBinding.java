/*
 * Connects UserInfoActivity to its layout. The constructor finds the four text views and the
 * avatar image and stores them in the activity's fields. It then attaches listeners to the sex,
 * head and name rows, and all three call the activity's onClick. The row views are not stored on
 * the activity; they are kept here only so unbind can remove their listeners. unbind clears every
 * reference and may run only once.
 */
package com.peldalia.employee.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserInfoActivity target;

    private View view7f07012f;
    private View view7f070120;
    private View view7f070123;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The decor view is the root of the whole window, so each lookup covers every view in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        // The message passed to each lookup is what the error reports when the id is missing, so a
        // missing row or text view stops binding with an exception.
        view = Utils.findRequiredView(source, R.id.ly_sex, "method 'onClick'");
        view7f07012f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_head, "method 'onClick'");
        view7f070120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_name, "method 'onClick'");
        view7f070123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Guards against a second unbind, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_department = null;
        target.img_head = null;

        // Each stored row view drops its listener, which would otherwise keep a reference to the
        // activity.
        view7f07012f.setOnClickListener(null);
        view7f07012f = null;
        view7f070120.setOnClickListener(null);
        view7f070120 = null;
        view7f070123.setOnClickListener(null);
        view7f070123 = null;

        super.unbind();
    }
}
