/*
 * Connects MeOfDemandActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It also attaches a debounced click listener to seven
 * views, and each listener forwards to target.onClick. Of the clicked views, only left_btn is also
 * stored on the activity; the other six are held only in this object's private fields, so that
 * unbind can remove their listeners. The views must already exist in source when the binding is
 * built. unbind may run once, after which the activity's view fields are null and none of the
 * seven views calls back into it.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Binds the views and handlers of MeOfDemandActivity onto the target; unbind clears them again.
 */
public class MeOfDemandActivity_ViewBinding<T extends MeOfDemandActivity> implements Unbinder {
    /**
     * Set from construction until the first unbind, which nulls the activity's fields through it
     * and then clears it, so its null state marks a spent binding.
     */
    protected T target;

    /**
     * Holds left_btn so unbind can remove its listener; the fields below do the same for the six
     * jump views.
     */
    private View view2131624076;
    private View jumpCommonItemViewPushedDemandActivityMeDemandView;
    private View jumpCommonItemViewPulledSchemeActivityMeDemandView;
    private View jumpCommonItemViewPushedSchemeActivityMeDemandView;
    private View jumpCommonItemViewEPushedDemandActivityMeDemandView;
    private View jumpCommonItemViewEPulledSchemeActivityMeDemandView;
    private View jumpCommonItemViewEPushedSchemeActivityMeDemandView;

    /**
     * finder resolves each id against source. findRequiredView and findRequiredViewAsType throw an
     * IllegalStateException whose message names the field or method from the description string
     * when an id is absent, and castView or findRequiredViewAsType throw when the view is of
     * another class. If a lookup throws part way, the fields and listeners set before it stay on
     * the activity and no Unbinder is returned.
     */
    public MeOfDemandActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // left_btn is both a field and a click source, so it is found once, cast, and the same
        // view object is used for both.
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
        view2131624076 = view;
        // DebouncingOnClickListener passes a click to doClick only while its shared enable flag is
        // set. After one click it blocks clicks on every debounced view until the main thread's
        // next posted run, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same target.onClick and pass the clicked view, so
                // the activity must tell the sources apart by that view, for example by its id.
                target.onClick(p0);
            }
        });
        // These ten views are only stored and get no listener; each must exist in source and be of
        // the stated class.
        target.btnPersonal = finder.findRequiredViewAsType(source, R.id.btn_personal, "field 'btnPersonal'", RadioButton.class);
        target.btnCompany = finder.findRequiredViewAsType(source, R.id.btn_company, "field 'btnCompany'", RadioButton.class);
        target.llPersonal = finder.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        target.rgpHomepage = finder.findRequiredViewAsType(source, R.id.rgp_homepage, "field 'rgpHomepage'", RadioGroup.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
        target.rlAbove = finder.findRequiredViewAsType(source, R.id.rl_above, "field 'rlAbove'", RelativeLayout.class);
        target.rlBelow = finder.findRequiredViewAsType(source, R.id.rl_below, "field 'rlBelow'", RelativeLayout.class);
        target.toggleButton = finder.findRequiredViewAsType(source, R.id.toggleButton_activity_meDemand, "field 'toggleButton'", ToggleButton.class);
        // The six jump views are not assigned to any field of the activity; this binding and the
        // onClick argument are the only places they appear.
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_pushedDemand_activity_meDemand, "method 'onClick'");
        jumpCommonItemViewPushedDemandActivityMeDemandView = view;
        // The listener captures the constructor's final target parameter, not this.target, so it
        // keeps a path from the view to the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_pulledScheme_activity_meDemand, "method 'onClick'");
        jumpCommonItemViewPulledSchemeActivityMeDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_pushedScheme_activity_meDemand, "method 'onClick'");
        jumpCommonItemViewPushedSchemeActivityMeDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_e_pushedDemand_activity_meDemand, "method 'onClick'");
        jumpCommonItemViewEPushedDemandActivityMeDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_e_pulledScheme_activity_meDemand, "method 'onClick'");
        jumpCommonItemViewEPulledSchemeActivityMeDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jumpCommonItemView_e_pushedScheme_activity_meDemand, "method 'onClick'");
        jumpCommonItemViewEPushedSchemeActivityMeDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Undoes the constructor in three steps: the activity's fields first, then each listener, and
     * the target last, because the null target is what marks the binding as spent.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected while the activity object lives on; code
        // in the activity that reads them after unbind gets null.
        target.leftBtn = null;
        target.btnPersonal = null;
        target.btnCompany = null;
        target.llPersonal = null;
        target.llCompany = null;
        target.rgpHomepage = null;
        target.tvName = null;
        target.ivHeadIcon = null;
        target.rlAbove = null;
        target.rlBelow = null;
        target.toggleButton = null;

        // Removing each listener cuts the link from the view back to the activity through the
        // captured target; the holder is then nulled so this binding keeps no view either.
        view2131624076.setOnClickListener(null);
        view2131624076 = null;
        jumpCommonItemViewPushedDemandActivityMeDemandView.setOnClickListener(null);
        jumpCommonItemViewPushedDemandActivityMeDemandView = null;
        jumpCommonItemViewPulledSchemeActivityMeDemandView.setOnClickListener(null);
        jumpCommonItemViewPulledSchemeActivityMeDemandView = null;
        jumpCommonItemViewPushedSchemeActivityMeDemandView.setOnClickListener(null);
        jumpCommonItemViewPushedSchemeActivityMeDemandView = null;
        jumpCommonItemViewEPushedDemandActivityMeDemandView.setOnClickListener(null);
        jumpCommonItemViewEPushedDemandActivityMeDemandView = null;
        jumpCommonItemViewEPulledSchemeActivityMeDemandView.setOnClickListener(null);
        jumpCommonItemViewEPulledSchemeActivityMeDemandView = null;
        jumpCommonItemViewEPushedSchemeActivityMeDemandView.setOnClickListener(null);
        jumpCommonItemViewEPushedSchemeActivityMeDemandView = null;

        // Cleared only after every view is released, so the guard at the top rejects any later
        // call.
        this.target = null;
    }
}
