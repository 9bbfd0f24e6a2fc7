/*
 * Butter Knife binding for CaptureActivity: the constructor looks up the required back button,
 * stores it in the activity's imageButton_back field and routes its debounced clicks to the
 * activity's onClick. unbind reverses this once, clearing both the field and the listener.
 */
package com.dravenex.kejibeidou.utils.library.zxing.android;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public final class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View view2131624190;

  public CaptureActivity_ViewBinding(final CaptureActivity target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.capture_imageview_back, "field 'imageButton_back' and method 'onClick'");
    target.imageButton_back = finder.castView(view, R.id.capture_imageview_back, "field 'imageButton_back'", ImageButton.class);
    // Kept so unbind can detach the click listener from the same view.
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButton_back = null;

    view2131624190.setOnClickListener(null);
    view2131624190 = null;
  }
}
