/*
 * Wires ProductDetailsActivity. The author icon and publisher name become fields with click
 * listeners. The title, time text, rich-text details view, company layout and company name become
 * plain fields. The right header layout and the collection icon only forward clicks. All listeners
 * call the target's onClick(View). The Views carrying listeners are kept here so unbind can detach
 * them after clearing the target's fields, and a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the views and handlers of ProductDetailsActivity onto the target; unbind clears them again.
 */
public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
    /**
     * Owner of the bound fields; nulled at the end of unbind.
     */
    protected T target;

    private View view2131624084;
    private View view2131624085;
    private View view2131624078;
    private View view2131624927;

    public ProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        view2131624084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
        target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
        view2131624085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field tvPublishTime is filled from tv_detail_other_info, and enterpriseName below
        // comes from tv_company_name. Trace these fields by id, not by name.
        target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvPublishTime'", TextView.class);
        target.wvDetails = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", RichEditor.class);
        target.ofompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofompanyLayout'", LinearLayout.class);
        target.enterpriseName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'enterpriseName'", TextView.class);
        // rightlayout has no field in the activity. view2131624078 is the only reference unbind
        // can use to remove this listener.
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'");
        view2131624927 = view;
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

        // Nulling the fields does not touch the views in the layout. It only stops the activity
        // from holding them after unbind.
        target.ivUserIcon = null;
        target.tvDetailsTitle = null;
        target.tvPublishName = null;
        target.tvPublishTime = null;
        target.wvDetails = null;
        target.ofompanyLayout = null;
        target.enterpriseName = null;

        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        view2131624085.setOnClickListener(null);
        view2131624085 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        view2131624927.setOnClickListener(null);
        view2131624927 = null;

        this.target = null;
    }
}
