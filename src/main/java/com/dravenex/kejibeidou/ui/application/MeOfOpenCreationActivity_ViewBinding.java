/*
 * Connects the open-creation screen's fields to views found in the source and routes their clicks
 * back to the screen. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it on the target. Five views, the back button and four item rows, also get a
 * debouncing click listener that forwards to target.onClick, and those five are kept in private
 * fields. unbind reverses all of this: it nulls every field on the target, detaches the five
 * listeners and drops its own references, so it can succeed only once per binding.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.JumpCommonItemView;

public class MeOfOpenCreationActivity_ViewBinding<T extends MeOfOpenCreationActivity> implements Unbinder {
    /**
     * The bound screen. It is set to null at the end of unbind, which is how a second unbind call
     * is detected.
     */
    protected T target;

    /**
     * These are the views that received click listeners. They are held only so unbind can detach
     * those listeners; views without listeners need no stored reference.
     */
    private View leftBtnView;
    private View jumpSharedProjectView;
    private View jumpSharedPaperView;
    private View jumpSharedPatentView;
    private View jumpSharedStoryView;

    public MeOfOpenCreationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so a layout lacking any of these ids breaks construction instead of leaving a
        // field null.
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
        leftBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap reaches onClick once. All five listeners call the same
        // onClick, which must tell the views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have no listener are found and cast in one call, and no reference to them is
        // kept here.
        target.rlAbove = finder.findRequiredViewAsType(source, R.id.rl_above, "field 'rlAbove'", RelativeLayout.class);
        target.rlBelow = finder.findRequiredViewAsType(source, R.id.rl_below, "field 'rlBelow'", RelativeLayout.class);
        target.btnPersonal = finder.findRequiredViewAsType(source, R.id.btn_personal, "field 'btnPersonal'", RadioButton.class);
        target.btnCompany = finder.findRequiredViewAsType(source, R.id.btn_company, "field 'btnCompany'", RadioButton.class);
        target.rgpHomepage = finder.findRequiredViewAsType(source, R.id.rgp_homepage, "field 'rgpHomepage'", RadioGroup.class);
        target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

        // The four item rows follow the same pattern as the back button: find the view, cast it
        // into the field, remember it, and forward its clicks.
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_sharedProject_activity_science_me, "field 'jumpCommonItemViewSharedProjectActivityScienceMe' and method 'onClick'");
        target.jumpCommonItemViewSharedProjectActivityScienceMe = finder.castView(view, R.id.jumpCommonItemView_sharedProject_activity_science_me, "field 'jumpCommonItemViewSharedProjectActivityScienceMe'", JumpCommonItemView.class);
        jumpSharedProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.jumpCommonItemView_paper_activity_creation_me, "field 'jumpCommonItemViewSharedPaperActivityScienceMe' and method 'onClick'");
        target.jumpCommonItemViewSharedPaperActivityScienceMe = finder.castView(view, R.id.jumpCommonItemView_paper_activity_creation_me, "field 'jumpCommonItemViewSharedPaperActivityScienceMe'", JumpCommonItemView.class);
        jumpSharedPaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.jumpCommonItemView_sharedPatent_activity_science_me, "field 'jumpCommonItemViewSharedPatentActivityScienceMe' and method 'onClick'");
        target.jumpCommonItemViewSharedPatentActivityScienceMe = finder.castView(view, R.id.jumpCommonItemView_sharedPatent_activity_science_me, "field 'jumpCommonItemViewSharedPatentActivityScienceMe'", JumpCommonItemView.class);
        jumpSharedPatentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.jumpCommonItemView_sharedStory_activity_science_me, "field 'jumpCommonItemViewSharedStoryActivityScienceMe' and method 'onClick'");
        target.jumpCommonItemViewSharedStoryActivityScienceMe = finder.castView(view, R.id.jumpCommonItemView_sharedStory_activity_science_me, "field 'jumpCommonItemViewSharedStoryActivityScienceMe'", JumpCommonItemView.class);
        jumpSharedStoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.cbOpenPush = finder.findRequiredViewAsType(source, R.id.cb_open_push, "field 'cbOpenPush'", CheckBox.class);
        target.tvOpenDescribe = finder.findRequiredViewAsType(source, R.id.tv_open_describe, "field 'tvOpenDescribe'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here instead
        // of touching a released screen.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBtn = null;
        target.rlAbove = null;
        target.rlBelow = null;
        target.btnPersonal = null;
        target.btnCompany = null;
        target.rgpHomepage = null;
        target.ivHeadIcon = null;
        target.tvName = null;
        target.jumpCommonItemViewSharedProjectActivityScienceMe = null;
        target.jumpCommonItemViewSharedPaperActivityScienceMe = null;
        target.jumpCommonItemViewSharedPatentActivityScienceMe = null;
        target.jumpCommonItemViewSharedStoryActivityScienceMe = null;
        target.cbOpenPush = null;
        target.tvOpenDescribe = null;

        // The anonymous listeners capture target, so they are removed to end that path from the
        // views back to the screen.
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
        jumpSharedProjectView.setOnClickListener(null);
        jumpSharedProjectView = null;
        jumpSharedPaperView.setOnClickListener(null);
        jumpSharedPaperView = null;
        jumpSharedPatentView.setOnClickListener(null);
        jumpSharedPatentView = null;
        jumpSharedStoryView.setOnClickListener(null);
        jumpSharedStoryView = null;
        // This is cleared last because it is the marker the guard above checks.
        this.target = null;
    }
}
