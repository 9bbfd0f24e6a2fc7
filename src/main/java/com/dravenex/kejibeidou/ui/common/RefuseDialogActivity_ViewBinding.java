/*
 * Binds the refusal-reason text field onto the target and routes clicks on the confirm and cancel
 * buttons to the target's onClick(View). The two buttons are kept only as private fields, so
 * unbind can remove their listeners after nulling the target's field; unbind may run only once.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of RefuseDialogActivity onto the target; unbind clears them again.
 */
public class RefuseDialogActivity_ViewBinding<T extends RefuseDialogActivity> implements Unbinder {
    protected T target;

    /**
     * Neither button has a field on the target; these references exist only for unbind.
     */
    private View btnRefuseConfirmView;
    private View btnRefuseCancelView;

    public RefuseDialogActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.etRefuseReason = finder.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'etRefuseReason'", EditText.class);
        view = finder.findRequiredView(source, R.id.btn_refuse_confirm, "method 'onClick'");
        btnRefuseConfirmView = view;
        // Both buttons share one debounced handler, so the target tells them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refuse_cancel, "method 'onClick'");
        btnRefuseCancelView = view;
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

        target.etRefuseReason = null;

        // Dropping the listeners removes each button's reference to target, which is held by the
        // anonymous class.
        btnRefuseConfirmView.setOnClickListener(null);
        btnRefuseConfirmView = null;
        btnRefuseCancelView.setOnClickListener(null);
        btnRefuseCancelView = null;

        this.target = null;
    }
}
