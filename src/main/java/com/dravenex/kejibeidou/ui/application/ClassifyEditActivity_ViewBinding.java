/*
 * Looks up the activity's six views in the given source and assigns them to its fields, failing if
 * any is missing or of the wrong type. The field and subject radio buttons are also kept here and
 * given click listeners that forward to the activity's onClick. unbind reverses all of this and
 * may run only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

public class ClassifyEditActivity_ViewBinding<T extends ClassifyEditActivity> implements Unbinder {
  protected T target;

  private View view2131624757;

  private View view2131624758;

  public ClassifyEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bgaFlowLayout = finder.findRequiredViewAsType(source, R.id.fl_user_classifys, "field 'bgaFlowLayout'", BGAFlowLayout.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup_activity_classifyEdit, "field 'radioGroup'", RadioGroup.class);
    // Found as a plain View first, because the same view both fills the field and receives the
    // click listener.
    view = finder.findRequiredView(source, R.id.radioButton_field_activity_classifyEdit, "field 'field' and method 'onClick'");
    target.field = finder.castView(view, R.id.radioButton_field_activity_classifyEdit, "field 'field'", RadioButton.class);
    view2131624757 = view;
    // The debouncing listener forwards the click to onClick, which rebuilds the adapter for the
    // field tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioButton_subject_activity_classifyEdit, "field 'subject' and method 'onClick'");
    target.subject = finder.castView(view, R.id.radioButton_subject_activity_classifyEdit, "field 'subject'", RadioButton.class);
    view2131624758 = view;
    // The same forwarding for the subject button, whose onClick case rebuilds the adapter over
    // subjectList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_classify_edit, "field 'listView'", ListView.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_noDataView_activity_select_classify, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgaFlowLayout = null;
    target.radioGroup = null;
    target.field = null;
    target.subject = null;
    target.listView = null;
    target.linearLayout = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are
    // already null.
    view2131624757.setOnClickListener(null);
    view2131624757 = null;
    view2131624758.setOnClickListener(null);
    view2131624758 = null;

    this.target = null;
  }
}
