/*
 * Binds CreateEnterpriseExplainActivity's rich-text editor and its next button. The editor is only
 * stored on the target. The button gets a debounced listener that calls target.onClick, and it is
 * kept here so that unbind, called once, can detach it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the views and handlers of CreateEnterpriseExplainActivity onto the target; unbind clears them again.
 */
public class CreateEnterpriseExplainActivity_ViewBinding<T extends CreateEnterpriseExplainActivity> implements Unbinder {
    protected T target;

    private View btnCreateEnterpriseExplainNextView;

    public CreateEnterpriseExplainActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Looks up and casts in one step; throws if the view is missing or is not a RichEditor.
        target.wvCreateEnterpriseExplain = finder.findRequiredViewAsType(source, R.id.wv_create_enterprise_explain, "field 'wvCreateEnterpriseExplain'", RichEditor.class);
        // The button is bound for its click only, so no target field receives it and unbind has
        // just one field to clear.
        view = finder.findRequiredView(source, R.id.btn_create_enterprise_explain_next, "method 'onClick'");
        btnCreateEnterpriseExplainNextView = view;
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

        target.wvCreateEnterpriseExplain = null;

        btnCreateEnterpriseExplainNextView.setOnClickListener(null);
        btnCreateEnterpriseExplainNextView = null;

        this.target = null;
    }
}
