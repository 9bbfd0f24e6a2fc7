/*
 * Fills each view field of a WebDetailsActivity from its layout id when constructed, and sets
 * every one of them back to null in unbind. findRequiredViewAsType fails when a view is missing or
 * has another type, and the quoted field description names the failing field in that error. The
 * binding holds its target only between construction and unbind, and unbind can succeed once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

public class WebDetailsActivity_ViewBinding<T extends WebDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that have already been cleared.
   */
  protected T target;

  public WebDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_web_details_title, "field 'tvTitle'", TextView.class);
    target.tvScanCount = finder.findRequiredViewAsType(source, R.id.tv_scan_count, "field 'tvScanCount'", TextView.class);
    target.imgPublishHeader = finder.findRequiredViewAsType(source, R.id.img_details_publish_header, "field 'imgPublishHeader'", ImageView.class);
    target.tvPublicName = finder.findRequiredViewAsType(source, R.id.tv_details_public_name, "field 'tvPublicName'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_details_content, "field 'wvContent'", WebView.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.tblWebDetails = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tblWebDetails'", TabLayout.class);
    target.vpWebDetails = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'vpWebDetails'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvScanCount = null;
    target.imgPublishHeader = null;
    target.tvPublicName = null;
    target.wvContent = null;
    target.flLabel = null;
    target.tblWebDetails = null;
    target.vpWebDetails = null;

    // Clearing target last is what makes a later unbind hit the check above.
    this.target = null;
  }
}
