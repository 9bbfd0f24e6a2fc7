package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CompanyIntroActivity onto the target; unbind clears them again.
 */
public class CompanyIntroActivity_ViewBinding<T extends CompanyIntroActivity> implements Unbinder {
    protected T target;

    /**
     * Throws if the layout in source has no ll_company_intro_view or it is not a LinearLayout, so
     * the content view must be set before binding.
     */
    public CompanyIntroActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.llCompanyIntroView = finder.findRequiredViewAsType(source, R.id.ll_company_intro_view, "field 'llCompanyIntroView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llCompanyIntroView = null;

        this.target = null;
    }
}
