/*
 * Binds SetGroupAdminActivity's admin list screen. The add-admin row is a target field with a
 * debounced listener, the ListView and the count TextView are fields only, and leftlayout only
 * gets a listener. Both listeners call target.onClick with the clicked view. unbind, run once,
 * clears the three fields, detaches both listeners and drops target.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of SetGroupAdminActivity onto the target; unbind clears them again.
 */
public class SetGroupAdminActivity_ViewBinding<T extends SetGroupAdminActivity> implements Unbinder {
    protected T target;

    private View rlSetAdminAddAdminView;
    private View view2131624075;

    public SetGroupAdminActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.rl_set_admin_add_admin, "field 'llAddAdmin' and method 'onClick'");
        // The field llAddAdmin is filled with a RelativeLayout; castView throws if the row has
        // another type.
        target.llAddAdmin = finder.castView(view, R.id.rl_set_admin_add_admin, "field 'llAddAdmin'", RelativeLayout.class);
        rlSetAdminAddAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list and the count text are looked up and cast in one step, with no click handling.
        target.lvAdmins = finder.findRequiredViewAsType(source, R.id.lv_set_admin_admins, "field 'lvAdmins'", ListView.class);
        target.tvAdminCount = finder.findRequiredViewAsType(source, R.id.tv_set_admin_count, "field 'tvAdminCount'", TextView.class);
        // The back area is click-only, so the target holds no field for it and only view2131624075
        // keeps it.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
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

        target.llAddAdmin = null;
        target.lvAdmins = null;
        target.tvAdminCount = null;

        // Listeners are removed after the fields are cleared; the two private references are this
        // class's only way back to these views.
        rlSetAdminAddAdminView.setOnClickListener(null);
        rlSetAdminAddAdminView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
