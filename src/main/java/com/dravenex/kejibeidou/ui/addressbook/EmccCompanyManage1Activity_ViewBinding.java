/*
 * Connects the company-management screen of EmccCompanyManage1Activity to its target. The
 * constructor resolves eleven required views from source. Seven become target fields and get
 * debounced click listeners; the authentication icon and the video item are fields only; left_btn
 * and the product item only get listeners. Each listener passes the tapped view to the shared
 * target.onClick. The nine listened views are also kept in private fields, and unbind, after
 * nulling the nine target fields, uses them to remove every listener before dropping target; it
 * runs once, after the constructor.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * Binds the views and handlers of EmccCompanyManage1Activity onto the target; unbind clears them again.
 */
public class EmccCompanyManage1Activity_ViewBinding<T extends EmccCompanyManage1Activity> implements Unbinder {
    protected T target;

    /**
     * One private reference per view that received a listener, nine in all, matching the nine
     * listener removals in unbind.
     */
    private View ccivActivityCompanyManageCompanyIntroduceView;
    private View ccivActivityCompanyManageNameView;
    private View ccivActivityCompanyManageCompanyAccomplishView;
    private View ivActivityCompanyManageCompanyLogoView;
    private View ccivActivityCompanyManageStaffView;
    private View ccivActivityCompanySetAdminView;
    private View ccivActivityCompanyManageCompanyUrlView;
    /**
     * Holds the view found under R.id.left_btn.
     */
    private View view2131624076;
    private View ccivActivityCompanyManageCompanyProductView;

    public EmccCompanyManage1Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_introduce, "field 'ccivManageIntroduce' and method 'onClick'");
        // castView throws if the introduce item is not a SelectCommonItemView; the given text
        // names ccivManageIntroduce in that error.
        target.ccivManageIntroduce = finder.castView(view, R.id.cciv_activity_company_manage_company_introduce, "field 'ccivManageIntroduce'", SelectCommonItemView.class);
        ccivActivityCompanyManageCompanyIntroduceView = view;
        // Every listener here calls the same target.onClick, so telling the nine clickable views
        // apart is left to that method through p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName' and method 'onClick'");
        // Unlike the other cciv items, this one is cast as a plain TextView, so the target field
        // has to accept a TextView.
        target.ccivCompanyManageName = finder.castView(view, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName'", TextView.class);
        ccivActivityCompanyManageNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a field only; no listener is attached, so taps on the authentication icon do
        // not reach onClick through this class.
        target.ivAuthenticationIocn = finder.findRequiredViewAsType(source, R.id.iv_activity_company_manage_company_authentication_iocn, "field 'ivAuthenticationIocn'", ImageView.class);
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_accomplish, "field 'ccivManageAccomplish' and method 'onClick'");
        target.ccivManageAccomplish = finder.castView(view, R.id.cciv_activity_company_manage_company_accomplish, "field 'ccivManageAccomplish'", SelectCommonItemView.class);
        ccivActivityCompanyManageCompanyAccomplishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo' and method 'onClick'");
        target.ivManageLogo = finder.castView(view, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo'", ImageView.class);
        ivActivityCompanyManageCompanyLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff' and method 'onClick'");
        target.ccivManageStaff = finder.castView(view, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff'", SelectCommonItemView.class);
        ccivActivityCompanyManageStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin' and method 'onClick'");
        target.ccivSetAdmin = finder.castView(view, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin'", SelectCommonItemView.class);
        ccivActivityCompanySetAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageStaffUrl' and method 'onClick'");
        // Fills target.ccivManageStaffUrl from the company_url id; unbind clears the same field.
        target.ccivManageStaffUrl = finder.castView(view, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageStaffUrl'", SelectCommonItemView.class);
        ccivActivityCompanyManageCompanyUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The video item is a TextCommonItemView stored without a listener, so unbind clears it
        // only as a field.
        target.ccivManageStaffVideo = finder.findRequiredViewAsType(source, R.id.cciv_activity_company_manage_company_video, "field 'ccivManageStaffVideo'", TextCommonItemView.class);
        // left_btn is bound only for clicks: the description names just the method, and no target
        // field is set.
        view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
        view2131624076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The product item likewise gets a listener but no target field, so taps on it reach
        // onClick while the activity holds no field for it.
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_product, "method 'onClick'");
        ccivActivityCompanyManageCompanyProductView = view;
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

        // Nulls all nine target fields, including the two that never had listeners, so the
        // activity no longer holds these views.
        target.ccivManageIntroduce = null;
        target.ccivCompanyManageName = null;
        target.ivAuthenticationIocn = null;
        target.ccivManageAccomplish = null;
        target.ivManageLogo = null;
        target.ccivManageStaff = null;
        target.ccivSetAdmin = null;
        target.ccivManageStaffUrl = null;
        target.ccivManageStaffVideo = null;

        // Detaches the nine listeners in the order they were attached, releasing the inner classes
        // that capture target.
        ccivActivityCompanyManageCompanyIntroduceView.setOnClickListener(null);
        ccivActivityCompanyManageCompanyIntroduceView = null;
        ccivActivityCompanyManageNameView.setOnClickListener(null);
        ccivActivityCompanyManageNameView = null;
        ccivActivityCompanyManageCompanyAccomplishView.setOnClickListener(null);
        ccivActivityCompanyManageCompanyAccomplishView = null;
        ivActivityCompanyManageCompanyLogoView.setOnClickListener(null);
        ivActivityCompanyManageCompanyLogoView = null;
        ccivActivityCompanyManageStaffView.setOnClickListener(null);
        ccivActivityCompanyManageStaffView = null;
        ccivActivityCompanySetAdminView.setOnClickListener(null);
        ccivActivityCompanySetAdminView = null;
        ccivActivityCompanyManageCompanyUrlView.setOnClickListener(null);
        ccivActivityCompanyManageCompanyUrlView = null;
        view2131624076.setOnClickListener(null);
        view2131624076 = null;
        ccivActivityCompanyManageCompanyProductView.setOnClickListener(null);
        ccivActivityCompanyManageCompanyProductView = null;

        this.target = null;
    }
}
