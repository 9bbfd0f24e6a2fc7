/*
 * Binds the tab layout and view pager of a SearchGroupFriendActivity to its fields in the
 * constructor. unbind sets both fields and the target to null, so a second unbind throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.im;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class SearchGroupFriendActivity_ViewBinding<T extends SearchGroupFriendActivity> implements Unbinder {
  protected T target;

  public SearchGroupFriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, and the error names the field.
    target.tlSearchGroupFriend = finder.findRequiredViewAsType(source, R.id.tl_search_group_friend, "field 'tlSearchGroupFriend'", TabLayout.class);
    target.vpSearchPoint = finder.findRequiredViewAsType(source, R.id.vp_search_group_friend, "field 'vpSearchPoint'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tlSearchGroupFriend = null;
    target.vpSearchPoint = null;

    this.target = null;
  }
}
