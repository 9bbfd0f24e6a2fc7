package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;

/**
 * The constructor looks up the required no-data view in source and assigns it to the activity's
 * field, cast to NoDataView. unbind nulls that field and its own target, so a repeated unbind
 * throws IllegalStateException.
 */
public class CheckDetailsShowActivity_ViewBinding<T extends CheckDetailsShowActivity> implements Unbinder {
  protected T target;

  public CheckDetailsShowActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ndvNoDataView = null;

    this.target = null;
  }
}
