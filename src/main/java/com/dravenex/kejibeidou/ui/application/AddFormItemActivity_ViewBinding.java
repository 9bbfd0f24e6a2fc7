/*
 * Binds AddFormItemActivity's input field and finish button. The EditText is stored on the target,
 * and the right_text_btn TextView is stored too and given a debounced listener that passes it to
 * target.onClick. unbind, called once, nulls both fields, detaches the listener and drops target.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of AddFormItemActivity onto the target; unbind clears them again.
 */
public class AddFormItemActivity_ViewBinding<T extends AddFormItemActivity> implements Unbinder {
    protected T target;

    private View rightTextBtnView;

    public AddFormItemActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws if et_add_form_item is missing or is not an EditText.
        target.etItem = finder.findRequiredViewAsType(source, R.id.et_add_form_item, "field 'etItem'", EditText.class);
        view = finder.findRequiredView(source, R.id.right_text_btn, "field 'tvFinish' and method 'onClick'");
        // The finish control is a TextView, cast from the same view that receives the listener.
        target.tvFinish = finder.castView(view, R.id.right_text_btn, "field 'tvFinish'", TextView.class);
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

        target.etItem = null;
        target.tvFinish = null;

        // rightTextBtnView is the only listened view, so this is the only listener removal.
        rightTextBtnView.setOnClickListener(null);
        rightTextBtnView = null;

        this.target = null;
    }
}
