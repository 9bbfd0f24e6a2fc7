/*
 * Gives ButterKnife the binding for CreateChatActivity by wrapping target, finder and source in a
 * CreateChatActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateChatActivity_ViewBinder implements ViewBinder<CreateChatActivity> {
  @Override public Unbinder bind(Finder finder, CreateChatActivity target, Object source) {
    return new CreateChatActivity_ViewBinding<>(target, finder, source);
  }
}
