/*
 * Connects a MyJoiningDetailActivity to its layout. The constructor finds each required view by
 * id, stores it in the matching field and routes bottom-button clicks to the activity's onClick.
 * unbind reverses this by clearing every field, detaching the click listener and dropping the
 * target, and it can run only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyJoiningDetailActivity_ViewBinding<T extends MyJoiningDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the activity's
   * field has been cleared.
   */
  private View bottomButtonView;

  public MyJoiningDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view really
    // is a Button, naming the field in the error.
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = finder.castView(view, R.id.btn_click_handle, "field 'bottomButton'", Button.class);
    bottomButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap opens the re-sign-up screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining view is required; a missing id or a wrong type stops binding with an
    // exception naming the field.
    target.theme = finder.findRequiredViewAsType(source, R.id.textView_theme_activity_myJoiningDetail, "field 'theme'", TextView.class);
    target.createTime = finder.findRequiredViewAsType(source, R.id.textView_createTime_activity_myJoiningDetail, "field 'createTime'", TextView.class);
    target.userImg = finder.findRequiredViewAsType(source, R.id.imageView_userImg_activity_my_join_detail, "field 'userImg'", ImageView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.textView_time_activity_myJoiningDetail, "field 'time'", TextView.class);
    target.place = finder.findRequiredViewAsType(source, R.id.textView_place_activity_myJoiningDetail, "field 'place'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.textView_userName_activity_my_join_detail, "field 'userName'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.textView_name_activity_my_join_detail, "field 'name'", TextView.class);
    target.mobile = finder.findRequiredViewAsType(source, R.id.textView_mobile_activity_my_join_detail, "field 'mobile'", TextView.class);
    target.reason = finder.findRequiredViewAsType(source, R.id.textView_reason_activity_my_join_detail, "field 'reason'", TextView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_myJoiningDetail, "field 'linearLayout'", LinearLayout.class);
    target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relativeLayout_userInfo_activity_myJoiningDetail, "field 'relativeLayout'", RelativeLayout.class);
    target.activityDetail = finder.findRequiredViewAsType(source, R.id.linearLayout_activityDetail_activity_myJoiningDetail, "field 'activityDetail'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomButton = null;
    target.theme = null;
    target.createTime = null;
    target.userImg = null;
    target.time = null;
    target.place = null;
    target.userName = null;
    target.name = null;
    target.mobile = null;
    target.reason = null;
    target.linearLayout = null;
    target.relativeLayout = null;
    target.activityDetail = null;

    // Removing the listener stops the view from calling into the activity after unbinding.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;

    this.target = null;
  }
}
