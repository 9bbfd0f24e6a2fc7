/*
 * Shows one activity report's details and, depending on page type and review state, either a
 * status button or approve and reject actions. Extras give the report code, page type, review
 * state, an optional chat notification and the enterprise code, which falls back to the
 * application's enterprise. The report is fetched by code and rendered as HTML plus title, author
 * and edit time, and the bottom area is then configured from pageType and checkState. Approving or
 * rejecting posts the decision, broadcasts list refreshes, closes the screen and removes related
 * notifications. While it is registered, a finish broadcast can also close the screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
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
import com.dravenex.kejibeidou.entity.ReportDetailsData;
import com.dravenex.kejibeidou.entity.ReportEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 报道管理的详情页
 */

public class ReportManageDetailActivity extends BaseWithTitleActivity {
    /**
     * Intent extra key for the page type; a missing value becomes 0, which shows the status button
     * layout.
     */
    public static final String PAGE_TYPE = "activity_type";
    /**
     * Intent extra key for the report code, used both to load the detail and to submit the review.
     */
    public static final String DETAIL_CODE = "detail_code";
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvPublishTime;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.wv_details)
    RichEditor richEditor;
    @BindView(R.id.btn_click_handle)
    Button stateButton;
    @BindView(R.id.include_bottom_button)
    RelativeLayout stateRelativeLayout;
    @BindView(R.id.action_positive_negative)
    LinearLayout confirmLinearLayout;
    @BindView(R.id.but_agree)
    Button butAgree;
    @BindView(R.id.but_refuse)
    Button butRefuse;
    @BindView(R.id.ll_manage_checking)
    LinearLayout llManageChecking;
    @BindView(R.id.but_state_description)
    TextView butStateDescription;


    private int pageType;//页面类型，0或1
    private int checkState;//报道状态。1表示审核中，2表示审核通过，3表示审核不通过

    private String code;
    /**
     * Set only after a successful load; it stays null if the response carries no report.
     */
    private ReportEntity report;
    private Dialog progressDialog;
    private DialogPlus dialogPlus;
    /**
     * Sent in the review request's query string; initPreViewAction makes it non-empty by falling
     * back to the application's enterprise id.
     */
    private String enterpriseCode;


    /**
     * The chat notification that led here, if any; it is forwarded to the republish screen and
     * deleted after a successful review.
     */
    private TCNotifyVo notify;
    /**
     * Closes this screen when the finish action is broadcast; it is registered in initData and
     * unregistered in onDestroy, so those two calls must stay paired.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.FINISH_ACTIVITY")) {
                finish();
            }
        }
    };

    @Override
    protected void initPreViewAction() {
        pageType = getIntent().getIntExtra(PAGE_TYPE, 0);
        code = getIntent().getStringExtra(DETAIL_CODE);
        checkState=getIntent().getIntExtra("checkState",0);
        notify= (TCNotifyVo) getIntent().getSerializableExtra("notify");
        enterpriseCode=getIntent().getStringExtra("enterpriseCode");
        // Falls back to the enterprise held by the application when the caller passes none.
        if (StringUtils.isEmpty(enterpriseCode)){
            enterpriseCode= BaseApplication.getBaseApplication().getEnterprise().getId();
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_detail_of_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "报道详情", 0);
        // Created once here and reused by both the load and the review upload, so both rely on
        // initData having run first.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
        richEditor.getSettings().setDefaultTextEncodingName("UTF -8");

        // Returning true consumes every touch, so the report body cannot be edited or interacted
        // with by touch.
        richEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Loading starts here, after initData has created the progress dialog that getPageData
        // shows.
        getPageData();
    }

    private void getPageData() {
        progressDialog.show();
        String url = "http://www.sample-host.example/activity/report/detail";
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        // The dialog is dismissed on both success and failure; on failure or an empty report the
        // page keeps its layout defaults.
        postDataForEntity(url, params, new CallBack<ReportDetailsData>() {
            @Override
            public void onSuccess(ReportDetailsData data) {
                report = data.getReport();
                if (report != null) {
                    // The HTML body goes to the rich editor before setPageData fills the header
                    // fields and the bottom area.
                    richEditor.setHtml(report.getContent());
                    setPageData(report);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception error, String content, int errorType) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 动态填充页面数据
     */
    private void setPageData(final ReportEntity report) {
        tvDetailsTitle.setText(report.getTitle());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, report.getUserImg(), ivUserIcon);
        tvPublishName.setText(report.getUserName());
        tvPublishTime.setText(report.getEditTime());
        // The company row is always hidden, so tvCompanyName is never filled here.
        llCompany.setVisibility(View.GONE);

        // pageType 0 always shows the single status button: passed and checking become grey
        // labels, while not passed depends on the parent activity's state.
        if (pageType == 0) {
            confirmLinearLayout.setVisibility(View.GONE);
            stateRelativeLayout.setVisibility(View.VISIBLE);
            if (2 == checkState) {
                stateButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                stateButton.setTextColor(getResources().getColor(R.color.color_dark_gray_a7));
                stateButton.setText(getString(R.string.apply_state_passed));
            } else if (1 == checkState) {
                stateButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                stateButton.setTextColor(getResources().getColor(R.color.color_dark_gray_a7));
                stateButton.setText(getString(R.string.apply_state_checking));
            } else if (3 == checkState) {
                //activityState表示所属活动的状态，已结束或已删除时按钮变灰且不可点击；否则按钮为蓝色，可修改并重新发布
                if (report.getActivityState().equals("已结束")) {
                    // For example, checkState 3 with an ended activity gives a grey, unclickable
                    // button reading "此活动已结束", so the report cannot be resubmitted.
                    stateButton.setBackgroundColor(getResources().getColor(R.color.color_dark_gray_a15));
                    stateButton.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    stateButton.setText("此活动已结束");
                    stateButton.setClickable(false);
                } else if (report.getActivityState().equals("已删除")) {
                    // A deleted activity gets the same grey, unclickable treatment with its own
                    // label.
                    stateButton.setBackgroundColor(getResources().getColor(R.color.color_dark_gray_a15));
                    stateButton.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    stateButton.setText("此活动已删除");
                    stateButton.setClickable(false);
                } else {
                    // Any activity state other than ended or deleted gives a blue, clickable
                    // button that opens republishing.
                    stateButton.setBackgroundColor(getResources().getColor(R.color.color_blue_b1));
                    stateButton.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    stateButton.setText("修改并重新发布");
                    stateButton.setClickable(true);
                    stateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入修改并重新发布报道页
                            Intent intent = new Intent(mActivity, PublishReportActivity.class);
                            // The loaded report and the notification go to PublishReportActivity
                            // together with whichPage "2" and finishTag 88.
                            intent.putExtra("report", report);
                            intent.putExtra("notify",notify);
                            intent.putExtra("whichPage", "2");
                            intent.putExtra("finishTag", 88);
                            startActivity(intent);

                        }
                    });
                }
            }
        } else if (pageType == 1) {
            // pageType 1 shows a grey passed label for checkState 2 and the approve and reject row
            // for checkState 1; any other combination leaves both areas as the layout defines
            // them.
            if (2 == checkState) {
                confirmLinearLayout.setVisibility(View.GONE);
                stateRelativeLayout.setVisibility(View.VISIBLE);
                stateButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                stateButton.setTextColor(getResources().getColor(R.color.color_dark_gray_a7));
                stateButton.setText(getString(R.string.apply_state_passed));
            }else if (1 == checkState) {
                confirmLinearLayout.setVisibility(View.VISIBLE);
                stateRelativeLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    @OnClick({R.id.button_positive, R.id.button_negative})
    public void onClick(View v) {
        // The base class receives the click first; the switch handles only the positive and
        // negative button ids bound in the view binding.
        super.onClick(v);
        switch (v.getId()) {
            // Approval needs no text, so checkText is sent as null with checkState 2.
            case R.id.button_positive:
                //通过
                uploadData(2, null);
                break;
            // Rejection opens a dialog that collects a reason; the dialog is built on each click
            // and held in dialogPlus so its own listener can dismiss it.
            case R.id.button_negative:
                //不通过
                dialogPlus = DialogPlus.newDialogPlus(mActivity)
                        .setDialog(new NegativeDialog(mActivity))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(String string, View view) {
                                switch (view.getId()) {
                                    case R.id.positive:
                                        // Blank or whitespace-only input does nothing and keeps
                                        // the dialog open; otherwise the trimmed text is sent with
                                        // checkState 3, so "  too short " is sent as "too short".
                                        if (string.trim().length() > 0) {
                                            uploadData(3, string.trim());
                                            dialogPlus.dismiss();
                                        }
                                        break;
                                    case R.id.negative:
                                        dialogPlus.dismiss();
                                        break;
                                }
                            }
                        })
                        .create();
                dialogPlus.show();
                break;
        }
    }


    /**
     * The checkState parameter shadows the field and carries the decision to submit, 2 for passed
     * or 3 for not passed, while the enterprise code and role id 2 travel in the query string.
     */
    private void uploadData(int checkState, String checkText) {
        progressDialog.show();
        String url = "http://www.sample-host.example/activity/report/check?enterpriseCode=" + enterpriseCode + "&roleId=2";
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("checkState", checkState);
        map.put("checkText", checkText);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // Both refresh broadcasts go out before finish so the report list and the activity
                // management list reload with the new state.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_REPORT_LIST"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                progressDialog.dismiss();
                // finish only schedules the close, so the notification cleanup below still runs.
                finish();
                //此处要删除活动报道审核通知
                if (notify!=null){
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                if (!StringUtils.isEmpty(code)){
                    ChatManageActivity.deleteNotifyBaseOperation("24",code);
                }

            }

            @Override
            public void onFailure(Exception error, String content, int errorType) {
                // Nothing is retried; the screen stays open with its buttons for another attempt.
                progressDialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        unregisterReceiver(receiver);
    }
}
