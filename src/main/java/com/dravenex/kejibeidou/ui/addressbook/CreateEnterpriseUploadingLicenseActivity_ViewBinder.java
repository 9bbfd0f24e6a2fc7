/*
 * ButterKnife calls this factory to bind the activity; it only wraps the target, finder and source
 * in a new CreateEnterpriseUploadingLicenseActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateEnterpriseUploadingLicenseActivity_ViewBinder implements ViewBinder<CreateEnterpriseUploadingLicenseActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateEnterpriseUploadingLicenseActivity target, Object source) {
    return new CreateEnterpriseUploadingLicenseActivity_ViewBinding<>(target, finder, source);
  }
}
