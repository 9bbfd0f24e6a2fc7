/*
 * Creates the binding that fills MyInvitedActivity's tab layout and view pager fields, and returns
 * it as the Unbinder that clears them.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInvitedActivity_ViewBinder implements ViewBinder<MyInvitedActivity> {
    @Override
    public Unbinder bind(Finder finder, MyInvitedActivity target, Object source) {
        return new MyInvitedActivity_ViewBinding<MyInvitedActivity>(target, finder, source);
    }
}
