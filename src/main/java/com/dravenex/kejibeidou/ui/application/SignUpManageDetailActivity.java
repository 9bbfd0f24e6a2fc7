/*
 * Shows one sign-up's details and, for a sign-up still awaiting review, lets the reviewer approve
 * it or reject it with a reason. The intent supplies the review tag, the sign-up code, an optional
 * chat notification and an enterprise code, which falls back to the current enterprise's id.
 * initData chooses between the approve/reject buttons and a disabled passed state. setMoreAction
 * then loads the details from the server. A successful review broadcasts list refreshes, closes
 * the screen and clears related notifications.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.dialogplus.DialogPlus;
import com.dravenex.dialogplus.NegativeDialog;
import com.dravenex.dialogplus.OnClickListener;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.MyJoinEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SignUpShowView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看报名详情界面
 */
public class SignUpManageDetailActivity extends BaseWithTitleActivity {
    /**
     * Extra keys callers use for the tag, sign-up code and enterprise code; the notification is
     * read under the literal key "notify" instead.
     */
    public static final String SIGN_UP_TAG = "signUpTag";
    public static final String SIGN_UP_CODE = "signUPCode";
    public static final String ENTERPRISE_CODE = "enterpriseCode";
    @BindView(R.id.imageView_publisherGraphics_activity_signUpManageDetail)
    ImageView publisherGraphicsImageView;
    @BindView(R.id.textView_publisherName_activity_signUpManageDetail)
    TextView publisherNameTextView;
    @BindView(R.id.textView_publishTime_activity_signUpManageDetail)
    TextView publishTimeTextView;
    @BindView(R.id.textView_userName_activity_signUpManageDetail)
    TextView userNameTextView;
    @BindView(R.id.textView_mobile_activity_signUpManageDetail)
    TextView userMobileTextView;
    @BindView(R.id.linearLayout_activity_signUpManageDetail)
    LinearLayout linearLayout;
    @BindView(R.id.include_bottom_button)
    RelativeLayout stateRelativeLayout;
    @BindView(R.id.btn_click_handle)
    Button stateButton;
    @BindView(R.id.action_positive_negative)
    LinearLayout confirmLinearLayout;
    private Dialog dialog;
    /**
     * 1 means awaiting review; any other value, including the -1 default when the extra is
     * missing, shows the passed state.
     */
    private int signUpTag;
    private String signUpCode;
    /**
     * The chat notification that opened this screen, if any; it is deleted after a successful
     * review.
     */
    private TCNotifyVo notify;
    private String enterpriseCode;
    private DialogPlus dialogPlus;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        Intent intent = getIntent();
        signUpTag = intent.getIntExtra(SIGN_UP_TAG, -1);
        signUpCode = intent.getStringExtra(SIGN_UP_CODE);
        notify = (TCNotifyVo) intent.getSerializableExtra("notify");
        enterpriseCode = intent.getStringExtra(ENTERPRISE_CODE);
        // An empty or missing enterprise code is replaced by the application's current enterprise
        // id before any review request is built.
        if(StringUtils.isEmpty(enterpriseCode)){
            enterpriseCode = BaseApplication.getBaseApplication().getEnterprise().getId();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_regist_activity_detail);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "报名详情", "");
        // One progress dialog is shared by the load and review requests, so initData must run
        // before setMoreAction or a button click uses it.
        dialog = getProgressDialog("", "");
        if (signUpTag == 1) {//报名待审核
            //展示审核按钮
            stateRelativeLayout.setVisibility(View.GONE);
            confirmLinearLayout.setVisibility(View.VISIBLE);
        } else {//报名已审核
            //展示状态
            stateRelativeLayout.setVisibility(View.VISIBLE);
            confirmLinearLayout.setVisibility(View.GONE);
            // An already reviewed sign-up shows a greyed, non-clickable button instead of the
            // approve and reject actions.
            stateButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
            stateButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
            stateButton.setText("已通过");
            stateButton.setClickable(false);
        }
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    /**
     * Positive approves at once with state "2"; negative first opens a dialog to collect a
     * rejection reason.
     */
    @OnClick({2131624146, R.id.button_positive, R.id.button_negative})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_positive://同意报名
                uploadData("2", null);
                break;
            case R.id.button_negative://拒绝报名
                dialogPlus = DialogPlus.newDialogPlus(mActivity)
                        .setDialog(new NegativeDialog(mActivity))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(String content, View view) {
                                switch (view.getId()) {
                                    case R.id.positive:
                                        // Rejection needs a non-blank reason: empty or
                                        // whitespace-only text keeps the dialog open, otherwise
                                        // the trimmed text is sent with state "3".
                                        if (content.trim().length() > 0) {
                                            uploadData("3", content.trim());
                                            dialogPlus.dismiss();
                                        }
                                        break;
                                    case R.id.negative:
                                        dialogPlus.dismiss();
                                        break;
                                }
                            }
                        }).create();
                dialogPlus.show();
                break;
        }
    }

    /**
     * 获取用户报名详情
     */
    private void getDataFromServer() {
        // Posts the sign-up code to fetch the detail; the progress dialog is dismissed on both
        // success and failure.
        dialog.show();
        String url = "http://www.app-server.example/activity/signup/detail";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", signUpCode);
        postDataForEntity(url, params, new CallBack<MyJoinEntity>() {
            @Override
            public void onSuccess(MyJoinEntity data) {
                // Without a sign-up object the views stay unfilled, but the dialog is still
                // dismissed.
                if (data.getSigUp() != null) {
                    publisherNameTextView.setText(data.getSigUp().getUserName());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, data.getSigUp().getUserImg(), publisherGraphicsImageView);
                    userNameTextView.setText("姓名:" + data.getSigUp().getName());
                    userMobileTextView.setText("手机号:" + data.getSigUp().getMobile());
                    publishTimeTextView.setText("报名时间: " + data.getSigUp().getCreateTime());
                    // Each extend entry adds one SignUpShowView row with its display name and
                    // value, in list order; two entries add two rows below the fixed fields.
                    if (data.getSigUp().getExtend() != null && !data.getSigUp().getExtend().isEmpty()) {
                        for (int i = 0; i < data.getSigUp().getExtend().size(); i++) {
                            SignUpShowView signUpShowView = new SignUpShowView(mActivity, ((Extend) data.getSigUp().getExtend().get(i)).getFieldShowName(), ((Extend) data.getSigUp().getExtend().get(i)).getFieldValue());
                            linearLayout.addView(signUpShowView);
                        }
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }

    /**
     * checkState is "2" to approve or "3" to reject; checkText is added only for "3", so an
     * approval sends no checkText key.
     */
    private void uploadData(String checkState, String checkText) {
        dialog.show();
        // The enterprise code and a fixed role id go in the query string, while the sign-up code
        // and state go in the posted parameters.
        String url = "http://www.app-server.example/activity/signup/check?enterpriseCode=" + enterpriseCode + "&roleId=2";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", signUpCode);
        params.put("checkState", checkState);
        if (checkState.equals("3")) {
            params.put("checkText", checkText);
        }
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // These broadcasts let list screens that listen for these actions reload after the
                // review.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                finish();
                dialog.dismiss();
                // When the screen was opened from a notification, that notification is deleted
                // through the chat manager and a broadcast asks the system message views to
                // refresh.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                if (!StringUtils.isEmpty(signUpCode)) {
                    // Also passes the sign-up code with the fixed value "27" to
                    // ChatManageActivity's notification cleanup.
                    ChatManageActivity.deleteNotifyBaseOperation("27", signUpCode);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the screen stays open with the server's message shown, so the
                // reviewer can try again.
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }
}
