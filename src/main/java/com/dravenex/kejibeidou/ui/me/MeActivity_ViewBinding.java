/*
 * Binds MeActivity's collapsing-toolbar screen: its layout parts, the header's avatar, name and
 * expert tag, the rightlayout view and eleven jump rows, all found by id in source. Thirteen views
 * get a debouncing click listener that calls the activity's single onClick. Among these, only
 * rightlayout and the name text also get target fields, while the eleven jump rows are reachable
 * only through references kept here. unbind nulls the eleven target fields, removes all thirteen
 * listeners through those references, and then clears target so it can run only once.
 */
package com.dravenex.kejibeidou.ui.me;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MeActivity onto the target; unbind clears them again.
 */
public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the rightlayout view, the same one as target.rightlayout, so its listener can still be
     * removed after that field is cleared.
     */
    private View view2131624078;
    private View tvNameView;
    /**
     * These eleven jump rows have no field on the target, so these references are the only way
     * unbind reaches their listeners.
     */
    private View jumpCommonItemViewInfoActivityMeView;
    private View jumpCommonItemViewEducationActivityMeView;
    private View jumpCommonItemViewCareerActivityMeView;
    private View jumpCommonItemViewAwardActivityMeView;
    private View jumpCommonItemViewCollectionActivityMeView;
    private View jumpCommonItemViewAttentionActivityMeView;
    private View jumpCommonItemViewFansActivityMeView;
    private View jumpCommonItemViewDownloadActivityMeView;
    private View jumpCommonItemViewInviteActivityMeView;
    private View jumpCommonItemViewOpinionActivityMeView;
    private View jumpCommonItemViewSettingActivityMeView;

    /**
     * target is final so each anonymous listener below can capture it and call onClick on it.
     */
    public MeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // These layout views are bound without listeners, and each lookup throws
        // IllegalStateException naming the field if the id is missing or the view has another
        // type.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // collapsingToolbarLayout, appBarLayout and rootLayout are required here too, so a layout
        // without the collapsing toolbar fails at bind time.
        target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.nsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        // rightlayout is both a field and a click source, so it goes through findRequiredView and
        // then castView, and its view is kept for unbind.
        view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
        target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
        view2131624078 = view;
        // The debouncing listener ignores clicks that arrive before its reset runs on the main
        // thread. This holds across all such listeners, so a double tap, or taps on two rows in
        // quick succession, call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The avatar image is bound as a field only, and taps on it are not forwarded here.
        target.userGraphics = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'userGraphics'", ImageView.class);
        // The name text is a field and is clickable, so tapping the name also reaches onClick.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'userName' and method 'onClick'");
        target.userName = finder.castView(view, R.id.tv_name, "field 'userName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The expert tag is a field only, with no listener.
        target.isExpertTag = finder.findRequiredViewAsType(source, R.id.iv_is_expert, "field 'isExpertTag'", ImageView.class);
        // From here on, each row is bound only for its click: the returned view is stored in its
        // own field and given a listener, and no target field is written.
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_info_activity_me, "method 'onClick'");
        jumpCommonItemViewInfoActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_education_activity_me, "method 'onClick'");
        jumpCommonItemViewEducationActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_career_activity_me, "method 'onClick'");
        jumpCommonItemViewCareerActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_award_activity_me, "method 'onClick'");
        jumpCommonItemViewAwardActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_collection_activity_me, "method 'onClick'");
        jumpCommonItemViewCollectionActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_attention_activity_me, "method 'onClick'");
        jumpCommonItemViewAttentionActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_fans_activity_me, "method 'onClick'");
        jumpCommonItemViewFansActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_download_activity_me, "method 'onClick'");
        jumpCommonItemViewDownloadActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_invite_activity_me, "method 'onClick'");
        jumpCommonItemViewInviteActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_opinion_activity_me, "method 'onClick'");
        jumpCommonItemViewOpinionActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last of the eleven rows. A new row needs this lookup, a kept field and the
        // matching two lines in unbind, or its listener will outlive unbind.
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_setting_activity_me, "method 'onClick'");
        jumpCommonItemViewSettingActivityMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy of target is read first, so the null check and the field clears use one
        // value.
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All eleven target fields are nulled, including rightlayout and userName, whose listeners
        // are removed further down.
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.rootLayout = null;
        target.title = null;
        target.appBarLayout = null;
        target.nsv = null;
        target.headLayout = null;
        target.rightlayout = null;
        target.userGraphics = null;
        target.userName = null;
        target.isExpertTag = null;

        // Listeners are removed through the kept references in the order they were set, and then
        // each reference is dropped. The anonymous listeners capture target, so leaving one
        // attached would keep calling the activity after unbind.
        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        jumpCommonItemViewInfoActivityMeView.setOnClickListener(null);
        jumpCommonItemViewInfoActivityMeView = null;
        jumpCommonItemViewEducationActivityMeView.setOnClickListener(null);
        jumpCommonItemViewEducationActivityMeView = null;
        jumpCommonItemViewCareerActivityMeView.setOnClickListener(null);
        jumpCommonItemViewCareerActivityMeView = null;
        jumpCommonItemViewAwardActivityMeView.setOnClickListener(null);
        jumpCommonItemViewAwardActivityMeView = null;
        jumpCommonItemViewCollectionActivityMeView.setOnClickListener(null);
        jumpCommonItemViewCollectionActivityMeView = null;
        jumpCommonItemViewAttentionActivityMeView.setOnClickListener(null);
        jumpCommonItemViewAttentionActivityMeView = null;
        jumpCommonItemViewFansActivityMeView.setOnClickListener(null);
        jumpCommonItemViewFansActivityMeView = null;
        jumpCommonItemViewDownloadActivityMeView.setOnClickListener(null);
        jumpCommonItemViewDownloadActivityMeView = null;
        jumpCommonItemViewInviteActivityMeView.setOnClickListener(null);
        jumpCommonItemViewInviteActivityMeView = null;
        jumpCommonItemViewOpinionActivityMeView.setOnClickListener(null);
        jumpCommonItemViewOpinionActivityMeView = null;
        jumpCommonItemViewSettingActivityMeView.setOnClickListener(null);
        jumpCommonItemViewSettingActivityMeView = null;

        this.target = null;
    }
}
