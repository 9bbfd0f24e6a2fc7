/*
 * Connects MyInfoActivity's view fields to views found in source and sends clicks from eight views
 * to target.onClick. For each clickable view the constructor looks it up by id, casts it into the
 * target field where there is one, keeps it in a private field and installs a
 * DebouncingOnClickListener. graphics, name and email are bound as fields only, and rl_head_image
 * gets a listener but no field. unbind undoes this: it nulls the ten target fields, removes each
 * listener, drops the stored views and finally clears target, so it can run only once.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * Binds the views and handlers of MyInfoActivity onto the target; unbind clears them again.
 */
public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings have been released.
     */
    protected T target;

    /**
     * These eight references exist only so unbind can remove each listener, whether or not the
     * target keeps a field for the view.
     */
    private View checkboxOpenMobileActivityMyInfoView;
    private View checkboxOpenEmailActivityMyInfoView;
    private View selectCommonItemViewGenderActivityMyInfoView;
    private View selectCommonItemViewBirthActivityMyInfoView;
    private View selectCommonItemViewAddressActivityMyInfoView;
    private View selectCommonItemViewIntroActivityMyInfoView;
    private View selectCommonItemViewPhoneActivityMyInfoView;
    private View rlHeadImageView;

    public MyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view in turn; findRequiredView throws if the id is missing
        // from source, and the description string names the field and method in that error.
        View view;
        view = finder.findRequiredView(source, R.id.checkbox_open_mobile_activity_my_info, "field 'openMobile' and method 'onClick'");
        // castView checks that the found view really is a CheckBox before storing it, and names
        // the field in the error if it is not.
        target.openMobile = finder.castView(view, R.id.checkbox_open_mobile_activity_my_info, "field 'openMobile'", CheckBox.class);
        checkboxOpenMobileActivityMyInfoView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners forward to the same onClick, which must tell the views apart
                // by the view passed in.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_open_email_activity_my_info, "field 'openEmail' and method 'onClick'");
        target.openEmail = finder.castView(view, R.id.checkbox_open_email_activity_my_info, "field 'openEmail'", CheckBox.class);
        checkboxOpenEmailActivityMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // graphics and name are bound as fields only, with no click handling.
        target.graphics = finder.findRequiredViewAsType(source, R.id.imageView_graphics_activity_my_info, "field 'graphics'", ImageView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.textCommonItemView_name_activity_my_info, "field 'name'", TextCommonItemView.class);
        view = finder.findRequiredView(source, R.id.selectCommonItemView_gender_activity_my_info, "field 'gender' and method 'onClick'");
        target.gender = finder.castView(view, R.id.selectCommonItemView_gender_activity_my_info, "field 'gender'", SelectCommonItemView.class);
        selectCommonItemViewGenderActivityMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_birth_activity_my_info, "field 'birth' and method 'onClick'");
        target.birth = finder.castView(view, R.id.selectCommonItemView_birth_activity_my_info, "field 'birth'", SelectCommonItemView.class);
        selectCommonItemViewBirthActivityMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_address_activity_my_info, "field 'address' and method 'onClick'");
        target.address = finder.castView(view, R.id.selectCommonItemView_address_activity_my_info, "field 'address'", SelectCommonItemView.class);
        selectCommonItemViewAddressActivityMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_intro_activity_my_info, "field 'intro' and method 'onClick'");
        target.intro = finder.castView(view, R.id.selectCommonItemView_intro_activity_my_info, "field 'intro'", SelectCommonItemView.class);
        selectCommonItemViewIntroActivityMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_phone_activity_my_info, "field 'phone' and method 'onClick'");
        target.phone = finder.castView(view, R.id.selectCommonItemView_phone_activity_my_info, "field 'phone'", SelectCommonItemView.class);
        selectCommonItemViewPhoneActivityMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // email is bound as a field only as well.
        target.email = finder.findRequiredViewAsType(source, R.id.textView_email_activity_my_info, "field 'email'", TextView.class);
        // The head-image row is only a click source; target keeps no field for it.
        view = finder.findRequiredView(source, R.id.rl_head_image, "method 'onClick'");
        rlHeadImageView = view;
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

        // Nulling the target fields first means the activity no longer holds these views.
        target.openMobile = null;
        target.openEmail = null;
        target.graphics = null;
        target.name = null;
        target.gender = null;
        target.birth = null;
        target.address = null;
        target.intro = null;
        target.phone = null;
        target.email = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // holds target and would otherwise keep the activity reachable from the view.
        checkboxOpenMobileActivityMyInfoView.setOnClickListener(null);
        checkboxOpenMobileActivityMyInfoView = null;
        checkboxOpenEmailActivityMyInfoView.setOnClickListener(null);
        checkboxOpenEmailActivityMyInfoView = null;
        selectCommonItemViewGenderActivityMyInfoView.setOnClickListener(null);
        selectCommonItemViewGenderActivityMyInfoView = null;
        selectCommonItemViewBirthActivityMyInfoView.setOnClickListener(null);
        selectCommonItemViewBirthActivityMyInfoView = null;
        selectCommonItemViewAddressActivityMyInfoView.setOnClickListener(null);
        selectCommonItemViewAddressActivityMyInfoView = null;
        selectCommonItemViewIntroActivityMyInfoView.setOnClickListener(null);
        selectCommonItemViewIntroActivityMyInfoView = null;
        selectCommonItemViewPhoneActivityMyInfoView.setOnClickListener(null);
        selectCommonItemViewPhoneActivityMyInfoView = null;
        rlHeadImageView.setOnClickListener(null);
        rlHeadImageView = null;

        // Clearing target last is what makes the guard above fire on a repeated call.
        this.target = null;
    }
}
