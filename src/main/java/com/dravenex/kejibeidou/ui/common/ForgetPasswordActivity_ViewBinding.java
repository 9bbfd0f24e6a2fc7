/*
 * Wires the password-reset screen's views into the target activity and sends clicks from six views
 * to the target's single onClick(View): the get-code button, three clear icons, the find-password
 * button and the left text button. Because all six share one handler, the target tells them apart
 * by the view passed in. The constructor looks up each view by id from source through the Finder.
 * It keeps a private reference to every clickable view so that unbind can later detach its
 * listener. unbind may run only once, and after it the target's view fields are null.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of ForgetPasswordActivity onto the target; unbind clears them again.
 */
public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    /**
     * Held until unbind, and doubles as the sign that a binding is live, since unbind nulls it
     * last.
     */
    protected T target;

    /**
     * Private copies of each clickable view, kept so unbind can remove their listeners; five of
     * them are bound only for clicks and have no field on the target.
     */
    private View btnGetForgetCodeView;
    private View imgForgetTelephoneClearView;
    private View imgForgetPasswordClearView;
    private View imgForgetPasswordConfirmClearView;
    private View btnFindPasswordView;
    private View leftTextBtnView;

    public ForgetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes the required lookups throw, and the
        // quoted text names the field in that error, so a layout that drops an id fails at bind
        // time rather than later as a null.
        target.etTelephone = finder.findRequiredViewAsType(source, R.id.et_forget_telephone, "field 'etTelephone'", EditText.class);
        // The get-code button both fills a target field and gets a click handler, so it is found
        // once as a plain View and then cast, instead of being looked up twice.
        view = finder.findRequiredView(source, R.id.btn_get_forget_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = finder.castView(view, R.id.btn_get_forget_code, "field 'btnGetCode'", Button.class);
        btnGetForgetCodeView = view;
        // DebouncingOnClickListener ignores a repeat click until it re-enables itself, so a fast
        // double tap reaches onClick once; the anonymous class holds target until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCode = finder.findRequiredViewAsType(source, R.id.et_forget_code, "field 'etCode'", EditText.class);
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_forget_password, "field 'etPassword'", EditText.class);
        target.etPasswordConfirm = finder.findRequiredViewAsType(source, R.id.et_forget_password_confirm, "field 'etPasswordConfirm'", EditText.class);
        target.tvSendCode = finder.findRequiredViewAsType(source, R.id.tv_send_code_success, "field 'tvSendCode'", TextView.class);
        // The clear icons are bound only for clicks: no target field is set, so their View is kept
        // only in this class.
        view = finder.findRequiredView(source, R.id.img_forget_telephone_clear, "method 'onClick'");
        imgForgetTelephoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_forget_password_clear, "method 'onClick'");
        imgForgetPasswordClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_forget_password_confirm_clear, "method 'onClick'");
        imgForgetPasswordConfirmClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_find_password, "method 'onClick'");
        btnFindPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.left_text_btn, "method 'onClick'");
        leftTextBtnView = view;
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

        // Target fields are nulled first, so the activity stops referencing its views once
        // unbound.
        target.etTelephone = null;
        target.btnGetCode = null;
        target.etCode = null;
        target.etPassword = null;
        target.etPasswordConfirm = null;
        target.tvSendCode = null;

        // Removing each listener drops the view's hold on the target through the anonymous class;
        // the private reference is then dropped too.
        btnGetForgetCodeView.setOnClickListener(null);
        btnGetForgetCodeView = null;
        imgForgetTelephoneClearView.setOnClickListener(null);
        imgForgetTelephoneClearView = null;
        imgForgetPasswordClearView.setOnClickListener(null);
        imgForgetPasswordClearView = null;
        imgForgetPasswordConfirmClearView.setOnClickListener(null);
        imgForgetPasswordConfirmClearView = null;
        btnFindPasswordView.setOnClickListener(null);
        btnFindPasswordView = null;
        leftTextBtnView.setOnClickListener(null);
        leftTextBtnView = null;

        this.target = null;
    }
}
