/*
 * Carries out MyGroupActivity's ButterKnife bindings. The constructor finds each required view in
 * source, casts it into the activity's field, and attaches click and item-click listeners that
 * call back into onClick and onItemClick. The two views with listeners are also kept in fields so
 * unbind can detach them later. unbind nulls the activity's view fields, removes both listeners
 * and clears target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.SideBarView;

public class MyGroupActivity_ViewBinding<T extends MyGroupActivity> implements Unbinder {
  protected T target;

  private View view2131624960;

  private View view2131624550;

  public MyGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlIncludeSearch' and method 'onClick'");
    target.rlIncludeSearch = finder.castView(view, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
    view2131624960 = view;
    // DebouncingOnClickListener forwards to onClick through doClick and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_my_group_listview, "field 'lvMyGroupListview' and method 'onItemClick'");
    target.lvMyGroupListview = finder.castView(view, R.id.lv_my_group_listview, "field 'lvMyGroupListview'", ListView.class);
    view2131624550 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    // These three views only fill fields and get no listeners; a missing view or one of another
    // type fails the lookup.
    target.cetvMyGroupSearch = finder.findRequiredViewAsType(source, R.id.cetv_my_group_search, "field 'cetvMyGroupSearch'", ClearEditTextView.class);
    target.mTextDialog = finder.findRequiredViewAsType(source, R.id.lv_my_group_dialog, "field 'mTextDialog'", TextView.class);
    target.mSideBarView = finder.findRequiredViewAsType(source, R.id.lv_my_group_sidrbar, "field 'mSideBarView'", SideBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlIncludeSearch = null;
    target.lvMyGroupListview = null;
    target.cetvMyGroupSearch = null;
    target.mTextDialog = null;
    target.mSideBarView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131624960.setOnClickListener(null);
    view2131624960 = null;
    ((AdapterView<?>) view2131624550).setOnItemClickListener(null);
    view2131624550 = null;

    this.target = null;
  }
}
