/*
 * Connects MyHomePagePublishInFragment's six count TextViews, including a project-story count and
 * tv_activiton_guset_in. Each view is found once in source, cast to TextView, and stored on the
 * fragment. It is also kept in a private field here and given a debounced listener that forwards
 * to target.onClick. unbind reverses this: it nulls the six fragment fields, removes the six
 * listeners, and then drops the target so that a second call is rejected.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MyHomePagePublishInFragment onto the target; unbind clears them again.
 */
public class MyHomePagePublishInFragment_ViewBinding<T extends MyHomePagePublishInFragment> implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; its null state is what the guard in
     * unbind tests.
     */
    protected T target;

    /**
     * Listener holders that mirror the six fragment fields, kept so unbind can reach the views
     * after the fragment's own references are gone.
     */
    private View tvProjectCountView;
    private View tvPaperCountView;
    private View tvPatentCountView;
    private View tvProjectStoryCountView;
    private View tvDemandCountView;
    private View tvActivitonGusetInView;

    public MyHomePagePublishInFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description names both field and method, so a missing tv_project_count throws a
        // message that points to both the tvProjectCount field and onClick.
        view = finder.findRequiredView(source, R.id.tv_project_count, "field 'tvProjectCount' and method 'onClick'");
        target.tvProjectCount = finder.castView(view, R.id.tv_project_count, "field 'tvProjectCount'", TextView.class);
        tvProjectCountView = view;
        // Debounced: after one accepted click, further clicks on any debounced view are ignored
        // until the main thread's next run re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every count forwards the same way, so onClick sees only which view was clicked,
                // not which count it stands for.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_paper_count, "field 'tvPaperCount' and method 'onClick'");
        target.tvPaperCount = finder.castView(view, R.id.tv_paper_count, "field 'tvPaperCount'", TextView.class);
        tvPaperCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_patent_count, "field 'tvPatentCount' and method 'onClick'");
        target.tvPatentCount = finder.castView(view, R.id.tv_patent_count, "field 'tvPatentCount'", TextView.class);
        tvPatentCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvProjectStoryCount is bound in the same way as the other counts; adding or removing a
        // count means changing the constructor, the holder field and unbind together.
        view = finder.findRequiredView(source, R.id.tv_project_story_count, "field 'tvProjectStoryCount' and method 'onClick'");
        target.tvProjectStoryCount = finder.castView(view, R.id.tv_project_story_count, "field 'tvProjectStoryCount'", TextView.class);
        tvProjectStoryCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_demand_count, "field 'tvDemandCount' and method 'onClick'");
        target.tvDemandCount = finder.castView(view, R.id.tv_demand_count, "field 'tvDemandCount'", TextView.class);
        tvDemandCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field, the id and the description all use the tvActivitonGusetIn /
        // tv_activiton_guset_in spelling; renaming any one of them means changing the others to
        // match.
        view = finder.findRequiredView(source, R.id.tv_activiton_guset_in, "field 'tvActivitonGusetIn' and method 'onClick'");
        target.tvActivitonGusetIn = finder.castView(view, R.id.tv_activiton_guset_in, "field 'tvActivitonGusetIn'", TextView.class);
        tvActivitonGusetInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Order: fragment fields, then listeners, then the target; the final step is what makes a
     * repeat call fail.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the fragment's count fields are null, so code that updates them after unbind
        // must check for null first.
        target.tvProjectCount = null;
        target.tvPaperCount = null;
        target.tvPatentCount = null;
        target.tvProjectStoryCount = null;
        target.tvDemandCount = null;
        target.tvActivitonGusetIn = null;

        // Each setOnClickListener(null) removes the view's reference to a listener that captured
        // the fragment.
        tvProjectCountView.setOnClickListener(null);
        tvProjectCountView = null;
        tvPaperCountView.setOnClickListener(null);
        tvPaperCountView = null;
        tvPatentCountView.setOnClickListener(null);
        tvPatentCountView = null;
        tvProjectStoryCountView.setOnClickListener(null);
        tvProjectStoryCountView = null;
        tvDemandCountView.setOnClickListener(null);
        tvDemandCountView = null;
        tvActivitonGusetInView.setOnClickListener(null);
        tvActivitonGusetInView = null;

        this.target = null;
    }
}
