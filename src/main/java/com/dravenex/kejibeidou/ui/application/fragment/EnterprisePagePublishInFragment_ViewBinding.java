/*
 * Connects EnterprisePagePublishInFragment's six count TextViews. Each view is looked up once in
 * source, stored on the fragment, and given a debounced listener that forwards to target.onClick.
 * The same view object is held in two places: on the fragment, and in a private field here so that
 * unbind can clear the listener after nulling the fragment's field. All six ids must resolve under
 * source. unbind runs once and leaves the fragment with null fields and views that no longer call
 * it.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of EnterprisePagePublishInFragment onto the target; unbind clears them again.
 */
public class EnterprisePagePublishInFragment_ViewBinding<T extends EnterprisePagePublishInFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; the constructor's listeners use the
     * captured parameter rather than this field.
     */
    protected T target;

    /**
     * One listener holder per count view, declared in the same order the constructor binds them
     * and unbind releases them.
     */
    private View tvNewsCountView;
    private View tvProjectCountView;
    private View tvPaperCountView;
    private View tvPatentCountView;
    private View tvDemandCountView;
    private View tvActivitonCountView;

    public EnterprisePagePublishInFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each of the six blocks repeats one pattern: findRequiredView with a description naming
        // both field and method, castView to TextView, save the view for unbind, and attach a
        // listener. A missing id or a view that is not a TextView throws with that description in
        // the message.
        view = finder.findRequiredView(source, R.id.tv_news_count, "field 'tvNewsCount' and method 'onClick'");
        target.tvNewsCount = finder.castView(view, R.id.tv_news_count, "field 'tvNewsCount'", TextView.class);
        tvNewsCountView = view;
        // The listener captures the final target parameter, so it would keep calling the fragment
        // after unbind if it were not removed there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six views share one onClick, so the fragment tells the counts apart by the
                // view it receives.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_project_count, "field 'tvProjectCount' and method 'onClick'");
        target.tvProjectCount = finder.castView(view, R.id.tv_project_count, "field 'tvProjectCount'", TextView.class);
        tvProjectCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = finder.findRequiredView(source, R.id.tv_demand_count, "field 'tvDemandCount' and method 'onClick'");
        target.tvDemandCount = finder.castView(view, R.id.tv_demand_count, "field 'tvDemandCount'", TextView.class);
        tvDemandCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field, the id and the description all use the tvActivitonCount / tv_activiton_count
        // spelling, so renaming any one of them means changing the others to match.
        view = finder.findRequiredView(source, R.id.tv_activiton_count, "field 'tvActivitonCount' and method 'onClick'");
        target.tvActivitonCount = finder.castView(view, R.id.tv_activiton_count, "field 'tvActivitonCount'", TextView.class);
        tvActivitonCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases in reverse order of dependence: fields on the fragment first, then listeners and
     * holders here, then the target that guards against a second call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these lets the fragment object outlive its views without holding them.
        target.tvNewsCount = null;
        target.tvProjectCount = null;
        target.tvPaperCount = null;
        target.tvPatentCount = null;
        target.tvDemandCount = null;
        target.tvActivitonCount = null;

        // Then each listener is removed and its holder nulled, leaving nothing in this binding
        // pointing at a view.
        tvNewsCountView.setOnClickListener(null);
        tvNewsCountView = null;
        tvProjectCountView.setOnClickListener(null);
        tvProjectCountView = null;
        tvPaperCountView.setOnClickListener(null);
        tvPaperCountView = null;
        tvPatentCountView.setOnClickListener(null);
        tvPatentCountView = null;
        tvDemandCountView.setOnClickListener(null);
        tvDemandCountView = null;
        tvActivitonCountView.setOnClickListener(null);
        tvActivitonCountView = null;

        this.target = null;
    }
}
