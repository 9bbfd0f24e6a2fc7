/*
 * Holds the fragment while it is bound. The constructor looks up the required list view by id and
 * stores it in lvStory, and unbind clears that field and the stored target.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OpenCreationStoryListFragment_ViewBinding<T extends OpenCreationStoryListFragment>
    implements Unbinder {
  protected T target;

  public OpenCreationStoryListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not a PullToRefreshListView; the quoted
    // field name goes into that error message.
    target.lvStory = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview,
        "field 'lvStory'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvStory = null;

    this.target = null;
  }
}
