/*
 * Connects MyFriendActivity's annotated fields to the views in the bound source and forwards
 * clicks on the search placeholder to the activity's onClick. The constructor fills every field;
 * unbind clears them, removes the click listener, and may run once.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.SideBarView;

public class MyFriendActivity_ViewBinding<T extends MyFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View viewRlIncludeSearch;

  public MyFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type fails binding with an
    // exception naming the field.
    target.mTextDialog = finder.findRequiredViewAsType(source, R.id.lv_my_friend_dialog, "field 'mTextDialog'", TextView.class);
    target.mSideBarView = finder.findRequiredViewAsType(source, R.id.lv_my_friend_sidrbar, "field 'mSideBarView'", SideBarView.class);
    target.mCetvMyFriendSearch = finder.findRequiredViewAsType(source, R.id.cetv_my_friend_search, "field 'mCetvMyFriendSearch'", ClearEditTextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlIncludeSearch' and method 'onClick'");
    target.rlIncludeSearch = finder.castView(view, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
    viewRlIncludeSearch = view;
    // The debouncing listener drops a click that follows another too quickly, then calls the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvMyFriendListview = finder.findRequiredViewAsType(source, R.id.lv_my_friend_listview, "field 'lvMyFriendListview'", ListView.class);
    target.lvMyFriendSelectShow = finder.findRequiredViewAsType(source, R.id.ll_my_friend__select_show, "field 'lvMyFriendSelectShow'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextDialog = null;
    target.mSideBarView = null;
    target.mCetvMyFriendSearch = null;
    target.rlIncludeSearch = null;
    target.lvMyFriendListview = null;
    target.lvMyFriendSelectShow = null;

    viewRlIncludeSearch.setOnClickListener(null);
    viewRlIncludeSearch = null;

    this.target = null;
  }
}
