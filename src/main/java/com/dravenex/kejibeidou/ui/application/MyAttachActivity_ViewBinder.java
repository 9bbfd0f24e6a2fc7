/*
 * Creates the binding that fills MyAttachActivity's list field from its view and returns it as the
 * Unbinder that later clears it.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAttachActivity_ViewBinder implements ViewBinder<MyAttachActivity> {
    @Override
    public Unbinder bind(Finder finder, MyAttachActivity target, Object source) {
        return new MyAttachActivity_ViewBinding<MyAttachActivity>(target, finder, source);
    }
}
