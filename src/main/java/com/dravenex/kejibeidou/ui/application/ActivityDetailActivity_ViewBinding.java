/*
 * Connects an ActivityDetailActivity's view fields to the views in a layout source and sends taps
 * on nine of those views to the target's single onClick method. The constructor looks up each view
 * by resource id through the Finder and casts it to the field's declared type. For each clickable
 * view it also keeps the view in a private field and attaches a DebouncingOnClickListener. unbind
 * reverses all of this: it nulls every bound field on the target, detaches each stored listener
 * and drops the target, so a binding can be released only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set by the constructor and cleared by unbind,
     * which treats null as the marker that the binding is already released.
     */
    protected T target;

    /**
     * Each view that gets a click listener is kept in one of these fields so unbind can remove its
     * listener. This includes the last three views, which have a method binding but no field on
     * the target.
     */
    private View view2131624084;

    private View view2131624085;

    private View view2131624095;

    private View view2131624928;

    private View view2131624146;

    private View view2131624078;

    private View view2131624927;

    private View view2131624939;

    private View view2131624940;

    /**
     * Every lookup here is a required one, so each id must exist in source. The string argument
     * names the field or method that the id serves, for use in the Finder's error message.
     */
    public ActivityDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The tab layout and pager are bound by type only and get no click handling.
        target.tabFragmentActivitionDetail = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabFragmentActivitionDetail'", TabLayout.class);
        target.vpFragmentActivitionDetail = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'vpFragmentActivitionDetail'", ViewPager.class);
        // For views that are both a field and a click source, the view is first fetched as a plain
        // View and then cast, so the same instance is stored on the target, kept for unbind and
        // given the listener.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        view2131624084 = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before doClick forwards the
        // view to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor passes the clicked view to the same
                // target.onClick, so that method has to tell the sources apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
        target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
        view2131624085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From tvCompanyName through llActivitionPhone the views are display-only fields with no
        // handler.
        target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", ImageView.class);
        target.tvActivitionTime = finder.findRequiredViewAsType(source, R.id.tv_activition_time, "field 'tvActivitionTime'", TextView.class);
        target.tvActivitionDeadline = finder.findRequiredViewAsType(source, R.id.tv_activition_deadline, "field 'tvActivitionDeadline'", TextView.class);
        target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", ImageView.class);
        target.tvActivitionAddress = finder.findRequiredViewAsType(source, R.id.tv_activition_address, "field 'tvActivitionAddress'", TextView.class);
        target.linkman = finder.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", ImageView.class);
        target.tvActivitionLinkman = finder.findRequiredViewAsType(source, R.id.tv_activition_linkman, "field 'tvActivitionLinkman'", TextView.class);
        target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
        target.llActivitionPhone = finder.findRequiredViewAsType(source, R.id.ll_activition_phone, "field 'llActivitionPhone'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.tv_apply_count, "field 'tvApplyCount' and method 'onClick'");
        target.tvApplyCount = finder.castView(view, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
        view2131624095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idStickynavlayoutTopview = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", LinearLayout.class);
        // The field name differs from the layout id here (btn_activition_join becomes
        // signUpButton), so a layout change must keep the id, not the field name, in step with
        // this line.
        view = finder.findRequiredView(source, R.id.btn_activition_join, "field 'signUpButton' and method 'onClick'");
        target.signUpButton = finder.castView(view, R.id.btn_activition_join, "field 'signUpButton'", Button.class);
        view2131624928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.footerConfirmLayout = finder.findRequiredViewAsType(source, R.id.action_positive_negative, "field 'footerConfirmLayout'", LinearLayout.class);
        target.actionLayout = finder.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.relativeLayoutBottomButton = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'relativeLayoutBottomButton'", RelativeLayout.class);
        // btn_click_handle is bound to bottomButton, which is another case where the id and field
        // names differ.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'bottomButton' and method 'onClick'");
        target.bottomButton = finder.castView(view, R.id.btn_click_handle, "field 'bottomButton'", Button.class);
        view2131624146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = finder.castView(view, R.id.rightlayout, "field 'rightLayout'", RelativeLayout.class);
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        // The view with id tv_detail_other_info is stored in the field tvPublishTime.
        target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvPublishTime'", TextView.class);
        target.ofompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofompanyLayout'", LinearLayout.class);
        // Method-only binding: the target gets no field for this view, and the view is kept only
        // in view2131624927 so unbind can detach the listener.
        view = finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'");
        view2131624927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_positive, "method 'onClick'");
        view2131624939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_negative, "method 'onClick'");
        view2131624940 = view;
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
        // A second call finds target already null and throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity must not touch these fields, because each one is
        // null.
        target.tabFragmentActivitionDetail = null;
        target.vpFragmentActivitionDetail = null;
        target.ivUserIcon = null;
        target.tvPublishName = null;
        target.tvCompanyName = null;
        target.time = null;
        target.tvActivitionTime = null;
        target.tvActivitionDeadline = null;
        target.address = null;
        target.tvActivitionAddress = null;
        target.linkman = null;
        target.tvActivitionLinkman = null;
        target.phone = null;
        target.llActivitionPhone = null;
        target.tvApplyCount = null;
        target.idStickynavlayoutTopview = null;
        target.signUpButton = null;
        target.footerConfirmLayout = null;
        target.actionLayout = null;
        target.rlContent = null;
        target.llContent = null;
        target.relativeLayoutBottomButton = null;
        target.bottomButton = null;
        target.rightLayout = null;
        target.tvDetailsTitle = null;
        target.tvPublishTime = null;
        target.ofompanyLayout = null;

        // The anonymous listeners capture target, so removing them from the views drops the views'
        // references to the activity. The fields are then nulled.
        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        view2131624085.setOnClickListener(null);
        view2131624085 = null;
        view2131624095.setOnClickListener(null);
        view2131624095 = null;
        view2131624928.setOnClickListener(null);
        view2131624928 = null;
        view2131624146.setOnClickListener(null);
        view2131624146 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        view2131624927.setOnClickListener(null);
        view2131624927 = null;
        view2131624939.setOnClickListener(null);
        view2131624939 = null;
        view2131624940.setOnClickListener(null);
        view2131624940 = null;

        // Clearing target marks this binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
