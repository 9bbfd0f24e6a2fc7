/*
 * Wires the views of a CompanyCreate1Activity layout into the activity's fields and sends clicks
 * on five of them to the activity's onClick. The constructor looks up each view in source through
 * the Finder and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener. unbind reverses this: it nulls the
 * target's fields, detaches each stored listener and drops the target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

/**
 * The bound on T lets the same binding serve CompanyCreate1Activity or any subclass of it; target
 * is set in the constructor and cleared only by unbind.
 */
public class CompanyCreate1Activity_ViewBinding<T extends CompanyCreate1Activity> implements Unbinder {
    protected T target;

    /**
     * Holds the company-name row so unbind can remove its click listener; each of the other View
     * fields below does the same for one clickable view.
     */
    private View view2131624241;

    private View view2131624238;

    private View view2131624237;

    private View view2131624245;

    private View view2131624250;

    /**
     * The quoted strings name the field, and the method where there is one, so a view that is
     * missing or of the wrong type can be reported against that name.
     */
    public CompanyCreate1Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvCompanyManageCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_manage_company_name, "field 'tvCompanyManageCompanyName'", TextView.class);
        // The view is found once untyped and then cast to LinearLayout, so a single lookup serves
        // both the field and the listener.
        view = finder.findRequiredView(source, R.id.ll_company_manage_company_name, "field 'llCompanyName' and method 'onClick'");
        target.llCompanyName = finder.castView(view, R.id.ll_company_manage_company_name, "field 'llCompanyName'", LinearLayout.class);
        view2131624241 = view;
        // Every listener forwards to the single target.onClick, which has to tell the views apart
        // by id; the debouncing listener suppresses repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress' and method 'onClick'");
        target.tvivCompanyManageCompanyNameAddress = finder.castView(view, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress'", SelectCommonItemView.class);
        view2131624238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tviv_company_manage_company_name_register_no, "field 'tvivCompanyManageCompanyNameRegisterNo' and method 'onClick'");
        target.tvivCompanyManageCompanyNameRegisterNo = finder.castView(view, R.id.tviv_company_manage_company_name_register_no, "field 'tvivCompanyManageCompanyNameRegisterNo'", SelectCommonItemView.class);
        view2131624237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_emcc_company_manage_company_license, "field 'rlEmccCompanyManageCompanyLicense' and method 'onClick'");
        target.rlEmccCompanyManageCompanyLicense = finder.castView(view, R.id.rl_emcc_company_manage_company_license, "field 'rlEmccCompanyManageCompanyLicense'", RelativeLayout.class);
        view2131624245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views get no listener, so clicks on them never reach onClick and a plain
        // typed lookup is enough.
        target.tvCompanyLicense = finder.findRequiredViewAsType(source, R.id.tv_company_license, "field 'tvCompanyLicense'", TextView.class);
        target.ivCompanyLicense = finder.findRequiredViewAsType(source, R.id.iv_company_license, "field 'ivCompanyLicense'", ImageView.class);
        target.arrowImage = finder.findRequiredViewAsType(source, R.id.arrow_image, "field 'arrowImage'", ImageView.class);
        // Bound as a TextView, so the activity field must be assignable from TextView or the cast
        // fails.
        target.ivCompanyAttestation = finder.findRequiredViewAsType(source, R.id.iv_company_attestation, "field 'ivCompanyAttestation'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_company_attestation_submit, "field 'btnCompanyAttestationSubmit' and method 'onClick'");
        target.btnCompanyAttestationSubmit = finder.castView(view, R.id.btn_company_attestation_submit, "field 'btnCompanyAttestationSubmit'", Button.class);
        view2131624250 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // The fields are cleared so the activity no longer holds these views after unbinding.
        target.tvCompanyManageCompanyName = null;
        target.llCompanyName = null;
        target.tvivCompanyManageCompanyNameAddress = null;
        target.tvivCompanyManageCompanyNameRegisterNo = null;
        target.rlEmccCompanyManageCompanyLicense = null;
        target.tvCompanyLicense = null;
        target.ivCompanyLicense = null;
        target.arrowImage = null;
        target.ivCompanyAttestation = null;
        target.btnCompanyAttestationSubmit = null;

        // Each listener is removed before the view reference is dropped. The anonymous listener
        // captures target, so leaving it attached would keep the activity reachable through the
        // view.
        view2131624241.setOnClickListener(null);
        view2131624241 = null;
        view2131624238.setOnClickListener(null);
        view2131624238 = null;
        view2131624237.setOnClickListener(null);
        view2131624237 = null;
        view2131624245.setOnClickListener(null);
        view2131624245 = null;
        view2131624250.setOnClickListener(null);
        view2131624250 = null;

        // Nulling target last is what makes a later unbind fail the check at the top.
        this.target = null;
    }
}
