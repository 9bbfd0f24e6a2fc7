/*
 * Connects SelectGroupPictureActivity's annotated fields to the views in its layout. It routes
 * clicks on the camera tile and the seven picture tiles to the activity's onClick. The constructor
 * fills every field at once, and it also keeps the eight clickable views in this object so unbind
 * can detach their listeners. unbind clears the fields and listeners and then drops the target, so
 * it may be called only once per binding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class SelectGroupPictureActivity_ViewBinding<T extends SelectGroupPictureActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove the click listeners; the activity's
   * own fields are nulled separately.
   */
  private View viewSelectGroupPictureCamera;

  private View viewSelectGroupPicture1;

  private View viewSelectGroupPicture2;

  private View viewSelectGroupPicture3;

  private View viewSelectGroupPicture4;

  private View viewSelectGroupPicture5;

  private View viewSelectGroupPicture6;

  private View viewSelectGroupPicture7;

  public SelectGroupPictureActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error message.
    target.mIvSelectGroupPictureImg = finder.findRequiredViewAsType(source, R.id.iv_select_group_picture_img, "field 'mIvSelectGroupPictureImg'", ImageView.class);
    target.tvEnterpriseName = finder.findRequiredViewAsType(source, R.id.tv_select_group_pic_name, "field 'tvEnterpriseName'", TextView.class);
    // Clickable views are first looked up untyped, because the plain View is both stored for
    // unbind and given the listener. castView then checks that it is an ImageView before assigning
    // the field.
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_camera, "field 'mIvSelectGroupPictureCamera' and method 'onClick'");
    target.mIvSelectGroupPictureCamera = finder.castView(view, R.id.iv_select_group_picture_camera, "field 'mIvSelectGroupPictureCamera'", ImageView.class);
    viewSelectGroupPictureCamera = view;
    // DebouncingOnClickListener filters rapid repeat clicks and forwards the rest to the
    // activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes get no listener; the activity only toggles their visibility.
    target.cbSelectGroupPicture1 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_1, "field 'cbSelectGroupPicture1'", CheckBox.class);
    target.cbSelectGroupPicture2 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_2, "field 'cbSelectGroupPicture2'", CheckBox.class);
    target.cbSelectGroupPicture3 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_3, "field 'cbSelectGroupPicture3'", CheckBox.class);
    target.cbSelectGroupPicture4 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_4, "field 'cbSelectGroupPicture4'", CheckBox.class);
    target.cbSelectGroupPicture5 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_5, "field 'cbSelectGroupPicture5'", CheckBox.class);
    target.cbSelectGroupPicture6 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_6, "field 'cbSelectGroupPicture6'", CheckBox.class);
    target.cbSelectGroupPicture7 = finder.findRequiredViewAsType(source, R.id.cb_select_group_picture_7, "field 'cbSelectGroupPicture7'", CheckBox.class);
    // Each picture tile follows the same steps as the camera tile: look up, cast into the field,
    // keep the view, attach a forwarding listener.
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_1, "field 'mIvSelectGroupPicture1' and method 'onClick'");
    target.mIvSelectGroupPicture1 = finder.castView(view, R.id.iv_select_group_picture_1, "field 'mIvSelectGroupPicture1'", ImageView.class);
    viewSelectGroupPicture1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_2, "field 'mIvSelectGroupPicture2' and method 'onClick'");
    target.mIvSelectGroupPicture2 = finder.castView(view, R.id.iv_select_group_picture_2, "field 'mIvSelectGroupPicture2'", ImageView.class);
    viewSelectGroupPicture2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_3, "field 'mIvSelectGroupPicture3' and method 'onClick'");
    target.mIvSelectGroupPicture3 = finder.castView(view, R.id.iv_select_group_picture_3, "field 'mIvSelectGroupPicture3'", ImageView.class);
    viewSelectGroupPicture3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_4, "field 'mIvSelectGroupPicture4' and method 'onClick'");
    target.mIvSelectGroupPicture4 = finder.castView(view, R.id.iv_select_group_picture_4, "field 'mIvSelectGroupPicture4'", ImageView.class);
    viewSelectGroupPicture4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_5, "field 'mIvSelectGroupPicture5' and method 'onClick'");
    target.mIvSelectGroupPicture5 = finder.castView(view, R.id.iv_select_group_picture_5, "field 'mIvSelectGroupPicture5'", ImageView.class);
    viewSelectGroupPicture5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_6, "field 'mIvSelectGroupPicture6' and method 'onClick'");
    target.mIvSelectGroupPicture6 = finder.castView(view, R.id.iv_select_group_picture_6, "field 'mIvSelectGroupPicture6'", ImageView.class);
    viewSelectGroupPicture6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_group_picture_7, "field 'mIvSelectGroupPicture7' and method 'onClick'");
    target.mIvSelectGroupPicture7 = finder.castView(view, R.id.iv_select_group_picture_7, "field 'mIvSelectGroupPicture7'", ImageView.class);
    viewSelectGroupPicture7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and checked, so a second unbind throws instead of running
    // again on a cleared binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so activity code must not use them once the
    // binding is released.
    target.mIvSelectGroupPictureImg = null;
    target.tvEnterpriseName = null;
    target.mIvSelectGroupPictureCamera = null;
    target.cbSelectGroupPicture1 = null;
    target.cbSelectGroupPicture2 = null;
    target.cbSelectGroupPicture3 = null;
    target.cbSelectGroupPicture4 = null;
    target.cbSelectGroupPicture5 = null;
    target.cbSelectGroupPicture6 = null;
    target.cbSelectGroupPicture7 = null;
    target.mIvSelectGroupPicture1 = null;
    target.mIvSelectGroupPicture2 = null;
    target.mIvSelectGroupPicture3 = null;
    target.mIvSelectGroupPicture4 = null;
    target.mIvSelectGroupPicture5 = null;
    target.mIvSelectGroupPicture6 = null;
    target.mIvSelectGroupPicture7 = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // target.
    viewSelectGroupPictureCamera.setOnClickListener(null);
    viewSelectGroupPictureCamera = null;
    viewSelectGroupPicture1.setOnClickListener(null);
    viewSelectGroupPicture1 = null;
    viewSelectGroupPicture2.setOnClickListener(null);
    viewSelectGroupPicture2 = null;
    viewSelectGroupPicture3.setOnClickListener(null);
    viewSelectGroupPicture3 = null;
    viewSelectGroupPicture4.setOnClickListener(null);
    viewSelectGroupPicture4 = null;
    viewSelectGroupPicture5.setOnClickListener(null);
    viewSelectGroupPicture5 = null;
    viewSelectGroupPicture6.setOnClickListener(null);
    viewSelectGroupPicture6 = null;
    viewSelectGroupPicture7.setOnClickListener(null);
    viewSelectGroupPicture7 = null;

    // Cleared last; this null is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
