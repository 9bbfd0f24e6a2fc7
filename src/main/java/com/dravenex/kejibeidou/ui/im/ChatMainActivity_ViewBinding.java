/*
 * Binds a ChatMainActivity's views to its fields and sends clicks on eleven of them to the
 * activity's onClick, then undoes all of it in unbind. The constructor looks each view up in
 * source through the Finder and casts it where the field needs a type. Each clickable view is also
 * kept in a private field of this class so that unbind can later detach its listener. unbind works
 * once after construction: it clears the activity's fields, removes every listener set here and
 * drops the target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ResizeLayout;

/**
 * The type bound lets the binding write the view fields of, and call onClick on, ChatMainActivity
 * or any subclass of it.
 */
public class ChatMainActivity_ViewBinding<T extends ChatMainActivity> implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the ten view fields after it each keep one clickable view found in the
   * constructor, so that unbind can remove its click listener; all are null after unbind.
   */
  private View view2131624930;

  private View view2131624931;

  private View view2131624834;

  private View view2131624832;

  private View view2131624831;

  private View view2131624828;

  private View view2131624833;

  private View view2131624837;

  private View view2131624836;

  private View view2131624838;

  private View view2131624839;

  /**
   * Each lookup goes through findRequiredView or findRequiredViewAsType, so a view that is missing
   * from source, or is of the wrong type, stops binding with an exception. The quoted strings name
   * the field and method for that error.
   */
  public ChatMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once as a plain View and then cast.
    // The same instance can then be stored, get a listener and be stored again for unbind.
    view = finder.findRequiredView(source, R.id.img_chat_title_left, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.img_chat_title_left, "field 'btnBack'", ImageView.class);
    view2131624930 = view;
    // DebouncingOnClickListener hands clicks to doClick and filters rapid repeat clicks. Every
    // listener here forwards the clicked view to the same target.onClick, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_chat_title_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.img_chat_title_right, "field 'imgRight'", ImageView.class);
    view2131624931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display are bound with findRequiredViewAsType, which finds and casts in one
    // step and sets no listener.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_chat_title_title, "field 'tvTitle'", TextView.class);
    target.tvTitleLabel = finder.findRequiredViewAsType(source, R.id.tv_chat_title_label, "field 'tvTitleLabel'", TextView.class);
    target.lvChatMain = finder.findRequiredViewAsType(source, R.id.lv_chat_main, "field 'lvChatMain'", ListView.class);
    view = finder.findRequiredView(source, R.id.btn_chat_box_send, "field 'btnMsgSend' and method 'onClick'");
    target.btnMsgSend = finder.castView(view, R.id.btn_chat_box_send, "field 'btnMsgSend'", Button.class);
    view2131624834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMessageEdit = finder.findRequiredViewAsType(source, R.id.rl_message_edit, "field 'rlMessageEdit'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tgbtn_face, "field 'tgbtnFace' and method 'onClick'");
    target.tgbtnFace = finder.castView(view, R.id.tgbtn_face, "field 'tgbtnFace'", ToggleButton.class);
    view2131624832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text box also forwards its clicks, so onClick receives taps on the input field as well
    // as on buttons.
    view = finder.findRequiredView(source, R.id.et_chat_box_edit, "field 'etContent' and method 'onClick'");
    target.etContent = finder.castView(view, R.id.et_chat_box_edit, "field 'etContent'", EditText.class);
    view2131624831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tgbtn_chat_box_info, "field 'tgbtnMessageVoice' and method 'onClick'");
    target.tgbtnMessageVoice = finder.castView(view, R.id.tgbtn_chat_box_info, "field 'tgbtnMessageVoice'", ToggleButton.class);
    view2131624828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnPressToVoice = finder.findRequiredViewAsType(source, R.id.btn_chat_box_voice, "field 'btnPressToVoice'", Button.class);
    view = finder.findRequiredView(source, R.id.btn_chat_box_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_chat_box_add, "field 'btnAdd'", Button.class);
    view2131624833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mChatExpraLayout is stored as a plain View with no cast, so any view class under that id is
    // accepted.
    target.mChatExpraLayout = finder.findRequiredView(source, R.id.chat_box_layout_expra, "field 'mChatExpraLayout'");
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = finder.castView(view, R.id.chat_box_expra_btn_camera, "field 'btnCamera'", Button.class);
    view2131624837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_picture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.chat_box_expra_btn_picture, "field 'btnPicture'", Button.class);
    view2131624836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_card, "field 'btnCard' and method 'onClick'");
    target.btnCard = finder.castView(view, R.id.chat_box_expra_btn_card, "field 'btnCard'", Button.class);
    view2131624838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_box_expra_btn_experssion, "field 'btnEmotion' and method 'onClick'");
    target.btnEmotion = finder.castView(view, R.id.chat_box_expra_btn_experssion, "field 'btnEmotion'", Button.class);
    view2131624839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpEmotion = finder.findRequiredViewAsType(source, R.id.imagepager, "field 'vpEmotion'", ViewPager.class);
    target.llCircle = finder.findRequiredViewAsType(source, R.id.circlelayout, "field 'llCircle'", LinearLayout.class);
    target.rlEmotion = finder.findRequiredViewAsType(source, R.id.emotionlayout, "field 'rlEmotion'", RelativeLayout.class);
    // rootLayout and resizeChatContent must be ResizeLayout instances; any other view class under
    // those ids fails the cast.
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.chat_root_layout, "field 'rootLayout'", ResizeLayout.class);
    target.resizeChatContent = finder.findRequiredViewAsType(source, R.id.resize_chat_content, "field 'resizeChatContent'", ResizeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and checking it for null makes a second unbind fail with
    // IllegalStateException, rather than a NullPointerException on the first field write.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these writes, any activity code that reads these fields sees null.
    target.btnBack = null;
    target.imgRight = null;
    target.tvTitle = null;
    target.tvTitleLabel = null;
    target.lvChatMain = null;
    target.btnMsgSend = null;
    target.rlMessageEdit = null;
    target.tgbtnFace = null;
    target.etContent = null;
    target.tgbtnMessageVoice = null;
    target.btnPressToVoice = null;
    target.btnAdd = null;
    target.mChatExpraLayout = null;
    target.btnCamera = null;
    target.btnPicture = null;
    target.btnCard = null;
    target.btnEmotion = null;
    target.vpEmotion = null;
    target.llCircle = null;
    target.rlEmotion = null;
    target.rootLayout = null;
    target.resizeChatContent = null;

    // Each anonymous listener captures target, so removing it cuts the link from the view back to
    // the activity.
    view2131624930.setOnClickListener(null);
    view2131624930 = null;
    view2131624931.setOnClickListener(null);
    view2131624931 = null;
    view2131624834.setOnClickListener(null);
    view2131624834 = null;
    view2131624832.setOnClickListener(null);
    view2131624832 = null;
    view2131624831.setOnClickListener(null);
    view2131624831 = null;
    view2131624828.setOnClickListener(null);
    view2131624828 = null;
    view2131624833.setOnClickListener(null);
    view2131624833 = null;
    view2131624837.setOnClickListener(null);
    view2131624837 = null;
    view2131624836.setOnClickListener(null);
    view2131624836 = null;
    view2131624838.setOnClickListener(null);
    view2131624838 = null;
    view2131624839.setOnClickListener(null);
    view2131624839 = null;

    // Clearing target last is what arms the already-cleared check at the top.
    this.target = null;
  }
}
