/*
 * Looks up WebActivity's WebView and ProgressBar by id when constructed and fails if either view
 * is required but missing or of another type. unbind clears both fields and drops the target.
 */
package com.dravenex.kejibeidou.ui.common;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myweb = finder.findRequiredViewAsType(source, R.id.web_show, "field 'myweb'", WebView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myweb = null;
    target.pb = null;

    this.target = null;
  }
}
