/*
 * Wires StoryDetailsActivity's views into its fields when the binding is constructed. Eleven
 * target fields are set. Three of them, the user icon, the user name and tvStotyOfProject, are
 * also click targets. leftlayout, iv_add_share and iv_add_like get click handlers without any
 * field. All six handlers forward to target.onClick, and each clickable view is kept here so
 * unbind can detach it after nulling the target's fields.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.MultiImageView;

/**
 * Binds the views and handlers of StoryDetailsActivity onto the target; unbind clears them again.
 */
public class StoryDetailsActivity_ViewBinding<T extends StoryDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the bindings are already gone.
     */
    protected T target;

    private View view2131624084;
    private View view2131624222;
    private View tvStotyOfProjectView;
    private View view2131624075;
    private View view2131624945;
    private View view2131624955;

    public StoryDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The icon and the name are each fetched once, cast for their field and given a debounced
        // listener. Both reach the same onClick, which tells them apart by id.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        view2131624084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        view2131624222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These view-only fields are found and cast in one call and get no listener, so unbind
        // only nulls them.
        target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tv_Lick_Count = finder.findRequiredViewAsType(source, R.id.tv_lick_count, "field 'tv_Lick_Count'", TextView.class);
        target.tv_Share_Count = finder.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_Share_Count'", TextView.class);
        target.tv_Comment_Count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_Comment_Count'", TextView.class);
        target.tvStoryContent = finder.findRequiredViewAsType(source, R.id.tv_story_content, "field 'tvStoryContent'", TextView.class);
        target.mivMultiImageview = finder.findRequiredViewAsType(source, R.id.miv_multi_imageview, "field 'mivMultiImageview'", MultiImageView.class);
        // llCompany is cast to RelativeLayout. The layout must declare ll_company as one, or the
        // cast raises an error naming the field.
        target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tv_stoty_of_project, "field 'tvStotyOfProject' and method 'onClick'");
        // Bound both as a field and for clicks, and the view is kept in tvStotyOfProjectView so
        // unbind can detach it.
        target.tvStotyOfProject = finder.castView(view, R.id.tv_stoty_of_project, "field 'tvStotyOfProject'", TextView.class);
        tvStotyOfProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ofompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofompanyLayout'", LinearLayout.class);
        // leftlayout, iv_add_share and iv_add_like are click-only. Their views live solely in this
        // binding's fields.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_share, "method 'onClick'");
        view2131624945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
        view2131624955 = view;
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

        // All eleven target fields are nulled, including the three whose views also carry
        // listeners.
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvPublishTime = null;
        target.tv_Lick_Count = null;
        target.tv_Share_Count = null;
        target.tv_Comment_Count = null;
        target.tvStoryContent = null;
        target.mivMultiImageview = null;
        target.llCompany = null;
        target.tvStotyOfProject = null;
        target.ofompanyLayout = null;

        // The six click listeners are removed through the views kept by this binding, and each
        // reference is then cleared.
        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        view2131624222.setOnClickListener(null);
        view2131624222 = null;
        tvStotyOfProjectView.setOnClickListener(null);
        tvStotyOfProjectView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        view2131624945.setOnClickListener(null);
        view2131624945 = null;
        view2131624955.setOnClickListener(null);
        view2131624955 = null;

        this.target = null;
    }
}
