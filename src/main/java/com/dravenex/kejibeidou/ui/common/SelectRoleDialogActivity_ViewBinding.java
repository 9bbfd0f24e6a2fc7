/*
 * Routes clicks on the close icon and on the personal and enterprise role options to the target's
 * single onClick(View); no views are stored on the target. Each of the three views is kept
 * privately only so unbind can remove its listener, which also drops that listener's reference to
 * target. unbind may run only once.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of SelectRoleDialogActivity onto the target; unbind clears them again.
 */
public class SelectRoleDialogActivity_ViewBinding<T extends SelectRoleDialogActivity> implements Unbinder {
    protected T target;

    /**
     * This binding sets no fields on the target; these fields hold the views solely for unbind.
     */
    private View ivCloseView;
    private View tvPersonalRoleView;
    private View tvEnterpriseRoleView;

    public SelectRoleDialogActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A missing id in the layout makes findRequiredView throw at bind time, naming onClick in
        // its message.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_personal_role, "method 'onClick'");
        tvPersonalRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_enterprise_role, "method 'onClick'");
        tvEnterpriseRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read only for the guard here, since this binding set no target fields to
        // clear.
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvPersonalRoleView.setOnClickListener(null);
        tvPersonalRoleView = null;
        tvEnterpriseRoleView.setOnClickListener(null);
        tvEnterpriseRoleView = null;

        this.target = null;
    }
}
