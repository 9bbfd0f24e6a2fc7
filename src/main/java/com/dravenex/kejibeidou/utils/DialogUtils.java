/*
 * Builds and shows a modal dialog for sharing an item into a chat session. The recipient's avatar
 * and name come from the TCSession, while the title and a bracketed type label come from the
 * ShareEntity. The user can also type a note. Cancel and send both dismiss the dialog and then
 * call the ShareDialogListener, and send also passes the trimmed note.
 */
package com.dravenex.kejibeidou.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.inter.ShareDialogListener;
import com.cynora.thinkchatsdk.entity.TCSession;

/**
 * 分享箱
 */
public class DialogUtils {
  /**
   * Shows the dialog immediately and returns nothing, so the caller learns the outcome only
   * through listener. A back press still cancels it, and then neither listener method is called.
   */
  public static void showShareCardDialog(final Context context, TCSession mTCSession,
      final ShareEntity mShareEntity, final ShareDialogListener listener) {
    final AlertDialog shareDlg = new AlertDialog.Builder(context).create();
    // Showing first creates the window whose flags are changed below; the content view is set
    // afterwards on that same window.
    shareDlg.show();
    //清除标志，使对话框中的输入框可以获取焦点并弹出键盘
    shareDlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    //显示软键盘
    shareDlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    shareDlg.setCanceledOnTouchOutside(false);
    // Card shares use dialog_share_card and all others use dialog_share_other. Both layouts need
    // every id looked up below, since a missing one gives null and fails on first use.
    if (ShareEntity.isCard(mShareEntity.type)) {
      shareDlg.setContentView(R.layout.dialog_share_card);
    } else {
      shareDlg.setContentView(R.layout.dialog_share_other);
    }
    final LinearLayout bgLlLayout = (LinearLayout) shareDlg.findViewById(R.id.bg_llayout);
    final ImageView imgToLogo =
            (ImageView) shareDlg.getWindow().findViewById(R.id.img_share_dialog_to_logo);
    final TextView tvToName = (TextView) shareDlg.getWindow().findViewById(R.id.tv_share_dialog_to_name);
    final TextView tvShareType =
        (TextView) shareDlg.getWindow().findViewById(R.id.tv_share_dialog_type);
    final TextView tvShareIntro =
        (TextView) shareDlg.getWindow().findViewById(R.id.tv_share_dialog_intro);
    final EditText etShareContent =
            (EditText) shareDlg.getWindow().findViewById(R.id.et_share_dialog_content);
    final Button btnCancel = (Button) shareDlg.getWindow().findViewById(R.id.btn_cancel);
    final Button btnConfirm = (Button) shareDlg.getWindow().findViewById(R.id.btn_send);

    // The panel width is 85% of the screen width, truncated to int; for example, 1080 px gives 918
    // px. The height wraps its content.
    bgLlLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(BaseApplication.getBaseApplication().getScreenWidth()* 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

    // Chat type 100 uses the personal default header as both placeholder and error image; any
    // other type uses the group default.
    if(mTCSession.getChatType() == 100){
      ImageLoader.getInstance().display(context, mTCSession.getSessionHead(), imgToLogo,
              R.drawable.img_default_header, R.drawable.img_default_header);
    }else{
      ImageLoader.getInstance().display(context, mTCSession.getSessionHead(), imgToLogo,
              R.drawable.img_group_default_header, R.drawable.img_group_default_header);
    }
    tvToName.setText(mTCSession.getSessionName());
    tvShareIntro.setText(mShareEntity.shareTitle);
    int shareType = mShareEntity.type;
    // type holds a ShareEntity.TYPE ordinal, so reordering that enum changes which label appears.
    // SHARE_USER and SHARE_CARD get the same label, and an unmatched type leaves the label as
    // inflated.
    if (shareType == ShareEntity.TYPE.SHARE_ADVISORY.ordinal()) {
      tvShareType.setText("[资讯]");
    } else if(shareType == ShareEntity.TYPE.SHARE_PROJECT.ordinal()) {
      tvShareType.setText("[项目]");
    }else if(shareType == ShareEntity.TYPE.SHARE_PAPER.ordinal()) {
      tvShareType.setText("[论文]");
    }else if(shareType == ShareEntity.TYPE.SHARE_PATENT.ordinal()) {
      tvShareType.setText("[专利]");
    }else if(shareType == ShareEntity.TYPE.SHARE_STORY.ordinal()) {
      tvShareType.setText("[故事]");
    }else if(shareType == ShareEntity.TYPE.SHARE_USER.ordinal()){
      tvShareType.setText("[个人名片]");
    }else if(shareType == ShareEntity.TYPE.SHARE_CARD.ordinal()){
      tvShareType.setText("[个人名片]");
    }else if(shareType == ShareEntity.TYPE.SHARE_Enterprise.ordinal()){
      tvShareType.setText("[企业名片]");
    }else if(shareType == ShareEntity.TYPE.SHARE_ACTIVITION.ordinal()){
        tvShareType.setText("[活动]");
    }else if(shareType == ShareEntity.TYPE.SHARE_PRODUCT.ordinal()){
      tvShareType.setText("[产品]");
    }else if(shareType == ShareEntity.TYPE.SHARE_REPORT.ordinal()){
      tvShareType.setText("[报道]");
    }else if(shareType == ShareEntity.TYPE.SHARE_DEMAND.ordinal()){
      tvShareType.setText("[需求]");
    }

    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the listener always sees a closed
        // dialog.
        shareDlg.dismiss();
        listener.onCancelClick();
      }
    });

    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareDlg.dismiss();
        //把附言交给回调处理
        String content = etShareContent.getText().toString().trim();
        listener.onConfirmClick(mShareEntity, content);
      }
    });
  }
}
