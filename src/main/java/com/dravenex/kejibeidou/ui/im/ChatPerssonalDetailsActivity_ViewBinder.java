/*
 * Returns a new ChatPerssonalDetailsActivity_ViewBinding built from the given target, finder and
 * source, as the Unbinder that later clears those bindings.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatPerssonalDetailsActivity_ViewBinder implements ViewBinder<ChatPerssonalDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatPerssonalDetailsActivity target, Object source) {
    return new ChatPerssonalDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
