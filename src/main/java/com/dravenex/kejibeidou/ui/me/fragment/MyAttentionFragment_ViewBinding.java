/*
 * Fills the fragment's linearLayout and listView fields from the inflated view and nulls them
 * again on unbind. Because target is cleared after the first unbind, a second call throws.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyAttentionFragment_ViewBinding<T extends MyAttentionFragment> implements Unbinder {
    protected T target;

    public MyAttentionFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails if either id is missing or has another view type, so the
        // layout must contain both.
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_fragment_listView, "field 'linearLayout'", LinearLayout.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.linearLayout = null;
        target.listView = null;
        this.target = null;
    }
}
