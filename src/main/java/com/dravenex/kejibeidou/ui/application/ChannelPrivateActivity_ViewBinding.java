package com.dravenex.kejibeidou.ui.application;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoScrollGridView;
import com.dravenex.kejibeidou.view.NoScrollListView;

/**
 * The constructor looks up five required views in source by id and assigns each to its activity
 * field, cast to its declared type: the selected-channel grid, the two radio buttons, their radio
 * group and the unselected-channel list. The quoted field names appear in the error if a view is
 * missing. unbind nulls all five fields and then its own target, so calling it a second time
 * throws IllegalStateException.
 */
public class ChannelPrivateActivity_ViewBinding<T extends ChannelPrivateActivity> implements Unbinder {
  protected T target;

  public ChannelPrivateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvUserChannel = finder.findRequiredViewAsType(source, R.id.gv_user_channel, "field 'gvUserChannel'", NoScrollGridView.class);
    target.rbChannel = finder.findRequiredViewAsType(source, R.id.rb_channel, "field 'rbChannel'", RadioButton.class);
    target.rbPeriodical = finder.findRequiredViewAsType(source, R.id.rb_periodical, "field 'rbPeriodical'", RadioButton.class);
    target.rgChannelButtonGroup = finder.findRequiredViewAsType(source, R.id.rg_channel_button_group, "field 'rgChannelButtonGroup'", RadioGroup.class);
    target.lvNoChannel = finder.findRequiredViewAsType(source, R.id.lv_no_channel, "field 'lvNoChannel'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvUserChannel = null;
    target.rbChannel = null;
    target.rbPeriodical = null;
    target.rgChannelButtonGroup = null;
    target.lvNoChannel = null;

    this.target = null;
  }
}
