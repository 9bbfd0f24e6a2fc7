package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CopyrightActivity_ViewBinder implements ViewBinder<CopyrightActivity> {
  @Override public Unbinder bind(Finder finder, CopyrightActivity target, Object source) {
    return new CopyrightActivity_ViewBinding<>(target, finder, source);
  }
}
