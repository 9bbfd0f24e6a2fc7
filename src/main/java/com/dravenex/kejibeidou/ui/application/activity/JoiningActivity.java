/*
 * Runs an event sign-up form. It reads the activity code, a state, a list of extra fields, a
 * sign-up code and a notification from the starting Intent. It shows the name and mobile of the
 * logged-in user, adds one SignUpView for each extra field, and on the button validates the input
 * and posts it. State 1 creates a new sign-up. State 2 edits one that was already sent, and on
 * success broadcasts refresh and finish intents and clears the related notifications.
 * initPreViewAction has to run before initViews, which reads extendArrayList and signUpState.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.view.SignUpView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JoiningActivity extends BaseWithTitleActivity {

    @BindView(R.id.editText_participant_activity_joining)
    EditText participant;
    @BindView(R.id.editText_mobile_activity_joining)
    EditText mobile;
    @BindView(R.id.btn_click_handle)
    Button button;
    @BindView(R.id.linearLayout_activity_joining)
    LinearLayout linearLayout;
    /**
     * Any other value, such as the default 0 when the extra is absent, adds no extra fields, keeps
     * the button text from the layout, and submits nothing after validation passes.
     */
    private int signUpState;   // 1 表示报名；2 表示重新报名
    private ArrayList<Extend> extendArrayList = new ArrayList<>();
    private String activityCode;
    private Dialog progressDialog;
    private String participantName, mobileNum;
    private String signupCode;
    private TCNotifyVo notify;

    /**
     * The views keep the order of extendArrayList, and that order sets the numbering of the
     * uploaded fields.
     */
    private ArrayList<SignUpView> signUpViewArrayList = new ArrayList<>();
    private ArrayList<Extend> uploadExtendArrayList = new ArrayList<>();
    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        Intent intent = getIntent();
        activityCode = intent.getStringExtra("activityCode");
        signUpState = intent.getIntExtra("signUpState", 0);
        extendArrayList = (ArrayList<Extend>) intent.getSerializableExtra("extendList");
        signupCode = intent.getStringExtra("signUpCode");
        notify = (TCNotifyVo) intent.getSerializableExtra("notify");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_joining);
        ButterKnife.bind(mActivity);
        progressDialog = getProgressDialog("", "");
        participant.setText(mApplication.getLoginUser().getName());
        mobile.setText(mApplication.getLoginUser().getLoginName());

        // State 1 builds empty fields labelled with getName. State 2 prefills each field from the
        // earlier submission, with getFieldShowName as the label and getFieldValue as the text.
        if (!extendArrayList.isEmpty()&&signUpState == 1) {
            for (int i = 0; i < extendArrayList.size(); i++) {
                SignUpView signUpView = new SignUpView(mActivity, extendArrayList.get(i).getName());
                linearLayout.addView(signUpView);
                signUpViewArrayList.add(signUpView);
            }
        }
        if (!extendArrayList.isEmpty()&&signUpState == 2) {
            for (int i = 0; i < extendArrayList.size(); i++) {
                SignUpView signUpView = new SignUpView(mActivity, extendArrayList.get(i).getFieldShowName(),extendArrayList.get(i).getFieldValue());
                linearLayout.addView(signUpView);
                signUpViewArrayList.add(signUpView);
            }
        }
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我要报名", "");
        if (signUpState == 1) {
            button.setText("报名");
        } else if (signUpState == 2) {
            button.setText("重新报名");
        }
    }

    @OnClick({R.id.leftlayout,R.id.btn_click_handle})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.btn_click_handle:
                verify();
                break;
        }
    }

    @Override
    protected void setMoreAction() {

    }

    private void verify() {
        // Emptiness is checked on the trimmed text, but the stored name keeps its spaces, so " Li
        // " is sent as " Li ".
        if (StringUtils.isEmpty(participant.getText().toString().trim())) {
            showShortToast("用户名不能为空");
            return;
        } else {
            participantName = participant.getText().toString();
        }
        final String tel = mobile.getText().toString().trim();
        // The mobile is checked and stored in trimmed form.
        if (VerificationUtils.isMobileNO(tel) == true) {
            mobileNum = mobile.getText().toString().trim();
        } else {
            showShortToast("请输入正确的手机号码");
            return;
        }

        // Counting starts at 1 before each check, so the first view is sent as "Extend1" and the
        // second as "Extend2". Field names come from position, not from the received Extend
        // entries.
        int extendNum = 0;
        // Cleared on every attempt so that pressing the button again does not append the same
        // fields twice.
        uploadExtendArrayList.clear();
        for (SignUpView signUpView: signUpViewArrayList) {
            extendNum++;
            // The first empty field stops the submission with its title in the toast; nothing is
            // posted.
            if (StringUtils.isEmpty(signUpView.getText())) {
                showShortToast(signUpView.getTitle()+"不能为空");
                return;
            } else {
                Extend extend = new Extend();
                extend.setFieldName("Extend"+extendNum);
                extend.setFieldValue(signUpView.getText());
                uploadExtendArrayList.add(extend);
            }
        }

        switch (signUpState) {
            case 1:
                // 上传报名信息
                uploadData();
                break;
            case 2:
                // 重新报名，编辑已提交的报名信息
                edit();
                break;
        }

    }

    private void uploadData() {
        // The dialog appears only on the create path and is dismissed on both success and failure.
        progressDialog.show();
        String url = "http://www.appserver.example/activity/Signup/Create";
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("name", participantName);
        map.put("mobile", mobileNum);
        map.put("extends", uploadExtendArrayList);
        postDataForEntity(url, map,new CallBack<MessagesEntity>(){
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                // RESULT_OK tells the starting screen that a sign-up was created.
                setResult(RESULT_OK);
                finish();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

    private void edit() {
        // An edit is keyed by signupCode, not activityCode, and this path shows no progress
        // dialog.
        String url = "http://www.appserver.example/activity/signup/edit";
        Map<String, Object> map = new HashMap<>();
        map.put("code", signupCode);
        map.put("name", participantName);
        map.put("mobile", mobileNum);
        map.put("extends", uploadExtendArrayList);
        postDataForEntity(url, map,new CallBack<MessagesEntity>(){
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast(data.getMsg());
                // Broadcasts ask listening screens to reload their sign-up lists and to close.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
                finish();
                // A notification is deleted only if one came with the Intent, followed by a
                // broadcast so system-message views can update.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // Runs only when a sign-up code is present, passing that code to the shared notify
                // cleanup in ChatManageActivity.
                if (!StringUtils.isEmpty(signupCode)) {
                    ChatManageActivity.deleteNotifyBaseOperation("22", signupCode);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the screen stays open with the entered data, so the user can try
                // again.
                showShortToast(message);
            }
        });
    }

}
