/*
 * Butter Knife binding for the home fragment. It looks up the tab strip, the project label and the
 * grab-count badge, and it sends clicks on the project label and on the grab area to the
 * fragment's onClick. unbind clears the fields and removes both listeners.
 */
package com.peldalia.employee.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.widget.DrawableTextView;
import com.flyco.tablayout.CommonTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewTvPro;

  private View viewLyGrab;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    // Looked up as a plain View first so that the same view can be cast into the field and also be
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_pro, "field 'tv_pro' and method 'onClick'");
    target.tv_pro = Utils.castView(view, R.id.tv_pro, "field 'tv_pro'", DrawableTextView.class);
    viewTvPro = view;
    // The debouncing listener drops a click that comes too soon after another one and then calls
    // the fragment's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_grabwork_count = Utils.findRequiredViewAsType(source, R.id.tv_grabwork_count, "field 'tv_grabwork_count'", TextView.class);
    // The grab area is bound for clicks only; the fragment holds no field for it, so the view is
    // kept here to be cleared later.
    view = Utils.findRequiredView(source, R.id.ly_grab, "method 'onClick'");
    viewLyGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.tv_pro = null;
    target.tv_grabwork_count = null;

    // Removing the listeners stops the views from holding on to the fragment after unbind.
    viewTvPro.setOnClickListener(null);
    viewTvPro = null;
    viewLyGrab.setOnClickListener(null);
    viewLyGrab = null;
  }
}
