/*
 * Wires a LatestPublishActivity to its layout. A list view goes into
 * idStickynavlayoutInnerscrollview, and headName receives a text view. The head selector layout
 * goes into llSelectHead and forwards clicks to the target's onClick, and the right title layout
 * also forwards clicks. Both click listeners are debounced. The two clicked views are kept here so
 * that unbind, which may run once, can remove their listeners after nulling the target's three
 * fields.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of LatestPublishActivity onto the target; unbind clears them again.
 */
public class LatestPublishActivity_ViewBinding<T extends LatestPublishActivity> implements Unbinder {
    protected T target;

    private View llSelectHeadEmccView;
    private View view2131624078;

    public LatestPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The required id is the single-list id, so the activity's layout must contain that list,
        // typed as a PullToRefreshListView.
        target.idStickynavlayoutInnerscrollview = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'idStickynavlayoutInnerscrollview'", PullToRefreshListView.class);
        // One lookup supplies both llSelectHead and the click target. castView checks that the
        // view is a LinearLayout.
        view = finder.findRequiredView(source, R.id.ll_select_head_emcc, "field 'llSelectHead' and method 'onClick'");
        target.llSelectHead = finder.castView(view, R.id.ll_select_head_emcc, "field 'llSelectHead'", LinearLayout.class);
        llSelectHeadEmccView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headName = finder.findRequiredViewAsType(source, R.id.tv_select_head_name, "field 'headName'", TextView.class);
        // The right layout is bound only for clicks and has no field on the target.
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idStickynavlayoutInnerscrollview = null;
        target.llSelectHead = null;
        target.headName = null;

        llSelectHeadEmccView.setOnClickListener(null);
        llSelectHeadEmccView = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
