/*
 * Wires a SignUpManageDetailActivity's view fields and its three click views to views looked up
 * through the Finder, then undoes all of it in unbind. The constructor fills each field from a
 * required lookup and sends clicks on btn_click_handle, button_positive and button_negative to the
 * same target.onClick. The three click views are kept in fields so that unbind can detach their
 * listeners. unbind can run only once, because it clears target and a later call throws.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class SignUpManageDetailActivity_ViewBinding<T extends SignUpManageDetailActivity>
        implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null here is how unbind knows the
     * bindings are already gone.
     */
    protected T target;

    /**
     * These hold the three click views only between the constructor and unbind, so their listeners
     * can be removed later.
     */
    private View view2131624146;
    private View view2131624939;
    private View view2131624940;

    public SignUpManageDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent, and the text names the field and method in
        // that error, so the layout must contain this view.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'stateButton' and method 'onClick'");
        // The same view is both the stateButton field and a click source, so it is cast to Button
        // once and also kept for unbinding.
        target.stateButton = finder.castView(view, R.id.btn_click_handle, "field 'stateButton'", Button.class);
        view2131624146 = view;
        // The debouncing listener drops rapid repeat taps, and all three listeners call one
        // target.onClick, which must tell the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each typed lookup fails the whole binding if its id is missing or the view is of the
        // wrong class.
        target.confirmLinearLayout = finder.findRequiredViewAsType(source, R.id.action_positive_negative, "field 'confirmLinearLayout'", LinearLayout.class);
        target.stateRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'stateRelativeLayout'", RelativeLayout.class);
        target.publisherGraphicsImageView = finder.findRequiredViewAsType(source, R.id.imageView_publisherGraphics_activity_signUpManageDetail, "field 'publisherGraphicsImageView'", ImageView.class);
        target.publisherNameTextView = finder.findRequiredViewAsType(source, R.id.textView_publisherName_activity_signUpManageDetail, "field 'publisherNameTextView'", TextView.class);
        target.publishTimeTextView = finder.findRequiredViewAsType(source, R.id.textView_publishTime_activity_signUpManageDetail, "field 'publishTimeTextView'", TextView.class);
        target.userNameTextView = finder.findRequiredViewAsType(source, R.id.textView_userName_activity_signUpManageDetail, "field 'userNameTextView'", TextView.class);
        target.userMobileTextView = finder.findRequiredViewAsType(source, R.id.textView_mobile_activity_signUpManageDetail, "field 'userMobileTextView'", TextView.class);
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_signUpManageDetail, "field 'linearLayout'", LinearLayout.class);
        // The positive and negative buttons have no field; they are bound only so their clicks
        // reach onClick.
        view = finder.findRequiredView(source, R.id.button_positive, "method 'onClick'");
        view2131624939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_negative, "method 'onClick'");
        view2131624940 = view;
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
        // Only a second call gets here, since the first call nulls target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // After this, any use of these fields on the activity throws a NullPointerException.
        target.stateButton = null;
        target.confirmLinearLayout = null;
        target.stateRelativeLayout = null;
        target.publisherGraphicsImageView = null;
        target.publisherNameTextView = null;
        target.publishTimeTextView = null;
        target.userNameTextView = null;
        target.userMobileTextView = null;
        target.linearLayout = null;

        // Listeners are removed before the references are dropped, so no later click can reach the
        // unbound target.
        view2131624146.setOnClickListener(null);
        view2131624146 = null;
        view2131624939.setOnClickListener(null);
        view2131624939 = null;
        view2131624940.setOnClickListener(null);
        view2131624940 = null;

        this.target = null;
    }
}
