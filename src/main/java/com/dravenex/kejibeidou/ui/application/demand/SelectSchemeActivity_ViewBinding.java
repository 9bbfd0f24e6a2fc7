/*
 * Connects SelectSchemeActivity to its layout. It stores a PullToRefreshListView and two TextViews
 * on the activity. Clicks on those two TextViews and on back_navigation go to target.onClick
 * through debounced listeners, and the list gets no listener here. unbind nulls the three fields,
 * clears the three click listeners and drops the target, and it can run only once.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of SelectSchemeActivity onto the target; unbind clears them again.
 */
public class SelectSchemeActivity_ViewBinding<T extends SelectSchemeActivity> implements Unbinder {
    protected T target;

    /**
     * These are kept only to clear listeners in unbind; back_navigation is not assigned to the
     * activity, so the last field is the only reference this code keeps to it.
     */
    private View tvEditActivitySelectSchemeView;
    private View tvSubmitActivitySelectSchemeView;
    private View backNavigationView;

    public SelectSchemeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The list is looked up before any clicked view, so a missing or wrongly typed list fails
        // the binding before any listener is attached.
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_select_scheme, "field 'listView'", PullToRefreshListView.class);
        // schemeEdit and schemeSubmit each come from one lookup that is shared by the field and
        // the listener.
        view = finder.findRequiredView(source, R.id.tv_edit_activity_selectScheme, "field 'schemeEdit' and method 'onClick'");
        target.schemeEdit = finder.castView(view, R.id.tv_edit_activity_selectScheme, "field 'schemeEdit'", TextView.class);
        tvEditActivitySelectSchemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit_activity_selectScheme, "field 'schemeSubmit' and method 'onClick'");
        target.schemeSubmit = finder.castView(view, R.id.tv_submit_activity_selectScheme, "field 'schemeSubmit'", TextView.class);
        tvSubmitActivitySelectSchemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_navigation, "method 'onClick'");
        backNavigationView = view;
        // Debounced like the others, so a tap on back_navigation in the same main-loop turn as an
        // accepted tap on edit or submit is dropped.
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

        // The list needs only its field nulled, since no listener was put on it here.
        target.listView = null;
        target.schemeEdit = null;
        target.schemeSubmit = null;

        // The three listeners are removed in the order they were added, each followed by dropping
        // its holder.
        tvEditActivitySelectSchemeView.setOnClickListener(null);
        tvEditActivitySelectSchemeView = null;
        tvSubmitActivitySelectSchemeView.setOnClickListener(null);
        tvSubmitActivitySelectSchemeView = null;
        backNavigationView.setOnClickListener(null);
        backNavigationView = null;

        this.target = null;
    }
}
