/*
 * Binds the company-management screen of EmccCompanyManageActivity. The constructor takes nine
 * required views from source and stores each on a target field. Seven of them, from the back
 * button to the URL item, also get debounced listeners that hand the clicked view to
 * target.onClick, and those seven are kept in private fields. The title and the video item are
 * fields only. unbind, run once after construction, clears the nine target fields, then removes
 * the seven listeners, then drops target.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * Binds the views and handlers of EmccCompanyManageActivity onto the target; unbind clears them again.
 */
public class EmccCompanyManageActivity_ViewBinding<T extends EmccCompanyManageActivity> implements Unbinder {
    protected T target;

    /**
     * Seven private view references, one per attached listener. unbind needs them because it nulls
     * the target fields first.
     */
    private View view2131624076;
    private View ivActivityCompanyManageCompanyLogoView;
    private View ccivActivityCompanyManageNameView;
    private View ccivActivityCompanyManageStaffView;
    private View ccivActivityCompanySetAdminView;
    private View ccivActivityCompanyManageCompanyRecommendView;
    private View ccivActivityCompanyManageCompanyUrlView;

    public EmccCompanyManageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws if source lacks left_btn; the message text names both leftBtn and onClick.
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
        // Here left_btn is kept as an ImageView field as well as a click target; the cast throws
        // if it is another type.
        target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
        view2131624076 = view;
        // The listener holds target through the final parameter, so it has to be removed in unbind
        // for target to be released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title is found and cast in a single call and never gets a listener.
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo' and method 'onClick'");
        target.ivManageLogo = finder.castView(view, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo'", ImageView.class);
        ivActivityCompanyManageCompanyLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName' and method 'onClick'");
        // The name item is cast as a TextView while the other cciv items here are
        // ClickCommonItemView, so changing either view type in the layout means changing this
        // class.
        target.ccivCompanyManageName = finder.castView(view, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName'", TextView.class);
        ccivActivityCompanyManageNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff' and method 'onClick'");
        // castView throws if the staff view is not a ClickCommonItemView.
        target.ccivManageStaff = finder.castView(view, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff'", ClickCommonItemView.class);
        ccivActivityCompanyManageStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin' and method 'onClick'");
        target.ccivSetAdmin = finder.castView(view, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin'", ClickCommonItemView.class);
        ccivActivityCompanySetAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_recommend, "field 'ccivManageRecommend' and method 'onClick'");
        // The recommend item follows the same pattern: it is stored, kept here and given a
        // listener.
        target.ccivManageRecommend = finder.castView(view, R.id.cciv_activity_company_manage_company_recommend, "field 'ccivManageRecommend'", ClickCommonItemView.class);
        ccivActivityCompanyManageCompanyRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageStaffUrl' and method 'onClick'");
        // ccivManageStaffUrl receives the company_url item, as in the EmccCompanyManage1Activity
        // binding.
        target.ccivManageStaffUrl = finder.castView(view, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageStaffUrl'", ClickCommonItemView.class);
        ccivActivityCompanyManageCompanyUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound last and without a listener; unbind still clears it with the other target fields.
        target.ccivManageStaffVideo = finder.findRequiredViewAsType(source, R.id.cciv_activity_company_manage_company_video, "field 'ccivManageStaffVideo'", TextCommonItemView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All nine target fields are nulled before any listener is removed; the private references
        // keep the views reachable for that step.
        target.leftBtn = null;
        target.title = null;
        target.ivManageLogo = null;
        target.ccivCompanyManageName = null;
        target.ccivManageStaff = null;
        target.ccivSetAdmin = null;
        target.ccivManageRecommend = null;
        target.ccivManageStaffUrl = null;
        target.ccivManageStaffVideo = null;

        // Removes the listeners in the order they were attached, then forgets each view.
        view2131624076.setOnClickListener(null);
        view2131624076 = null;
        ivActivityCompanyManageCompanyLogoView.setOnClickListener(null);
        ivActivityCompanyManageCompanyLogoView = null;
        ccivActivityCompanyManageNameView.setOnClickListener(null);
        ccivActivityCompanyManageNameView = null;
        ccivActivityCompanyManageStaffView.setOnClickListener(null);
        ccivActivityCompanyManageStaffView = null;
        ccivActivityCompanySetAdminView.setOnClickListener(null);
        ccivActivityCompanySetAdminView = null;
        ccivActivityCompanyManageCompanyRecommendView.setOnClickListener(null);
        ccivActivityCompanyManageCompanyRecommendView = null;
        ccivActivityCompanyManageCompanyUrlView.setOnClickListener(null);
        ccivActivityCompanyManageCompanyUrlView = null;

        this.target = null;
    }
}
