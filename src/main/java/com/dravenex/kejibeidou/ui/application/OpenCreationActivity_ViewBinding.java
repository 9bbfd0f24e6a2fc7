/*
 * Wires OpenCreationActivity's layout to the activity. The constructor looks up each required view
 * through the Finder and stores the typed views in the target's fields. It gives the clickable
 * ones a debouncing listener that forwards to the target's single onClick(View). Every view that
 * gets a listener is also kept in a private View field here, because unbind nulls the target's
 * fields first and still needs these views to detach the listeners. The constructor runs once and
 * unbind may run once after it: unbind clears the fields, the kept views and finally the target.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of OpenCreationActivity onto the target; unbind clears them again.
 */
public class OpenCreationActivity_ViewBinding<T extends OpenCreationActivity> implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until the last step of unbind, and the
     * null check in unbind relies on that.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove the click listeners set on them. Each one is
     * assigned once, in the constructor, right where its listener is attached.
     */
    private View view2131624960;
    private View llCreatProjectView;
    private View llCreatPaperView;
    private View llCreatPatentView;
    private View llCreatProjectStoryView;
    private View view2131624075;
    private View view2131624078;

    public OpenCreationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails rather than returning null when the layout lacks the view. The
        // description string names the field and the method, so the failure says which binding
        // broke.
        view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlIncludeSearch' and method 'onClick'");
        target.rlIncludeSearch = finder.castView(view, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
        view2131624960 = view;
        // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick
        // double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_project, "field 'llCreatProject' and method 'onClick'");
        target.llCreatProject = finder.castView(view, R.id.ll_creat_project, "field 'llCreatProject'", LinearLayout.class);
        llCreatProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_paper, "field 'llCreatPaper' and method 'onClick'");
        target.llCreatPaper = finder.castView(view, R.id.ll_creat_paper, "field 'llCreatPaper'", LinearLayout.class);
        llCreatPaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_patent, "field 'llCreatPatent' and method 'onClick'");
        target.llCreatPatent = finder.castView(view, R.id.ll_creat_patent, "field 'llCreatPatent'", LinearLayout.class);
        llCreatPatentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_creat_project_story, "field 'llCreatProjectStory' and method 'onClick'");
        target.llCreatProjectStory = finder.castView(view, R.id.ll_creat_project_story, "field 'llCreatProjectStory'", LinearLayout.class);
        llCreatProjectStoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views get a typed field and no listener. unbind only nulls their fields and
        // keeps no extra reference to them.
        target.idStickynavlayoutIndicator = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", TabLayout.class);
        target.idStickynavlayoutViewpager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
        target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.ivBannerDefaultImage = finder.findRequiredViewAsType(source, R.id.iv_banner_default_image, "field 'ivBannerDefaultImage'", ImageView.class);
        // The left and right header layouts are bound for clicks only and have no field in the
        // activity. The View kept here is the only reference unbind can use to detach their
        // listeners.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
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

        // Fields are nulled first. Listener removal below goes through the kept views, so it does
        // not depend on these fields.
        target.rlIncludeSearch = null;
        target.llCreatProject = null;
        target.llCreatPaper = null;
        target.llCreatPatent = null;
        target.llCreatProjectStory = null;
        target.idStickynavlayoutIndicator = null;
        target.idStickynavlayoutViewpager = null;
        target.banner = null;
        target.ivBannerDefaultImage = null;

        view2131624960.setOnClickListener(null);
        view2131624960 = null;
        llCreatProjectView.setOnClickListener(null);
        llCreatProjectView = null;
        llCreatPaperView.setOnClickListener(null);
        llCreatPaperView = null;
        llCreatPatentView.setOnClickListener(null);
        llCreatPatentView = null;
        llCreatProjectStoryView.setOnClickListener(null);
        llCreatProjectStoryView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        // The anonymous listeners capture the target. Once the views have released them above,
        // dropping this reference last leaves nothing here that holds the activity.
        this.target = null;
    }
}
