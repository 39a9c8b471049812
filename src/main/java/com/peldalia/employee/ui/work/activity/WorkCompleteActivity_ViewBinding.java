/*
 * Connects WorkCompleteActivity to its layout. It assigns the photo grid and the remark field
 * found by id, forwards sure-button clicks to onClick, and releases all of them in unbind.
 */
package com.peldalia.employee.ui.work.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class WorkCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkCompleteActivity target;

    private View tvSureView;

    @UiThread
    public WorkCompleteActivity_ViewBinding(WorkCompleteActivity target) {
        // Looks the views up from the decor view, which covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkCompleteActivity_ViewBinding(WorkCompleteActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw if the id is absent or the view has a different type, so a layout
        // without these views fails here at bind time.
        target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
        target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        tvSureView = view;
        // Debouncing drops a tap that follows the previous one too closely, which guards against a
        // double submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WorkCompleteActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotosSnpl = null;
        target.edit_msg = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;

        super.unbind();
    }
}
