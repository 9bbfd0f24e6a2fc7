/*
 * Wires ProjectDetailsActivity. Title, info text, tabs layout, rich-text content view, attachments
 * layout and company layout become plain fields. The author icon, other-info text and publisher
 * name get a field plus a click listener, and the share, like and focus icons get a listener only.
 * Each listener forwards to the target's single onClick(View). unbind nulls the nine fields,
 * detaches the six listeners through the Views kept here and drops the target, and a second call
 * throws.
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
 * Binds the views and handlers of ProjectDetailsActivity onto the target; unbind clears them again.
 */
public class ProjectDetailsActivity_ViewBinding<T extends ProjectDetailsActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind.
     */
    protected T target;

    private View view2131624084;
    /**
     * Holds tv_other_info for listener removal. Unlike on the patent screen, this text gets a
     * click listener here.
     */
    private View tvOtherInfoView;
    private View view2131624085;
    private View view2131624945;
    private View view2131624955;
    private View ivAddFocusView;

    public ProjectDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        target.tvDetailOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvDetailOtherInfo'", TextView.class);
        target.detailTabsLayout = finder.findRequiredViewAsType(source, R.id.detail_tabs_layout, "field 'detailTabsLayout'", LinearLayout.class);
        // Required lookups run in this order. When several views are missing, the failure reported
        // is the first one in this sequence.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        view2131624084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text view becomes clickable by getting a listener. The same View goes into the field
        // and into tvOtherInfoView.
        view = finder.findRequiredView(source, R.id.tv_other_info, "field 'tvOtherInfo' and method 'onClick'");
        target.tvOtherInfo = finder.castView(view, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
        tvOtherInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublisher' and method 'onClick'");
        target.tvPublisher = finder.castView(view, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
        view2131624085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
        // The field llAttachment comes from the id ll_attachments. Search by the id when tracing
        // it.
        target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
        target.ofompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofompanyLayout'", LinearLayout.class);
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
        // The focus icon is bound for clicks only. ivAddFocusView keeps it so unbind can clear the
        // listener.
        view = finder.findRequiredView(source, R.id.iv_add_focus, "method 'onClick'");
        ivAddFocusView = view;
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

        target.tvDetailsTitle = null;
        target.tvDetailOtherInfo = null;
        target.detailTabsLayout = null;
        target.ivUserIcon = null;
        target.tvOtherInfo = null;
        target.tvPublisher = null;
        target.wvContent = null;
        target.llAttachment = null;
        target.ofompanyLayout = null;

        // Listener removal uses the kept Views and not the target's fields, which are already null
        // at this point.
        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        tvOtherInfoView.setOnClickListener(null);
        tvOtherInfoView = null;
        view2131624085.setOnClickListener(null);
        view2131624085 = null;
        view2131624945.setOnClickListener(null);
        view2131624945 = null;
        view2131624955.setOnClickListener(null);
        view2131624955 = null;
        ivAddFocusView.setOnClickListener(null);
        ivAddFocusView = null;

        this.target = null;
    }
}
