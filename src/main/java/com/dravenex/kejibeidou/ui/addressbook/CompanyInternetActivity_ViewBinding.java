/*
 * Binds the text field and clear icon of a CompanyInternetActivity layout to its fields. Clicks on
 * the icon go to the activity's onClick through a DebouncingOnClickListener. unbind nulls both
 * fields, detaches the listener and clears target, so a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CompanyInternetActivity_ViewBinding<T extends CompanyInternetActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clear icon so unbind can detach its listener, which captures target.
     */
    private View view2131624252;

    public CompanyInternetActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.et_layout_text_common_item = finder.findRequiredViewAsType(source, R.id.et_layout_text_common_item, "field 'et_layout_text_common_item'", EditText.class);
        view = finder.findRequiredView(source, R.id.imageView_clean_layout_text_common_item, "field 'imageView_clean_layout_text_common_item' and method 'onClick'");
        target.imageView_clean_layout_text_common_item = finder.castView(view, R.id.imageView_clean_layout_text_common_item, "field 'imageView_clean_layout_text_common_item'", ImageView.class);
        view2131624252 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.et_layout_text_common_item = null;
        target.imageView_clean_layout_text_common_item = null;

        // Detaching first stops the icon from keeping the activity reachable through the listener
        // once the reference is dropped.
        view2131624252.setOnClickListener(null);
        view2131624252 = null;

        this.target = null;
    }
}
