/*
 * Looks up the RichEditor by id in the source, stores it in the fragment's field, and keeps the
 * fragment so that unbind can null the field once.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import jp.wasabeef.richeditor.RichEditor;

public class ActivitionDetailContentFragment_ViewBinding<T extends ActivitionDetailContentFragment> implements Unbinder {
  protected T target;

  public ActivitionDetailContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RichEditor.
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbind calls fail because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvContent = null;

    this.target = null;
  }
}
