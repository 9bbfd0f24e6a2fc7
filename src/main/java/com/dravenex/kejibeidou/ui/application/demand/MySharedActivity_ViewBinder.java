/*
 * Butter Knife hook for MySharedActivity: bind passes the target, finder and source to a new
 * MySharedActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySharedActivity_ViewBinder implements ViewBinder<MySharedActivity> {
    @Override
    public Unbinder bind(Finder finder, MySharedActivity target, Object source) {
        return new MySharedActivity_ViewBinding<>(target, finder, source);
    }
}
