/*
 * Wires a CustomizedFormActivity to its layout. The constructor stores the item container and the
 * add-item button in the target. Clicks on that button and on the right text button go to the
 * target's onClick through debouncing listeners. Both clicked views are kept in fields so that
 * unbind can strip their listeners. unbind clears the target's fields, the listeners and the
 * target itself, so it can run only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CustomizedFormActivity onto the target; unbind clears them again.
 */
public class CustomizedFormActivity_ViewBinding<T extends CustomizedFormActivity> implements Unbinder {
    protected T target;

    private View btnAddNewFormItemView;
    private View rightTextBtnView;

    public CustomizedFormActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.llCustomizedItem = finder.findRequiredViewAsType(source, R.id.ll_customized_item, "field 'llCustomizedItem'", LinearLayout.class);
        // One lookup serves both the field and the click handler: the found view is cast for
        // btnAddNewFormItem and also kept here for unbinding.
        view = finder.findRequiredView(source, R.id.btn_add_new_form_item, "field 'btnAddNewFormItem' and method 'onClick'");
        target.btnAddNewFormItem = finder.castView(view, R.id.btn_add_new_form_item, "field 'btnAddNewFormItem'", RelativeLayout.class);
        btnAddNewFormItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right text button gets a handler but no target field, so this binding's own field is
        // the only reference unbind can use to detach it.
        view = finder.findRequiredView(source, R.id.right_text_btn, "method 'onClick'");
        rightTextBtnView = view;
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

        target.llCustomizedItem = null;
        target.btnAddNewFormItem = null;

        btnAddNewFormItemView.setOnClickListener(null);
        btnAddNewFormItemView = null;
        rightTextBtnView.setOnClickListener(null);
        rightTextBtnView = null;

        this.target = null;
    }
}
