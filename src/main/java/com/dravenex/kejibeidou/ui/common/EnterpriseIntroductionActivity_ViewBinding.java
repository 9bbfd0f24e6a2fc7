/*
 * Binds the single RichEditor of the introduction screen into the activity and clears it again on
 * unbind. Binding throws if the layout has no wv_content view of that type.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import jp.wasabeef.richeditor.RichEditor;

public class EnterpriseIntroductionActivity_ViewBinding<T extends EnterpriseIntroductionActivity> implements Unbinder {
  protected T target;

  public EnterpriseIntroductionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvContent = null;

    this.target = null;
  }
}
