/*
 * Looks up the list, the bottom bar, the delete button and the right title text in the source and
 * stores them in the activity's fields. Clicks on the delete button are sent to onClick through a
 * debouncing listener. unbind clears those fields and the listener; it works once, and a second
 * call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectPulledSchemeActivity_ViewBinding<T extends SelectPulledSchemeActivity> implements Unbinder {
  protected T target;

  private View view2131624146;

  public SelectPulledSchemeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'bottomLayout'", RelativeLayout.class);
    // The button's view is also kept in a field so that unbind can later remove its click
    // listener.
    view2131624146 = finder.findRequiredView(source, R.id.btn_click_handle, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = finder.castView(view2131624146, R.id.btn_click_handle, "field 'bottomButton'", Button.class);
    ((View) view2131624146).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightText = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.bottomLayout = null;
    target.bottomButton = null;
    target.rightText = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;

    this.target = null;
  }
}
