/*
 * ButterKnife binder for PublishActivitionActivity: bind wraps the target, finder and source in
 * PublishActivitionActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishActivitionActivity_ViewBinder implements ViewBinder<PublishActivitionActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishActivitionActivity target, Object source) {
    return new PublishActivitionActivity_ViewBinding<>(target, finder, source);
  }
}
