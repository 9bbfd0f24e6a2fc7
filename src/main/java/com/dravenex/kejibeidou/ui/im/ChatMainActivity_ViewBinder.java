/*
 * Hooks ChatMainActivity into ButterKnife by returning a new ChatMainActivity_ViewBinding for the
 * given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatMainActivity_ViewBinder implements ViewBinder<ChatMainActivity> {
  @Override public Unbinder bind(Finder finder, ChatMainActivity target, Object source) {
    return new ChatMainActivity_ViewBinding<>(target, finder, source);
  }
}
