/*
 * Binds DoorFaceImgActivity's five view fields on top of what BaseActivity_ViewBinding binds, and
 * routes clicks on six views (those five plus the confirm button) to its onClick. The lookups run
 * in the constructor, so every id must exist in the inflated layout by then. unbind clears this
 * class's fields and listeners before handing over to the base class.
 */
package com.peldalia.employee.ui.worktable.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity_ViewBinding;

public class DoorFaceImgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DoorFaceImgActivity target;

  private View viewBuilding;

  private View viewRoom;

  private View viewUserName;

  private View viewAddPhoto;

  private View viewImgFace;

  private View viewSure;

  /**
   * Searches from the window's decor view, so the whole activity layout is in scope, not just one
   * child.
   */
  @UiThread
  public DoorFaceImgActivity_ViewBinding(DoorFaceImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorFaceImgActivity_ViewBinding(final DoorFaceImgActivity target, View source) {
    // The base binding runs first, so whatever it binds is ready before this class looks up its
    // own views.
    super(target, source);

    this.target = target;

    View view;
    // Each view is found once and used both as the field and as the click source; the description
    // names both uses, so a missing id reports them in its error.
    view = Utils.findRequiredView(source, R.id.tv_building, "field 'tv_building' and method 'onClick'");
    target.tv_building = Utils.castView(view, R.id.tv_building, "field 'tv_building'", TextView.class);
    viewBuilding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tv_room' and method 'onClick'");
    target.tv_room = Utils.castView(view, R.id.tv_room, "field 'tv_room'", TextView.class);
    viewRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onClick'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tv_add_photo' and method 'onClick'");
    target.tv_add_photo = Utils.castView(view, R.id.tv_add_photo, "field 'tv_add_photo'", TextView.class);
    viewAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face, "field 'img_face' and method 'onClick'");
    target.img_face = Utils.castView(view, R.id.img_face, "field 'img_face'", ImageView.class);
    viewImgFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button gets a click listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewSure = view;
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
    DoorFaceImgActivity target = this.target;
    // A second call fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_building = null;
    target.tv_room = null;
    target.tv_user_name = null;
    target.tv_add_photo = null;
    target.img_face = null;

    viewBuilding.setOnClickListener(null);
    viewBuilding = null;
    viewRoom.setOnClickListener(null);
    viewRoom = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
    viewImgFace.setOnClickListener(null);
    viewImgFace = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    // The base class is unbound last, after this subclass has released its own references, and
    // CallSuper requires that call.
    super.unbind();
  }
}
