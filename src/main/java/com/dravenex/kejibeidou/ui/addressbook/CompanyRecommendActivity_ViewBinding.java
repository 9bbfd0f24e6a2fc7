/*
 * Wires CompanyRecommendActivity to its layout with ButterKnife: the constructor binds four
 * fields, three of which also get debounced click listeners that forward to target.onClick. unbind
 * nulls the fields, detaches those listeners and then drops target, so a second unbind throws
 * because target is already null.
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

/**
 * Binds the views and handlers of CompanyRecommendActivity onto the target; unbind clears them again.
 */
public class CompanyRecommendActivity_ViewBinding<T extends CompanyRecommendActivity> implements Unbinder {
    protected T target;

    /**
     * Views holding a click listener are kept so unbind can remove it; the uploading image has no
     * handler and so no such field.
     */
    private View tvCompanyRecommendLogoView;
    private View btnCompanyRecommendUplogoView;
    private View sctvCompanyRecommendIntroView;

    public CompanyRecommendActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The logo view is cast to ImageView; findRequiredView throws at bind time if this id is
        // not in the layout, and castView throws if the view is of another type.
        view = finder.findRequiredView(source, R.id.tv_company_recommend_logo, "field 'tvCompanyRecommendLogo' and method 'onClick'");
        target.tvCompanyRecommendLogo = finder.castView(view, R.id.tv_company_recommend_logo, "field 'tvCompanyRecommendLogo'", ImageView.class);
        tvCompanyRecommendLogoView = view;
        // All three handlers call the same target.onClick, which must branch on the view id to
        // tell the logo, upload button and intro row apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound by type alone, as it takes no click.
        target.tvCompanyRecommendLogoploading = finder.findRequiredViewAsType(source, R.id.tv_company_recommend_logo_uploading, "field 'tvCompanyRecommendLogoploading'", ImageView.class);
        view = finder.findRequiredView(source, R.id.btn_company_recommend_uplogo, "field 'btnCompanyRecommendUplogo' and method 'onClick'");
        target.btnCompanyRecommendUplogo = finder.castView(view, R.id.btn_company_recommend_uplogo, "field 'btnCompanyRecommendUplogo'", Button.class);
        btnCompanyRecommendUplogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sctv_company_recommend_intro, "field 'sctvCompanyRecommendIntro' and method 'onClick'");
        target.sctvCompanyRecommendIntro = finder.castView(view, R.id.sctv_company_recommend_intro, "field 'sctvCompanyRecommendIntro'", SelectCommonItemView.class);
        sctvCompanyRecommendIntroView = view;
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

        // Clearing the fields keeps the activity from holding its views after unbind.
        target.tvCompanyRecommendLogo = null;
        target.tvCompanyRecommendLogoploading = null;
        target.btnCompanyRecommendUplogo = null;
        target.sctvCompanyRecommendIntro = null;

        // Listeners are detached before the references go, since each one holds target and would
        // keep it reachable from its view.
        tvCompanyRecommendLogoView.setOnClickListener(null);
        tvCompanyRecommendLogoView = null;
        btnCompanyRecommendUplogoView.setOnClickListener(null);
        btnCompanyRecommendUplogoView = null;
        sctvCompanyRecommendIntroView.setOnClickListener(null);
        sctvCompanyRecommendIntroView = null;

        this.target = null;
    }
}
