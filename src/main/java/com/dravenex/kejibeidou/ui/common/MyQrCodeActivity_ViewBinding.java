/*
 * Binds MyQrCodeActivity's five view fields by resource id in the constructor, and unbind sets all
 * of them back to null. None of these views gets a listener, so there is nothing to detach. The
 * constructor fails as soon as a required view is missing or has the wrong type. Clearing target
 * at the end makes a second unbind throw instead of running again on an activity that is already
 * cleared.
 */
package com.dravenex.kejibeidou.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyQrCodeActivity_ViewBinding<T extends MyQrCodeActivity> implements Unbinder {
  protected T target;

  public MyQrCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivRichCodeUserimage = finder.findRequiredViewAsType(source, R.id.iv_rich_code_userimage, "field 'ivRichCodeUserimage'", ImageView.class);
    target.tvRichCodeUsername = finder.findRequiredViewAsType(source, R.id.tv_rich_code_username, "field 'tvRichCodeUsername'", TextView.class);
    target.tvRichCodeAddress = finder.findRequiredViewAsType(source, R.id.tv_rich_code_address, "field 'tvRichCodeAddress'", TextView.class);
    target.ivRichCodeCode = finder.findRequiredViewAsType(source, R.id.iv_rich_code_code, "field 'ivRichCodeCode'", ImageView.class);
    target.tvRichCodeHihe = finder.findRequiredViewAsType(source, R.id.tv_rich_code_hihe, "field 'tvRichCodeHihe'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRichCodeUserimage = null;
    target.tvRichCodeUsername = null;
    target.tvRichCodeAddress = null;
    target.ivRichCodeCode = null;
    target.tvRichCodeHihe = null;

    this.target = null;
  }
}
