/*
 * Looks up the fragment's recycler view, swipe-to-load container and empty-state layout in source
 * and stores them on the fragment. No click handlers are bound, so unbind only nulls those three
 * fields and drops its target.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CommentListFragment2 onto the target; unbind clears them again.
 */
public class CommentListFragment2_ViewBinding<T extends CommentListFragment2> implements Unbinder {
    protected T target;

    public CommentListFragment2_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the view is absent or of another type.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.rlEmpty = null;

        this.target = null;
    }
}
