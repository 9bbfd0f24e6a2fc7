/*
 * Wires CompanyLogoUpdateActivity to its layout with ButterKnife: the constructor fills the image
 * and save button fields and makes the button's debounced clicks call target.onClick, and unbind
 * clears both fields, detaches the listener and drops target, so it may run only once.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CompanyLogoUpdateActivity onto the target; unbind clears them again.
 */
public class CompanyLogoUpdateActivity_ViewBinding<T extends CompanyLogoUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * The save button's view, kept only so unbind can detach its click listener.
     */
    private View view2131624146;

    public CompanyLogoUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mIvCompanyLogoUpdateImg = finder.findRequiredViewAsType(source, R.id.iv_company_logo_update_img, "field 'mIvCompanyLogoUpdateImg'", ImageView.class);
        // findRequiredView fails at bind time if the layout lacks btn_click_handle, and castView
        // then requires a Button.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view2131624146 = view;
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

        target.mIvCompanyLogoUpdateImg = null;
        target.btnSave = null;

        view2131624146.setOnClickListener(null);
        view2131624146 = null;

        this.target = null;
    }
}
