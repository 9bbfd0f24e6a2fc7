/*
 * Binds the comment detail screen's views into fields of the target activity. Each view is looked
 * up by id through the Finder and cast to its field type. Three clickable views are wired to the
 * target's onClick through debouncing listeners, and their references are kept so unbind can
 * detach them. unbind is meant to run once after the constructor; a second call throws because the
 * first one clears target.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoScrollListView;

public class CommentListDetailActivity_ViewBinding<T extends CommentListDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can null the target's fields; a null value means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Icon view kept only so unbind can remove the click listener set on it.
   */
  private View view2131624084;

  /**
   * User name view kept only so unbind can remove its click listener.
   */
  private View view2131624222;

  /**
   * Layout view kept only so unbind can remove its click listener; it has no field on the target.
   */
  private View view2131624075;

  public CommentListDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the description string when no view has this
    // id, so a layout without it stops binding here.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view2131624084 = view;
    // The debouncing listener drops a tap that arrives right after another, so quick double taps
    // do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are only looked up and cast, with no listener, so unbind just nulls
    // their fields.
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvLickCount = finder.findRequiredViewAsType(source, R.id.tv_lick_count, "field 'tvLickCount'", TextView.class);
    target.ivLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ivComment = finder.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCommentContent = finder.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.replyCommentList = finder.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", NoScrollListView.class);
    target.mEditText = finder.findRequiredViewAsType(source, R.id.circleEt, "field 'mEditText'", EditText.class);
    target.sendTv = finder.findRequiredViewAsType(source, R.id.sendTv, "field 'sendTv'", TextView.class);
    target.cancelTv = finder.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    target.editTextbody = finder.findRequiredViewAsType(source, R.id.edit_textbody, "field 'editTextbody'", LinearLayout.class);
    // The description names only the method because this view is bound to onClick but stored in no
    // target field.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view2131624075 = view;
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
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvPublishTime = null;
    target.tvLickCount = null;
    target.ivLike = null;
    target.tvCommentCount = null;
    target.ivComment = null;
    target.tvDelete = null;
    target.tvCommentContent = null;
    target.replyCommentList = null;
    target.mEditText = null;
    target.sendTv = null;
    target.cancelTv = null;
    target.editTextbody = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;

    this.target = null;
  }
}
