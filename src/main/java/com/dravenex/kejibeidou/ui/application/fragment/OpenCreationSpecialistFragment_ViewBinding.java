/*
 * Connects OpenCreationSpecialistFragment to its layout. The constructor looks up the grid, header
 * item and no-data view in source and assigns them to the target's fields, throwing if a required
 * view is missing or of the wrong type. Header clicks go to target.onClick, and the header view is
 * kept so that unbind can remove its listener. unbind clears the fields, the listener and then the
 * target, so a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.ScrollGridView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

public class OpenCreationSpecialistFragment_ViewBinding<T extends OpenCreationSpecialistFragment>
    implements Unbinder {
  protected T target;

  private View scivRecommendClickHeadmccView;

  public OpenCreationSpecialistFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gvSpecialist = finder.findRequiredViewAsType(source, R.id.gv_specialist, "field 'gvSpecialist'", ScrollGridView.class);
    view = finder.findRequiredView(source, R.id.sciv_recommend_click_head_emcc, "field 'scivRecommendClickHeadmcc' and method 'onClick'");
    target.scivRecommendClickHeadmcc = finder.castView(view, R.id.sciv_recommend_click_head_emcc, "field 'scivRecommendClickHeadmcc'", SelectCommonItemView.class);
    scivRecommendClickHeadmccView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing the
    // view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvSpecialist = null;
    target.scivRecommendClickHeadmcc = null;
    target.ndvNoDataView = null;

    // Removes the click listener so the header view no longer points back to the fragment after
    // unbinding.
    scivRecommendClickHeadmccView.setOnClickListener(null);
    scivRecommendClickHeadmccView = null;

    this.target = null;
  }
}
