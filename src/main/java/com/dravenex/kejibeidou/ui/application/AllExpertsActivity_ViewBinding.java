/*
 * Wires an AllExpertsActivity to its layout. The constructor looks up three required views by id
 * and stores them in the target's fields. It also hooks the title bar's right layout to the
 * target's onClick through a debouncing listener. The clicked view is kept in a field so that
 * unbind can remove its listener. unbind must follow the constructor and may run once; after it,
 * both the target and the stored view are null.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of AllExpertsActivity onto the target; unbind clears them again.
 */
public class AllExpertsActivity_ViewBinding<T extends AllExpertsActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the right-layout view found in the constructor. The target has no field for it, so
     * unbind needs this reference to detach the click listener.
     */
    private View view2131624078;

    public AllExpertsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_all_experts, "field 'listView'", PullToRefreshListView.class);
        target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_all_experts_surname, "field 'tvSurname'", TextView.class);
        target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_all_experts, "field 'sbvMember'", SideBarView.class);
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

        target.listView = null;
        target.tvSurname = null;
        target.sbvMember = null;

        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
