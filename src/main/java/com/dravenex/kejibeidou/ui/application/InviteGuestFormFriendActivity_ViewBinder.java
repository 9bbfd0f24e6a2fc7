/*
 * Implements ButterKnife's ViewBinder for InviteGuestFormFriendActivity: each bind call creates a
 * new InviteGuestFormFriendActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteGuestFormFriendActivity_ViewBinder implements ViewBinder<InviteGuestFormFriendActivity> {
  @Override public Unbinder bind(Finder finder, InviteGuestFormFriendActivity target, Object source) {
    return new InviteGuestFormFriendActivity_ViewBinding<>(target, finder, source);
  }
}
