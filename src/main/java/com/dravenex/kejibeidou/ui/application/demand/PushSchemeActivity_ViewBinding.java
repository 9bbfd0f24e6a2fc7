/*
 * Connects PushSchemeActivity to its layout. The constructor looks up seven views in source and
 * stores four of them on the activity: two SelectCommonItemView pickers, a RichEditor and a hint
 * TextView. It sends clicks from five views to target.onClick through debounced listeners. The two
 * pickers are both stored and clicked, while leftlayout, rightlayout and tv are only clicked and
 * are held here just for unbind. unbind nulls the four fields, detaches the five listeners and
 * then drops the target.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the views and handlers of PushSchemeActivity onto the target; unbind clears them again.
 */
public class PushSchemeActivity_ViewBinding<T extends PushSchemeActivity> implements Unbinder {
    protected T target;

    /**
     * One holder per clicked view, so that unbind clears exactly the listeners the constructor
     * set.
     */
    private View selectCommonSchemeNameActivityPushSchemeView;
    private View selectCommonSchemeLabelActivityPushSchemeView;
    private View view2131624075;
    private View view2131624078;
    private View view2131624655;

    public PushSchemeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Found once and cast, so the same view object becomes both target.schemeName and the
        // click source; a view of another class fails in castView with the description in the
        // message.
        view = finder.findRequiredView(source, R.id.selectCommon_schemeName_activity_pushScheme, "field 'schemeName' and method 'onClick'");
        target.schemeName = finder.castView(view, R.id.selectCommon_schemeName_activity_pushScheme, "field 'schemeName'", SelectCommonItemView.class);
        selectCommonSchemeNameActivityPushSchemeView = view;
        // Debounced: a click that arrives before the shared flag is re-enabled on the main
        // thread's next run is dropped, whichever of the five views it came from.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // schemeLabel follows the same pattern as schemeName and feeds the same onClick, which
        // tells the two apart by the view it receives.
        view = finder.findRequiredView(source, R.id.selectCommon_schemeLabel_activity_pushScheme, "field 'schemeLabel' and method 'onClick'");
        target.schemeLabel = finder.castView(view, R.id.selectCommon_schemeLabel_activity_pushScheme, "field 'schemeLabel'", SelectCommonItemView.class);
        selectCommonSchemeLabelActivityPushSchemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // wvContent and tvHint get no listener from this binding; a missing id or wrong class here
        // still fails the whole binding.
        target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
        target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // leftlayout, rightlayout and tv share onClick with the two pickers, so onClick can see
        // five different source views.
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
        // This is the last lookup; if tv is missing it throws after four fields and four listeners
        // are already in place.
        view = finder.findRequiredView(source, R.id.tv, "method 'onClick'");
        view2131624655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears fields, then listeners, then the target; each listener captured target, so removing
     * them ends the views' path back to the activity.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.schemeName = null;
        target.schemeLabel = null;
        target.wvContent = null;
        target.tvHint = null;

        // Each listener is set to null before its holder is dropped, because afterward this
        // binding has no reference left to reach the view.
        selectCommonSchemeNameActivityPushSchemeView.setOnClickListener(null);
        selectCommonSchemeNameActivityPushSchemeView = null;
        selectCommonSchemeLabelActivityPushSchemeView.setOnClickListener(null);
        selectCommonSchemeLabelActivityPushSchemeView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        view2131624655.setOnClickListener(null);
        view2131624655 = null;

        this.target = null;
    }
}
