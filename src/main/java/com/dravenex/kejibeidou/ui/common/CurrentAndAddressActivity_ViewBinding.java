/*
 * Connects CurrentAndAddressActivity to its layout. A ClickCommonItemView sends its clicks through
 * a debounced listener to target.onClick, and a NoScrollListView sends its row taps to
 * target.onItemClick. Both views are stored on the activity and are also kept here, so unbind can
 * remove each listener with the matching setter before dropping the target.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;

/**
 * Binds the views and handlers of CurrentAndAddressActivity onto the target; unbind clears them again.
 */
public class CurrentAndAddressActivity_ViewBinding<T extends CurrentAndAddressActivity> implements Unbinder {
    protected T target;

    /**
     * The list's holder is typed View, so unbind must cast it back to AdapterView to clear the
     * item listener.
     */
    private View ccivSelectFromAddressView;
    private View nslvCurrentSessionView;

    public CurrentAndAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // This id is named cciv_select_from_address while the field is ccivSelectAddress; the
        // description string carries the field name, so error messages name ccivSelectAddress.
        view = finder.findRequiredView(source, R.id.cciv_select_from_address, "field 'ccivSelectAddress' and method 'onClick'");
        target.ccivSelectAddress = finder.castView(view, R.id.cciv_select_from_address, "field 'ccivSelectAddress'", ClickCommonItemView.class);
        ccivSelectFromAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView checks for NoScrollListView, and the cast to AdapterView after it relies on
        // that class being an AdapterView, or it throws ClassCastException.
        view = finder.findRequiredView(source, R.id.nslv_current_session, "field 'lvCurrentSession' and method 'onItemClick'");
        target.lvCurrentSession = finder.castView(view, R.id.nslv_current_session, "field 'lvCurrentSession'", NoScrollListView.class);
        // Row taps use a plain AdapterView.OnItemClickListener rather than a debounced one, so
        // quick repeated taps each reach onItemClick.
        nslvCurrentSessionView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The arguments pass through unchanged: the list, the tapped row view, its
                // position and its row id. For example, tapping the third item of a list without
                // headers gives p2 = 2.
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ccivSelectAddress = null;
        target.lvCurrentSession = null;

        // Each view is cleared with the setter that set it; the list needs the AdapterView cast
        // again because its holder is typed View.
        ccivSelectFromAddressView.setOnClickListener(null);
        ccivSelectFromAddressView = null;
        ((AdapterView<?>) nslvCurrentSessionView).setOnItemClickListener(null);
        nslvCurrentSessionView = null;

        // Dropped last, after both views are released, so the guard at the top stops any repeat
        // call.
        this.target = null;
    }
}
