/*
 * When ButterKnife binds a SearchOpenInnovationResultActivity, returns a new binding built from
 * the finder, target and source; unbind is called on that binding.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchOpenInnovationResultActivity_ViewBinder implements ViewBinder<SearchOpenInnovationResultActivity> {
  @Override public Unbinder bind(Finder finder, SearchOpenInnovationResultActivity target, Object source) {
    return new SearchOpenInnovationResultActivity_ViewBinding<>(target, finder, source);
  }
}
