/*
 * Shows one activity's details: header facts, a sign-up button, a collect toggle, sharing, and
 * three tabs for content, guests and products. Launch extras read in initPreViewAction decide
 * which bars initViews shows and which extra parameters the detail request sends. setMoreAction
 * starts the detail request and the sign-up-config request in parallel. A successful detail
 * response fills the header and builds the tabs, while failure codes swap the content for a hint
 * view. Expert accept/reject, the collect toggle and sign-up each post to the server or start
 * another screen and update the UI from the callback.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ActivityDetailData;
import com.dravenex.kejibeidou.entity.Extend;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.SignUpData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.activity.JoiningActivity;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionDetailContentFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionGuestListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionProductListFragment;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 活动详情界面---详细信息
 */
public class ActivitionDetailActivity extends BaseWithTitleActivity {

    /**
     * 当前页面的tag类名
     */
    private static String TAG = ActivitionDetailActivity.class
            .getSimpleName();
    /**
     * Intent key for the activity code, read on launch and also passed on to the sign-up list
     * screen.
     */
    public static final String ACTIVITY_DETAIL_CODE = "activity_detail_code";
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout tabFragmentActivitionDetail;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager vpFragmentActivitionDetail;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_read_count)
    TextView tvReadCount;
    @BindView(R.id.tv_activition_time)
    TextView tvActivitionTime;
    @BindView(R.id.tv_activition_deadline)
    TextView tvActivitionDeadline;
    @BindView(R.id.tv_activition_address)
    TextView tvActivitionAddress;
    @BindView(R.id.tv_activition_linkman)
    TextView tvActivitionLinkman;
    @BindView(R.id.ll_activition_phone)
    LinearLayout llActivitionPhone;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount;
    @BindView(R.id.btn_activition_join)
    Button signUpButton;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.include_bottom_button)
    RelativeLayout relativeLayoutBottomButton;
    @BindView(R.id.btn_click_handle)
    Button bottomButton;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;
    @BindView(R.id.linkman)
    ImageView linkman;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.phone)
    ImageView phone;
    /**
     * 底部操作栏
     */
    ImageView ivAddComment;
    /**
     * Both icons are looked up with findViewById in initViews instead of being bound, so they are
     * null before that runs; the collection icon's clicks still reach onClick through the OnClick
     * id list.
     */
    ImageView ivAddCollection;
    @BindView(R.id.address)
    ImageView address;
    @BindView(R.id.time)
    ImageView time;
    @BindView(R.id.rightlayout)
    RelativeLayout rightLayout;
    /**
     * Comment input views, also looked up in initViews; getDetailData hides the whole body when
     * the activity is deleted, under review or rejected.
     */
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;
    /**
     * 数据请求
     */
    private Dialog dialog;
    /**
     * 事件回调
     */
    private OnClickAddCommentListener onClickAddCommentListener;
    /**
     * TAB页相关
     */
    private TabAdapter mTabAdapter;
    /**
     * Tab pages and titles must stay in the same order, since the adapter pairs them by index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();

    /**
     * Null until the detail request succeeds; share, collect, publisher and sign-up clicks check
     * it and do nothing while it is null.
     */
    private ActivitionEntity detail;
    private NoDataView noDataView;
    private String activityDetailCode = "";
    @BindView(R.id.action_positive_negative)
    LinearLayout linearLayout;
    /**
     * Launch mode: 1 adds the current enterprise's id to the detail request and 4 adds the
     * enterpriseCode extra; any other value adds neither.
     */
    private int intoType;
    /**
     * 1 shows the expert accept/reject bar in place of the normal action bar.
     */
    private int tag;
    /**
     * Defaults to -1 when absent; 3 switches the screen to the edit-and-republish button.
     */
    private int checkState;
    /**
     * Sign-up record code sent with the expert accept/reject request and used when deleting the
     * base notification.
     */
    private String signUpCode;
    private String groupCode;
    private ArrayList<Extend> extendList = new ArrayList<>();
    /**
     * Read into activityStateRemark when present; otherwise the field keeps its empty default.
     */
    public static final String ACTIVITY_STATE_CODE = "activity_state_code";
    private String activityStateRemark = "";
    /**
     * Optional chat notification that opened this screen; it is deleted after an expert decision
     * succeeds and is forwarded to the edit screen.
     */
    private TCNotifyVo notify;
    private String enterpriseCode;

    /**
     * Reads every launch extra; initViews relies on tag and checkState being set here first.
     */
    @Override
    protected void initPreViewAction() {
        activityDetailCode = getIntent().getStringExtra(ACTIVITY_DETAIL_CODE);
        intoType = getIntent().getIntExtra("intoType", 0);//1:企业进入，2：个人进入活动
        if (getIntent().getStringExtra(ACTIVITY_STATE_CODE) != null) {
            activityStateRemark = getIntent().getStringExtra(ACTIVITY_STATE_CODE);
        }
        tag = getIntent().getIntExtra("tag", 0);
        signUpCode = getIntent().getStringExtra("code");
        checkState = getIntent().getIntExtra("checkState", -1);
        // May be null when the screen was not opened from a notification.
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        enterpriseCode=getIntent().getStringExtra("enterpriseCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_detail);
        ButterKnife.bind(this);

        // One progress dialog is shared by the detail load and the expert request.
        dialog = getProgressDialog("", "");

        // Built here but added to rlContent only when the detail request fails with a known state
        // code.
        noDataView = new NoDataView(mActivity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(lp);
        noDataView.setButtonVisibility(View.GONE);


        linearLayout.setGravity(Gravity.CENTER);

        // These ids are not bound by ButterKnife, so they must be found after setContentView.
        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);

        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        //显示专家操作栏
        if (tag == 1) {
            linearLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        }
        //打回修改并且重新发布
        if (checkState == 3) {
            // Runs after the tag check, so when tag is 1 and checkState is 3 the expert bar still
            // ends up hidden and only the republish button shows.
            linearLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            relativeLayoutBottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText("修改并且重新发布");
        }


    }

    /**
     * Tab titles are created here, but tabs are only built once the detail arrives.
     */
    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.activition_detail), R.drawable.share_blue_60);

        // Order matches the fragments added in initFragments: content, guests, products.
        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.activition_detail_content));
        mTabTitles.add(getString(R.string.activition_detail_guest));
        mTabTitles.add(getString(R.string.activition_detail_product));


        //监听关闭活动界面
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
    }

    /**
     * Handles every bound click id; the comment icon is wired separately in setListener.
     */
    @OnClick({R.id.rightlayout,R.id.btn_click_handle, R.id.iv_add_collection, R.id.btn_activition_join, R.id.button_positive, R.id.button_negative, R.id.iv_user_icon, R.id.tv_publish_name, R.id.tv_apply_count})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                setClickShare();
                break;
            case R.id.iv_user_icon://个人详情头部，点击自己的头像，看我的主页
            case R.id.tv_publish_name://个人详情头部，点击自己的昵称，看我的主页
                // Publisher avatar or name opens that user's home page only after the detail has
                // loaded.
                if (detail == null) {
                    break;
                }
                Intent intent9 = new Intent(mActivity, MyHomePageActivity.class);
                intent9.putExtra("user_code", detail.getUserCode());
                startActivity(intent9);
                break;
            case R.id.tv_apply_count://活动详情-点击 报名人数，显示报名人列表
                //报名人列表
                Intent intent2 = new Intent(mActivity, ActivitionJoinAllActivity.class);
                intent2.putExtra(ACTIVITY_DETAIL_CODE, activityDetailCode);
                startActivity(intent2);
                break;
            /**
             * 活动修改
             */
            case R.id.btn_click_handle:
                // Opens the publish screen in edit mode with the same code; 88 tells it this is a
                // rejected activity being revised, and the notification goes along with it.
                Intent intent = new Intent(mActivity, PublishActivitionActivity.class);
                intent.putExtra("activity_detail_code", activityDetailCode);
                intent.putExtra("finishTag", 88);//被打回并修改活动完成标志（88）
                intent.putExtra("notify",notify);
                startActivity(intent);


                break;
            case R.id.iv_add_collection://收藏
                setClickCollect();

                break;
            case R.id.btn_activition_join://活动详情 底部 报名
                // Sign-up is allowed only while the server's state text equals the sign-up label;
                // for any other text the tap does nothing.
                if (detail != null && !StringUtils.isEmpty(detail.getStateRemark()) && detail.getStateRemark().equals("报名参加")) {
                    Intent intent3 = new Intent(mActivity, JoiningActivity.class);
                    intent3.putExtra("activityCode", activityDetailCode);//活动详情 code
                    intent3.putExtra("signUpState", 1);//是否可报名，1:可以 0:不可以
                    intent3.putExtra("extendList", extendList);//报名扩展项
                    // extendList holds whatever the config request has added so far and may still
                    // be empty; request code 1 is handled in onActivityResult.
                    startActivityForResult(intent3, 1);
                }


                break;
            case R.id.button_positive://专家改为参与者
                // Accept sends state "2" with no reason.
                isActivityGuest(signUpCode, "2", null, groupCode);
                break;
            case R.id.button_negative://拒绝理由
                // Reject first asks for a reason; the request is sent only when the dialog is
                // confirmed, with state "3" and the typed text, which may be empty.
                final EditText inputServer = new EditText(mActivity);
                inputServer.setPadding(12, 0, 0, 0);
                inputServer.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b1));
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("请输入拒绝理由").setView(inputServer)
                        .setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isActivityGuest(signUpCode, "3", inputServer.getText().toString(), groupCode);
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Only request code 1 with RESULT_OK is handled: the sign-up button turns grey, stops taking
     * clicks and shows the signed-up label, so the user cannot sign up twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_gray_a8));
                    signUpButton.setClickable(false);
                    signUpButton.setText("已报名");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The two requests run in parallel; only the detail request dismisses the progress dialog, so
     * sign-up config can still be loading afterwards.
     */
    @Override
    protected void setMoreAction() {
        dialog.show();
        /**
         * 获取详情的头部
         */
        getDetailData();
        //获取活动扩展信息
        getSingUpConfig();

    }

    /**
     * @desc 专家状态的改变
     */
    private void isActivityGuest(String code, String state, String reason, String groupCode) {
        // Posts the expert decision; state is "2" (participant) or "3" (rejected), and reason is
        // null for "2".
        dialog.show();
        String url = "http://www.app-host.example/activity/expert/edit";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", code);
        map.put("state", state);//状态（2修改为参与者；3状态改为拒绝）
        map.put("checkText", reason);//拒绝理由
        map.put("groupCode", groupCode);//要修改的群组编号
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // On success the invited list is told to refresh and this screen closes.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_MY_INVITED_LIST"));//刷新
                finish();
                dialog.dismiss();
                // Without a notification only the base-operation deletion below runs.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));//刷新消息列表

                }
                //预留操作
                ChatManageActivity.deleteNotifyBaseOperation("26", signUpCode);

            }

            // On failure the screen stays open with the server message shown, so the user can try
            // again.
            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }


    /**
     * 活动接口列表中，请求此接口
     */
    public void getDetailData() {
        // Posts the activity code and, depending on intoType, an enterprise code, then fills the
        // screen from the returned activity.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", activityDetailCode);
        //企业进入，传入企业code
        if (1 == intoType) {
            map.put("enterpriseCode", mApplication.getEnterprise().getId());
        }
        //退票通知过来自己则传入自己企业的code
        else if (4 == intoType) {
            map.put("enterpriseCode", enterpriseCode);
        }

        // Tabs are built only when the response carries an activity; a null activity leaves the
        // header empty and no tabs.
        postDataForEntity("http://www.app-host.example/activity/activityInfo/detail", map, new CallBack<ActivityDetailData>() {

            @Override
            public void onSuccess(ActivityDetailData data) {
                detail = data.getActivity();
                if (detail != null) {
                    setDetailData(detail);
                    initFragments();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                dialog.dismiss();
                // Error types map to outcomes: 4099 shows a toast and logs; -1, 1 and 3 replace
                // the content with a hint (deleted, under review, rejected) and hide the actions
                // and share icon; any other type only dismisses the dialog.
                if (errorType == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, message);
                } else if (errorType == -1) {
                    // The title is reset without its right icon so the share action is no longer
                    // offered.
                    noDataView.setHintText("此活动已被删除");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(noDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    //分享图标不可见
                    rightLayout.setVisibility(View.INVISIBLE);
                } else if (errorType == 1) {
                    noDataView.setHintText("此活动正在审核中...");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(noDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    //分享图标不可见
                    rightLayout.setVisibility(View.INVISIBLE);
                } else if (errorType == 3) {
                    noDataView.setHintText("此活动审核未通过");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(noDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    //分享图标不可见
                    rightLayout.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    //获取活动扩展信息
    private void getSingUpConfig() {
        // Loads the extra sign-up fields that JoiningActivity receives as extendList.
        String url = "http://www.app-host.example/activity/Signup/GetConfig";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("activityCode", activityDetailCode);
        postDataForEntity(url, map, new CallBack<SignUpData>() {

            @Override
            public void onSuccess(SignUpData data) {
                // Adds to the existing list rather than replacing it, so each successful call
                // appends another set of fields.
                extendList.addAll(data.getSignupConfig().getExtend());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failure only shows a toast; sign-up can still start with an empty list.
                showShortToast(message);

            }
        });

    }

    /**
     * Copies header fields into the views and sets the collect icon and sign-up button state from
     * the entity.
     */
    private void setDetailData(final ActivitionEntity detail) {
        tvDetailsTitle.setText(detail.getTheme());

        tvPublishName.setText(detail.getUserName());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mActivity, detail.getUserImg(), ivUserIcon);//设置头像
        tvPublishTime.setText(detail.getCreateTime());
        // The enterprise row is shown and made clickable only when an enterprise name is present.
        if (!StringUtils.isEmpty(detail.getEnterpriseName())) {
            llCompany.setVisibility(View.VISIBLE);
            tvCompanyName.setText(detail.getEnterpriseName());
            llCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                    intent.putExtra("enterprise_code", detail.getEnterpriseCode());
                    startActivity(intent);
                }
            });
        } else {
            llCompany.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns the numeric count into text.
        tvReadCount.setText(detail.getReadCount() + "");

        // Shown as start and end joined by " - ", with each value as the server sent it.
        tvActivitionTime.setText(detail.getStartTime() + " - " + detail.getEndTime());

        tvActivitionDeadline.setText("报名截至：" + detail.getEnrollEndTime());

        tvActivitionAddress.setText(detail.getPlace());

        tvActivitionLinkman.setText(detail.getContacts());
        //联系电话事件
        setActivitionPhone();
        //设置已报名的人数
        String countStr = "已" + detail.getEnrollCount() + "人报名" + (detail.getTotalNumber() == 0 ? "(\u4E0D\u9650\u5236\u4EBA\u6570)" : "(限制人数：" + detail.getTotalNumber() + ")");
        // The count text opens with one character before the number, so the colour spans [1, 1 +
        // digits); for 25 sign-ups that is [1, 3). A total of 0 picks the fixed no-limit suffix,
        // while any other total shows the limit.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
        SpannableStringBuilder ssb = new SpannableStringBuilder(countStr);
        // 只给报名人数的数字上色
        ssb.setSpan(foregroundColorSpan, 1, 1 + String.valueOf(detail.getEnrollCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvApplyCount.setText(ssb);


        //是否收藏
        if (detail.isCollectionYesOrNo()) {
            // The icon follows the server's collected flag; addBehva and delBehva keep the flag
            // and icon in step afterwards.
            ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
        } else if (!detail.isCollectionYesOrNo()) {
            ivAddCollection.setImageResource(R.drawable.action_add_collection);
        }

        //是否报名
        if (!StringUtils.isEmpty(detail.getStateRemark())) {
            // An empty state text leaves the button as the layout defines it; otherwise the button
            // shows the state text and is blue and clickable only for the sign-up label.
            detail.getEndTime();
            if (detail.getStateRemark().equals("报名参加")) {
                signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                signUpButton.setClickable(true);
            } else {
                signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_gray_a8));
                signUpButton.setClickable(false);
            }
            signUpButton.setText(detail.getStateRemark());
        }
    }

    /**
     * @desc 设置电话
     */
    private void setActivitionPhone() {
        // Reads the field rather than a parameter, so it must run after detail is assigned, as
        // setDetailData does.
        String phoneStr = detail.getContactNumber();
        if (!StringUtils.isEmpty(phoneStr)) {            //当联系方式不为空情况下
            // Numbers separated by "/" become separate blue views, for example "123/456" gives
            // "123" and " 456", with every view after the first getting a leading space.
            String tel[] = phoneStr.split("/");
            for (int i = 0; i < tel.length; i++) {                //如果联系方式中有"/"分隔符
                final TextView textTel = new TextView(mActivity);
                if (i == 0) {
                    textTel.setText(tel[i]);
                } else {
                    textTel.setText(" " + tel[i]);
                }
                textTel.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                textTel.setTextSize(16);
                // Tapping a number opens the dialer with that view's text and does not place the
                // call.
                textTel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textTel.getText()));
                        startActivity(dialIntent);
                    }
                });
                llActivitionPhone.addView(textTel);
            }
        }
    }

    /**
     * Builds the three tab pages: the detail body goes to the content page, and the guest and
     * product pages receive the activity code to load their own data.
     */
    private void initFragments() {
        /**
         * 详情
         */
        ActivitionDetailContentFragment activitionDetailContentFragment = ActivitionDetailContentFragment
                .newInstance(detail.getDetail());
        /**
         * 嘉宾列表
         */
        ActivitionGuestListFragment activitionGuestListFragment = ActivitionGuestListFragment
                .newInstance(activityDetailCode);
        /**
         * 活动关联产品列表
         */
        ActivitionProductListFragment activitionProductListFragment = ActivitionProductListFragment
                .newInstance(activityDetailCode);

        // Each call appends to mFragments, so it should run once per screen.
        mFragments.add(activitionDetailContentFragment);
        mFragments.add(activitionGuestListFragment);
        mFragments.add(activitionProductListFragment);

        // Fixed mode gives the three tabs equal width.
        tabFragmentActivitionDetail.setTabMode(TabLayout.MODE_FIXED);
        //Tab 选项
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab()
                .setText(mTabTitles.get(0)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab()
                .setText(mTabTitles.get(1)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab()
                .setText(mTabTitles.get(2)));

        // The adapter receives the same fragment and title lists, and setupWithViewPager ties tab
        // selection to the pager.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragmentActivitionDetail.setAdapter(mTabAdapter);
        tabFragmentActivitionDetail.setupWithViewPager(vpFragmentActivitionDetail);
    }

    /**
     * 设置" 评论"按钮被点击时的回调
     *
     * @param onClickAddCommentListener
     */
    public void setOnClickAddCommentListener(
            OnClickAddCommentListener onClickAddCommentListener) {
        // Must be set before the comment icon is tapped, because setListener invokes it directly.
        this.onClickAddCommentListener = onClickAddCommentListener;
    }

    /**
     * 给所有的控件进行监听
     */
    @Override
    protected void setListener() {
        // Passes the activity code and 1 to the listener when the comment icon is tapped.
        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddCommentListener.onAddCommentClick(activityDetailCode, 1);
            }
        });
    }

    /**
     * description：分享出去
     */
    public void setClickShare() {
        // Builds the share payload from the loaded activity and opens the share screen; before the
        // detail loads the tap does nothing.
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.app-host.example/activity/Share/Index?type=1&code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTheme();//分享标题
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getDetail(), 20);//分享内容
            // With no activity image the share uses a fixed logo URL.
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareEntity.sharePic = "http://www.app-host.example/images/sharelogo.png";
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }
            // The enum's ordinal is stored, so reordering ShareEntity.TYPE changes the value sent.
            shareEntity.type = ShareEntity.TYPE.SHARE_PAPER.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }

    }

    /**
     * 收藏
     */
    public void setClickCollect() {
        // Toggles collection from the local flag; only removal sets RESULT_OK for the caller, and
        // it does so before the request returns.
        if (detail != null) {
            if (true == detail.isCollectionYesOrNo()) {
                delBehva(0);
                setResult(RESULT_OK);
            } else if (!detail.isCollectionYesOrNo()) {
                addBehva(0);
            }

        }
    }

    /**
     * 添加收藏
     *
     * @param optype
     */
    public void addBehva(final int optype) {
        // The icon is disabled until the callback runs, so repeated taps cannot send overlapping
        // requests; both success and failure enable it again.
        setCannotClick();
        String url = "http://www.app-host.example/activity/ActivityInfo/Operation";

        HashMap<String, Object> params = new HashMap<>();
        // Requires a logged-in user, since the user code is read from the application's login
        // user.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", activityDetailCode);
        params.put("columnType", 0);//0：文章模块   1：知识模块
        params.put("operationType", optype);//0:收藏    1：点赞
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                // Only operation type 0 updates the flag and icon; other types get no UI change.
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "收藏失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sends the same parameters and URL as addBehva; only the success and failure handling
     * differs, clearing the flag and restoring the empty icon.
     */
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.app-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", activityDetailCode);
        params.put("columnType", 0);//0：文章模块   1：知识模块
        params.put("operationType", optype);//0:收藏    1：点赞

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Used with setCanClick around each collect request to block input while one is in flight.
     */
    public void setCannotClick() {
        ivAddCollection.setClickable(false);

    }

    public void setCanClick() {
        ivAddCollection.setClickable(true);
    }

    /**
     * Closes this screen whenever the finish-activity broadcast arrives; it is registered in
     * initData.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "com.dravenex.kejibeidou.action.FINISH_ACTIVITY")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        unregisterReceiver(receiver);
    }
}
