/*
 * Binds the licence activity's placeholder layout and image view, and routes upload-button clicks
 * through a debouncing listener to the activity's onClick. The constructor looks up each required
 * view by id and type. unbind reverses this by clearing both fields and the button's listener.
 * After the first unbind, target is null, so a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CreateEnterpriseUploadingLicenseActivity_ViewBinding<T extends CreateEnterpriseUploadingLicenseActivity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove the listener set on it.
   */
  private View view2131624280;

  public CreateEnterpriseUploadingLicenseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llUploadingLicenseShow = finder.findRequiredViewAsType(source, R.id.ll_create_enterprise_uploading_license_show, "field 'llUploadingLicenseShow'", LinearLayout.class);
    target.ivUploadingLicense = finder.findRequiredViewAsType(source, R.id.iv_create_enterprise_uploading_license, "field 'ivUploadingLicense'", ImageView.class);
    view2131624280 = finder.findRequiredView(source, R.id.btn_create_enterprise_uploading_license, "method 'onClick'");
    // Clicks pass through DebouncingOnClickListener before reaching the activity.
    view2131624280.setOnClickListener(new DebouncingOnClickListener() {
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

    target.llUploadingLicenseShow = null;
    target.ivUploadingLicense = null;

    view2131624280.setOnClickListener(null);
    view2131624280 = null;

    // Clearing the target here makes any later unbind call fail the check above.
    this.target = null;
  }
}
