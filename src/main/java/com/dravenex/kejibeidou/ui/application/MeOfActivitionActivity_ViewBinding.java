/*
 * Connects MeOfActivitionActivity to its layout. The constructor looks up each annotated view by
 * id, casts it to the field's type, stores it on the target, and gives the five clickable views
 * listeners that forward to target.onClick. The five view fields keep those clickable views so
 * that unbind can detach their listeners. unbind then clears every target field and the target
 * reference, after which this binding cannot be used again.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.JumpCommonItemView;

public class MeOfActivitionActivity_ViewBinding<T extends MeOfActivitionActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Keeps the back button so that unbind can remove its listener; the four fields below do the
   * same for the four list items.
   */
  private View view2131624076;

  private View view2131624526;

  private View view2131624527;

  private View view2131624528;

  private View view2131624529;

  public MeOfActivitionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source, and the quoted text names
    // the field, and the method where one is bound, in that error; the cast variant also fails if
    // the view has a different type.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    view2131624076 = view;
    // The debouncing listener drops a click that follows another too closely, then passes the
    // tapped view to the activity's onClick, whose switch tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAbove = finder.findRequiredViewAsType(source, R.id.rl_above, "field 'rlAbove'", RelativeLayout.class);
    target.rlBelow = finder.findRequiredViewAsType(source, R.id.rl_below, "field 'rlBelow'", RelativeLayout.class);
    target.btnPersonal = finder.findRequiredViewAsType(source, R.id.btn_personal, "field 'btnPersonal'", RadioButton.class);
    target.btnCompany = finder.findRequiredViewAsType(source, R.id.btn_company, "field 'btnCompany'", RadioButton.class);
    target.rgpHomepage = finder.findRequiredViewAsType(source, R.id.rgp_homepage, "field 'rgpHomepage'", RadioGroup.class);
    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    // The field and the stored view come from the same lookup, so the view whose listener unbind
    // clears is the one the activity holds.
    view = finder.findRequiredView(source, R.id.jumpCommonItemView_my_join_activiton, "field 'jumpCommonItemViewMyJoinActiviton' and method 'onClick'");
    target.jumpCommonItemViewMyJoinActiviton = finder.castView(view, R.id.jumpCommonItemView_my_join_activiton, "field 'jumpCommonItemViewMyJoinActiviton'", JumpCommonItemView.class);
    view2131624526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jumpCommonItemView_iam_guest, "field 'jumpCommonItemViewIamGuest' and method 'onClick'");
    target.jumpCommonItemViewIamGuest = finder.castView(view, R.id.jumpCommonItemView_iam_guest, "field 'jumpCommonItemViewIamGuest'", JumpCommonItemView.class);
    view2131624527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPersonal = finder.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.jumpCommonItemView_company_publish_activition, "field 'jumpCommonItemViewCompanyPublishActivition' and method 'onClick'");
    target.jumpCommonItemViewCompanyPublishActivition = finder.castView(view, R.id.jumpCommonItemView_company_publish_activition, "field 'jumpCommonItemViewCompanyPublishActivition'", JumpCommonItemView.class);
    view2131624528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jumpCommonItemView_company_manage_activition, "field 'jumpCommonItemViewCompanyManageActivition' and method 'onClick'");
    target.jumpCommonItemViewCompanyManageActivition = finder.castView(view, R.id.jumpCommonItemView_company_manage_activition, "field 'jumpCommonItemViewCompanyManageActivition'", JumpCommonItemView.class);
    view2131624529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are nulled, any activity code that reads the view fields after unbind gets null.
    target.tvName = null;
    target.leftBtn = null;
    target.rlAbove = null;
    target.rlBelow = null;
    target.btnPersonal = null;
    target.btnCompany = null;
    target.rgpHomepage = null;
    target.ivHeadIcon = null;
    target.jumpCommonItemViewMyJoinActiviton = null;
    target.jumpCommonItemViewIamGuest = null;
    target.llPersonal = null;
    target.jumpCommonItemViewCompanyPublishActivition = null;
    target.jumpCommonItemViewCompanyManageActivition = null;
    target.llCompany = null;

    // Removing the listeners drops the anonymous listeners, and with them their reference to the
    // target, from the views.
    view2131624076.setOnClickListener(null);
    view2131624076 = null;
    view2131624526.setOnClickListener(null);
    view2131624526 = null;
    view2131624527.setOnClickListener(null);
    view2131624527 = null;
    view2131624528.setOnClickListener(null);
    view2131624528 = null;
    view2131624529.setOnClickListener(null);
    view2131624529 = null;

    this.target = null;
  }
}
