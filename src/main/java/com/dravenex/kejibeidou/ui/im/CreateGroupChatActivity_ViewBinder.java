/*
 * Butter Knife binder that builds a CreateGroupChatActivity_ViewBinding for the given target,
 * finder and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateGroupChatActivity_ViewBinder implements ViewBinder<CreateGroupChatActivity> {
  @Override public Unbinder bind(Finder finder, CreateGroupChatActivity target, Object source) {
    return new CreateGroupChatActivity_ViewBinding<>(target, finder, source);
  }
}
