/*
 * Connects RegistActivity's annotated fields to views in its layout and routes their clicks to its
 * onClick. The constructor looks up each view by id with ButterKnife's required lookups and casts
 * it to the field's type. For each of the nine clickable views it also installs a debouncing
 * listener and keeps the view so unbind can detach it. unbind reverses this in one pass: it nulls
 * the activity's fields, removes the listeners and drops the target. A second call then throws.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These nine fields keep only the clickable views, so unbind can remove their listeners. The
   * EditTexts get no listener here, so they are not kept.
   */
  private View loginNameClearView;

  private View validCodeClearView;

  private View getRegistCodeView;

  private View passwordClearView;

  private View passwordConfirmClearView;

  private View truenameClearView;

  private View registView;

  private View agreementView;

  private View loginView;

  public RegistActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view in turn; each view is stored in its own field right after the
    // lookup.
    View view;
    // A required lookup fails, using the description string, when the id is absent or the view has
    // the wrong type, so a layout missing any bound id fails at bind time.
    target.etTelphone = finder.findRequiredViewAsType(source, R.id.et_regist_tel, "field 'etTelphone'", EditText.class);
    // Clickable views are fetched as a plain View and then cast, so the same instance both fills
    // the field and receives the listener.
    view = finder.findRequiredView(source, R.id.img_regist_login_name_clear, "field 'imgLoginNameClear' and method 'onClick'");
    target.imgLoginNameClear = finder.castView(view, R.id.img_regist_login_name_clear, "field 'imgLoginNameClear'", ImageView.class);
    loginNameClearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All nine listeners call the same
    // target.onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etValidCode = finder.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etValidCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_regist_code_clear, "field 'imgValidCodeClear' and method 'onClick'");
    target.imgValidCodeClear = finder.castView(view, R.id.img_regist_code_clear, "field 'imgValidCodeClear'", ImageView.class);
    validCodeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_regist_code, "field 'btnGetRegistCode' and method 'onClick'");
    target.btnGetRegistCode = finder.castView(view, R.id.btn_get_regist_code, "field 'btnGetRegistCode'", Button.class);
    getRegistCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_regist_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_regist_password_clear, "field 'imgPasswordClear' and method 'onClick'");
    target.imgPasswordClear = finder.castView(view, R.id.img_regist_password_clear, "field 'imgPasswordClear'", ImageView.class);
    passwordClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordConfirm = finder.findRequiredViewAsType(source, R.id.et_regist_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_regist_password_confirm_clear, "field 'imgPasswordConfirmClear' and method 'onClick'");
    target.imgPasswordConfirmClear = finder.castView(view, R.id.img_regist_password_confirm_clear, "field 'imgPasswordConfirmClear'", ImageView.class);
    passwordConfirmClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTruename = finder.findRequiredViewAsType(source, R.id.et_regist_truename, "field 'etTruename'", EditText.class);
    view = finder.findRequiredView(source, R.id.img_regist_truename_clear, "field 'imgTruenameClear' and method 'onClick'");
    target.imgTruenameClear = finder.castView(view, R.id.img_regist_truename_clear, "field 'imgTruenameClear'", ImageView.class);
    truenameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button gets the same debouncing, so a fast repeat tap is dropped before it
    // reaches onClick.
    view = finder.findRequiredView(source, R.id.btn_regist_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist_regist, "field 'btnRegist'", Button.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = finder.castView(view, R.id.tv_regist_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_regist_login, "field 'tvLogin'", TextView.class);
    loginView = view;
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
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all fourteen bound fields so the activity no longer holds its views; touching any of
    // them afterwards throws NullPointerException.
    target.etTelphone = null;
    target.imgLoginNameClear = null;
    target.etValidCode = null;
    target.imgValidCodeClear = null;
    target.btnGetRegistCode = null;
    target.etPassword = null;
    target.imgPasswordClear = null;
    target.etPasswordConfirm = null;
    target.imgPasswordConfirmClear = null;
    target.etTruename = null;
    target.imgTruenameClear = null;
    target.btnRegist = null;
    target.tvAgreement = null;
    target.tvLogin = null;

    // Removes each listener before dropping the reference, so these views can no longer call back
    // into the activity.
    loginNameClearView.setOnClickListener(null);
    loginNameClearView = null;
    validCodeClearView.setOnClickListener(null);
    validCodeClearView = null;
    getRegistCodeView.setOnClickListener(null);
    getRegistCodeView = null;
    passwordClearView.setOnClickListener(null);
    passwordClearView = null;
    passwordConfirmClearView.setOnClickListener(null);
    passwordConfirmClearView = null;
    truenameClearView.setOnClickListener(null);
    truenameClearView = null;
    registView.setOnClickListener(null);
    registView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    // Cleared last; this is the state the guard above checks.
    this.target = null;
  }
}
