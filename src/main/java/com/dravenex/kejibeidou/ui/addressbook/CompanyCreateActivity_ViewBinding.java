/*
 * Binds seven views of a CompanyCreateActivity layout to its fields. Clicks on four of them go to
 * the activity's onClick: the save button, the address item and the two image views. The
 * constructor finds each view in source through the Finder and casts it to the field type.
 * Clickable views are also kept in private fields with a DebouncingOnClickListener attached.
 * unbind clears the activity fields, removes each stored listener and drops the target, after
 * which another unbind throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * The bound on T lets the binding serve CompanyCreateActivity or a subclass; target stays set from
 * construction until unbind.
 */
public class CompanyCreateActivity_ViewBinding<T extends CompanyCreateActivity> implements Unbinder {
    protected T target;

    /**
     * view2131624146 holds the save button so unbind can remove its listener; the other three View
     * fields keep the address item and the two image views for the same reason.
     */
    private View view2131624146;

    private View view2131624238;

    private View view2131624239;

    private View view2131624240;

    public CompanyCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // btnSave is bound from btn_click_handle, so the activity's onClick sees that id when the
        // save button is clicked.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view2131624146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The name, short-name and register-number items are bound without listeners as
        // TextCommonItemView. The address item below is a clickable SelectCommonItemView.
        target.tvivCompanyManageCompanyName = finder.findRequiredViewAsType(source, R.id.tviv_company_manage_company_name, "field 'tvivCompanyManageCompanyName'", TextCommonItemView.class);
        target.tvivCompanyManageCompanyNameShort = finder.findRequiredViewAsType(source, R.id.tviv_company_manage_company_name_short, "field 'tvivCompanyManageCompanyNameShort'", TextCommonItemView.class);
        target.tvivCompanyManageCompanyNameRegisterNo = finder.findRequiredViewAsType(source, R.id.tviv_company_manage_company_name_register_no, "field 'tvivCompanyManageCompanyNameRegisterNo'", TextCommonItemView.class);
        view = finder.findRequiredView(source, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress' and method 'onClick'");
        target.tvivCompanyManageCompanyNameAddress = finder.castView(view, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress'", SelectCommonItemView.class);
        view2131624238 = view;
        // All four listeners call the same target.onClick, so the activity must branch on the view
        // id to tell the address item, the image views and the save button apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_manage_company_up_img, "field 'ivManageCompanyUpImg' and method 'onClick'");
        target.ivManageCompanyUpImg = finder.castView(view, R.id.iv_manage_company_up_img, "field 'ivManageCompanyUpImg'", ImageView.class);
        view2131624239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_manage_company_license_img, "field 'ivManageCompanyLicenseImg' and method 'onClick'");
        target.ivManageCompanyLicenseImg = finder.castView(view, R.id.iv_manage_company_license_img, "field 'ivManageCompanyLicenseImg'", ImageView.class);
        view2131624240 = view;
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
        // A cleared target means unbind already ran; failing here keeps the code below from
        // dereferencing nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.btnSave = null;
        target.tvivCompanyManageCompanyName = null;
        target.tvivCompanyManageCompanyNameShort = null;
        target.tvivCompanyManageCompanyNameRegisterNo = null;
        target.tvivCompanyManageCompanyNameAddress = null;
        target.ivManageCompanyUpImg = null;
        target.ivManageCompanyLicenseImg = null;

        // Each listener is detached before its view reference is dropped. Every anonymous listener
        // captures target, so leaving one set would keep the activity reachable through that view.
        view2131624146.setOnClickListener(null);
        view2131624146 = null;
        view2131624238.setOnClickListener(null);
        view2131624238 = null;
        view2131624239.setOnClickListener(null);
        view2131624239 = null;
        view2131624240.setOnClickListener(null);
        view2131624240 = null;

        // Cleared last so the check at the top rejects any further call.
        this.target = null;
    }
}
