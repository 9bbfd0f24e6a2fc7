/*
 * Binds the agreement TextView onto the target's tvAgreementContent field; unbind nulls the field
 * and then the target, so a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.common;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views of UseAgreementActivity onto the target; unbind clears them again.
 */
public class UseAgreementActivity_ViewBinding<T extends UseAgreementActivity> implements Unbinder {
    protected T target;

    public UseAgreementActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Throws at bind time if the layout lacks the view or the view is not a TextView.
        target.tvAgreementContent = finder.findRequiredViewAsType(source, R.id.tv_use_agreement_content, "field 'tvAgreementContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAgreementContent = null;

        this.target = null;
    }
}
