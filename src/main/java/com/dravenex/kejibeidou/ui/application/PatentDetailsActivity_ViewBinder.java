/*
 * Butter Knife view binder for PatentDetailsActivity: bind passes the target, the finder and the
 * source to a new PatentDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PatentDetailsActivity_ViewBinder implements ViewBinder<PatentDetailsActivity> {
  @Override public Unbinder bind(Finder finder, PatentDetailsActivity target, Object source) {
    return new PatentDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
