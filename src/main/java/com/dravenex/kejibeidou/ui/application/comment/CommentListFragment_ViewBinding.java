package com.dravenex.kejibeidou.ui.application.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of CommentListFragment onto the target; unbind clears them again.
 */
public class CommentListFragment_ViewBinding<T extends CommentListFragment> implements Unbinder {
    protected T target;

    public CommentListFragment_ViewBinding(final T target, Finder finder, Object source) {
        // Binds one list field, found under id_stickynavlayout_innerscrollview rather than an id
        // named for the field.
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The only field bound, and there is no listener to detach.
        target.listView = null;

        this.target = null;
    }
}
