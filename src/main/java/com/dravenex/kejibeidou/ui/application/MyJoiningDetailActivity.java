/*
 * Shows the details of one sign-up, identified by a code passed in the launching intent. The code
 * is posted to the server, and a successful response fills in the theme, time, place, organiser,
 * applicant and extra form fields. The same response, together with the state remark passed in,
 * picks the bottom button's label. The button opens JoiningActivity to sign up again with the
 * stored code, form fields and notification. A broadcast with the finish action closes the screen;
 * its receiver is registered in initData and unregistered in onDestroy.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.MyJoinEntity;
import com.dravenex.kejibeidou.ui.application.activity.JoiningActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SignUpShowView;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.HashMap;

public class MyJoiningDetailActivity extends BaseWithTitleActivity {

    /**
     * Sign-up code from the intent; it is sent as the request key and passed on when signing up
     * again.
     */
    private String code;
    /**
     * Intent extra key under which callers put the sign-up code.
     */
    public static final String SIGN_UP_CODE = "signUPCode";
    /**
     * Notification object from the intent, forwarded unchanged to JoiningActivity on re-sign-up;
     * it is null if the extra is absent.
     */
    private TCNotifyVo notify;

    @BindView(R.id.textView_theme_activity_myJoiningDetail)//title
            TextView theme;
    @BindView(R.id.textView_createTime_activity_myJoiningDetail)
    TextView createTime;
    @BindView(R.id.imageView_userImg_activity_my_join_detail)
    ImageView userImg;
    @BindView(R.id.textView_time_activity_myJoiningDetail)
    TextView time;
    @BindView(R.id.textView_place_activity_myJoiningDetail)
    TextView place;
    @BindView(R.id.textView_userName_activity_my_join_detail)
    TextView userName;
    @BindView(R.id.textView_name_activity_my_join_detail)
    TextView name;
    @BindView(R.id.textView_mobile_activity_my_join_detail)
    TextView mobile;
    @BindView(R.id.linearLayout_activityDetail_activity_myJoiningDetail)
            LinearLayout activityDetail;

    @BindView(R.id.textView_reason_activity_my_join_detail)
    TextView reason;
    @BindView(R.id.linearLayout_activity_myJoiningDetail)
    LinearLayout linearLayout;
    @BindView(R.id.relativeLayout_userInfo_activity_myJoiningDetail)
            RelativeLayout relativeLayout;
    @BindView(R.id.btn_click_handle)
    Button bottomButton;
    /**
     * Extra form fields of the last successful response; null until a response with a sign-up
     * arrives, and then passed to JoiningActivity.
     */
    private ArrayList<Extend> extendArrayList;
    /**
     * Shown for the length of the detail request and dismissed in both callbacks; it is created in
     * initData, so getDataFromServer needs that to have run first.
     */
    private Dialog progressDialog;
    /**
     * Status text from the intent; when it equals the ended label it overrides the review state in
     * choosing the button.
     */
    private String stateRemark;
    private String nameString;
    private String mobileString;

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        code = intent.getStringExtra(SIGN_UP_CODE);
        stateRemark = intent.getStringExtra("stateRemark");
        notify = (TCNotifyVo) intent.getSerializableExtra("notify");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_join_detail);
        // Binding must follow setContentView, since the views are looked up in the layout that
        // call has just set.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "报名详情", "");
        progressDialog = getProgressDialog("", "");
        // The receiver stays registered until onDestroy, so any component sending this action
        // closes the screen.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.FINISH_ACTIVITY")) {
                finish();
            }
        }
    };

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    private void getDataFromServer() {
        progressDialog.show();
        String url = "http://www.api.example/activity/signup/detail";
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        // Both callbacks dismiss the dialog, so it does not stay open after the request completes;
        // a response without a sign-up only dismisses it.
        postDataForEntity(url, map, new CallBack<MyJoinEntity>() {
            @Override
            public void onSuccess(final MyJoinEntity data) {
                if (data.getSigUp() != null) {
                    int checkState = data.getSigUp().getCheckState();
                    createTime.setText("报名时间: " + data.getSigUp().getCreateTime());
                    extendArrayList = data.getSigUp().getExtend();
                    // Each extra field is appended as one SignUpShowView row showing its display
                    // name and value, in list order.
                    if (!extendArrayList.isEmpty()) {
                        for (Extend extend : extendArrayList) {
                            SignUpShowView signUpShowView = new SignUpShowView(mActivity, extend.getFieldShowName(), extend.getFieldValue());
                            linearLayout.addView(signUpShowView);
                        }
                    }
                    theme.setText(data.getSigUp().getTheme());
                    time.setText(data.getSigUp().getStartTime() + " - " + data.getSigUp().getEndTime());
                    place.setText(data.getSigUp().getPlace());
                    // The ended remark is checked first, so it wins over any review state: for
                    // example, the ended remark with checkState 3 shows the ended label and no
                    // reason. States 1 and 2 also grey out the button and make it unclickable.
                    // Only state 3 leaves it clickable, and any other value keeps the layout's
                    // text.
                    if (!StringUtils.isEmpty(stateRemark) && stateRemark.equals("已结束")) {
                        bottomButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                        bottomButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                        bottomButton.setText("已结束");
                        bottomButton.setClickable(false);
                    } else  if (1 == checkState) {//审核状态(1:审核中,2:已通过,3:未通过)
                        bottomButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                        bottomButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                        bottomButton.setText("审核中");
                        bottomButton.setClickable(false);
                    } else if (2 == checkState) {
                        bottomButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                        bottomButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                        bottomButton.setText("已通过");
                        bottomButton.setClickable(false);
                    } else if (3 == checkState) {
                        // The reason row is revealed only for a non-blank check text; otherwise it
                        // keeps its layout visibility.
                        if (!StringUtils.isEmpty(data.getSigUp().getCheckText().trim())) {
                            reason.setVisibility(View.VISIBLE);
                            reason.setText("未通过原因: " + data.getSigUp().getCheckText());
                        }
                        bottomButton.setText("重新报名");
                    }
                    // Loading the organiser's image is handed to ImageLoaderUtils with the
                    // application context.
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, data.getSigUp().getActivityUserImg(), userImg);
                    userName.setText(data.getSigUp().getActivityUserName());
                    // The handlers capture data, so each click uses the organiser's and the
                    // activity's codes from the latest response.
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                            intent.putExtra("user_code", data.getSigUp().getActivityUserCode());
                            startActivity(intent);
                        }
                    });
                    activityDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(mActivity, ActivityDetailActivity.class);
                            intent1.putExtra("activity_detail_code", data.getSigUp().getActivityCode());
                            startActivity(intent1);
                        }
                    });
                    nameString = data.getSigUp().getName();
                    mobileString = data.getSigUp().getMobile();
                    name.setText("姓名:" + nameString);
                    mobile.setText("手机号:" + mobileString);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // The failure message is shown as a short toast, and the screen keeps whatever it
                // showed before.
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    @OnClick({R.id.btn_click_handle})
    public void onClick(View v) {
        // The base class handles its own clicks first; only the bottom button's id is handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_click_handle://重新报名
                // Opens the sign-up form with the last response's extra fields, the same sign-up
                // code and notification, and the fixed finishTag and signUpState values.
                Intent intent = new Intent(mActivity, JoiningActivity.class);
                intent.putExtra("finishTag", 88);
                intent.putExtra("extendList", extendArrayList);
                intent.putExtra("signUpState", 2);
                intent.putExtra("signUpCode", code);
                intent.putExtra("notify", notify);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; without it the receiver would outlive the
        // screen.
        unregisterReceiver(receiver);
    }
}
