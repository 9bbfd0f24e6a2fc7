/*
 * Shows one activity's detail page. It reads the activity code and launch options from the
 * starting intent, requests the activity detail and its sign-up form configuration from the
 * server, then fills the header views and builds a three-tab pager of content, guest and product
 * fragments. The fetched entity is kept in the detail field and shared by the share, collect,
 * profile and sign-up handlers. Server error types and the entity's state remark decide whether a
 * no-data view replaces the page, whether the review footer or sign-up button is active, and what
 * the button says. A broadcast with the finish action closes the page.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.activity.JoiningActivity;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionDetailContentFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionGuestListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionProductListFragment;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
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

public class ActivityDetailActivity extends BaseWithTitleActivity {
    /**
     * Log tag used when the detail request fails with error type 4099.
     */
    private static String TAG = ActivityDetailActivity.class.getSimpleName();
    /**
     * Activity returned by the last successful detail request; null until then, so the click
     * handlers that read it check for null first.
     */
    private ActivitionEntity detail;
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout tabFragmentActivitionDetail;
    /**
     * Created in initFragments once the detail has loaded; the pager has no adapter before that.
     */
    private TabAdapter mTabAdapter;

    /**
     * The order of fragments and titles must match (content, guest, product), because the count
     * listeners in initFragments update tabs 1 and 2 by index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();

    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager vpFragmentActivitionDetail;

    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout idStickynavlayoutTopview;
    @BindView(R.id.include_bottom_button)
    RelativeLayout relativeLayoutBottomButton;
    /**
     * Key of the activity, read from the intent and sent with every request on this page.
     */
    private String activityDetailCode = "";

    public static final String ACTIVITY_DETAIL_CODE = "activity_detail_code";
    public static final String ACTIVITY_STATE_CODE = "activity_state_code";
    /**
     * Stays the empty string when the intent has no state extra, so it is never null.
     */
    private String activityStateRemark = "";
    @BindView(R.id.action_positive_negative)
    LinearLayout footerConfirmLayout;  //审核确认的底部布局

    @BindView(R.id.btn_click_handle)
    Button bottomButton;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_detail_other_info)
    TextView tvPublishTime; //发布时间
    @BindView(R.id.tv_activition_time)
    TextView tvActivitionTime; //活动时间
    @BindView(R.id.tv_activition_deadline)
    TextView tvActivitionDeadline; //报名截止时间
    @BindView(R.id.tv_activition_address)
    TextView tvActivitionAddress; //活动地址
    @BindView(R.id.tv_activition_linkman)
    TextView tvActivitionLinkman; //联系人
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;

    @BindView(R.id.ll_activition_phone)
    LinearLayout llActivitionPhone;
    @BindView(R.id.tv_apply_count)
    TextView tvApplyCount; //报名用户数

    @BindView(R.id.btn_activition_join)
    Button signUpButton; // 活动报名按钮
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    /**
     * Looked up with findViewById in initViews instead of being bound, so they stay null until
     * then.
     */
    ImageView ivAddComment;
    ImageView ivAddCollection;
    @BindView(R.id.rightlayout)
    RelativeLayout rightLayout;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;

    /**
     * Supplied from outside through setOnClickAddCommentListener; the add-comment icon calls it
     * with the activity code.
     */
    private OnClickAddCommentListener onClickAddCommentListener;
    /**
     * Comment input row, hidden together with the content when a no-data view replaces the page.
     */
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;

    /**
     * Progress dialog shown while the detail request or a review request is running.
     */
    private Dialog dialog;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Created in initViews and added to rlContent only when the activity cannot be shown.
     */
    private NoDataView mNoDataView;
    /**
     * Intent extra "code": sent as the review code by the footer buttons and used to clear the
     * matching notification after a review.
     */
    private String signUpCode;
    /**
     * When 1, setDetailData shows the review footer and hides the action bar, unless the activity
     * has ended.
     */
    private int tag;
    private String groupCode;
    private DialogPlus dialogPlus;
    /**
     * Notification that opened the page; forwarded to the republish screen and deleted after a
     * successful review.
     */
    private TCNotifyVo notify;
    @BindView(R.id.time)
    ImageView time;
    @BindView(R.id.address)
    ImageView address;
    @BindView(R.id.linkman)
    ImageView linkman;
    @BindView(R.id.phone)
    ImageView phone;
    /**
     * Sent with the detail request only when intoType is 4.
     */
    private String enterpriseCode;
    /**
     * Sign-up form fields filled by getSingUpConfig and passed to JoiningActivity. It is filled
     * asynchronously, so a sign-up tap before the response arrives passes the list as it is at
     * that moment.
     */
    private ArrayList<Extend> extendList = new ArrayList<>();
    private int intoType;//启动类型，1 和 4 时请求附带企业编码
    private int checkState;//审核状态
    /**
     * Closes the page on the finish action. It is registered in initData and paired with the
     * unregister in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.FINISH_ACTIVITY")) {
                finish();
            }
        }
    };

    public ActivityDetailActivity() {
        super();
    }


    @Override
    protected void initPreViewAction() {
        // Reads every launch option here so that initViews and the requests can use them.
        activityDetailCode = getIntent().getStringExtra(ACTIVITY_DETAIL_CODE);
        intoType = getIntent().getIntExtra("intoType", 0);
        // The null check keeps activityStateRemark at its empty default when the extra is absent.
        if (getIntent().getStringExtra(ACTIVITY_STATE_CODE) != null) {
            activityStateRemark = getIntent().getStringExtra(ACTIVITY_STATE_CODE);
        }
        tag = getIntent().getIntExtra("tag", 0);
        signUpCode = getIntent().getStringExtra("code");
        // Defaults to -1 so a missing extra never matches the value 3 checked in initViews.
        checkState = getIntent().getIntExtra("checkState", -1);
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        // Forwarded with the detail request when intoType is 4.
        enterpriseCode = getIntent().getStringExtra("enterpriseCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_detail);
        ButterKnife.bind(this);
        // The progress dialog is created once here and reused by every request that shows it.
        dialog = getProgressDialog("", "");
        mNoDataView = new NoDataView(mActivity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNoDataView.setLayoutParams(lp);
        // The no-data view only shows a hint here, so its button is hidden.
        mNoDataView.setButtonVisibility(View.GONE);
        footerConfirmLayout.setGravity(Gravity.CENTER);
        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        // Depends on checkState already having been read in initPreViewAction. With state 3, the
        // review footer and action bar are swapped for a single bottom button that opens the
        // republish screen.
        if (checkState == 3) {
            footerConfirmLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            relativeLayoutBottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText("修改并且重新发布");
        }
    }

    @Override
    protected void initData() {
    //    设置标题名称、图标
        setTitleContent(R.drawable.back,getString(R.string.activition_detail),R.drawable.share_blue_60);
        // Replaces the list created at field initialisation. The three titles are added in the
        // same order as the fragments that initFragments adds.
        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.activition_detail_content));
        mTabTitles.add(getString(R.string.activition_detail_guest));
        mTabTitles.add(getString(R.string.activition_detail_product));
        // Listens for the finish action so other screens can close this page.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
    }

    @Override
    @OnClick({R.id.btn_click_handle, R.id.rightlayout, R.id.tv_apply_count, R.id.tv_publish_name,R.id.iv_user_icon,R.id.iv_add_collection,R.id.btn_activition_join, R.id.button_positive, R.id.button_negative})
    public void onClick(View view) {
        // The base class handles the view first; the switch below only reacts to the ids in the
        // OnClick list.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightlayout:// 跳转到详情分享界面
                setClickShare();
                break;
            case R.id.iv_add_collection:// 添加收藏
                setClickCollect();
                break;

            case R.id.tv_publish_name:
            case R.id.iv_user_icon:// 个人首页
                // The profile page needs the publisher's user code, so nothing happens before the
                // detail has loaded.
                if (detail == null) break;
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;

            case R.id.btn_activition_join://报名参加
                if (detail != null && !StringUtils.isEmpty(detail.getStateRemark())){
                    // JoiningActivity opens only when the state remark is the sign-up label.
                    // Request code 1 is matched in onActivityResult to mark the button as signed
                    // up.
                    if (detail.getStateRemark().equals("报名参加")) {
                        intent = new Intent(mActivity, JoiningActivity.class);
                        intent.putExtra("activityCode", activityDetailCode);
                        intent.putExtra("signUpState", 1);
                        intent.putExtra("extendList", extendList);
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case R.id.tv_apply_count: //参加的用户列表
                intent = new Intent(mActivity, ActivitionJoinAllActivity.class);
                intent.putExtra("activity_detail_code", activityDetailCode);
                startActivity(intent);
                break;
            case R.id.btn_click_handle://审核后再次发布
                intent = new Intent(mActivity, PublishActivitionActivity.class);
                intent.putExtra("activity_detail_code", activityDetailCode);
                intent.putExtra("finishTag", 88);
                intent.putExtra("notify", notify);
                startActivity(intent);
                break;
            case R.id.button_positive:
                // Accepts the guest: sends state "2" with no reason text.
                isActivityGuest(signUpCode, "2", null,groupCode);
                break;
            case R.id.button_negative:
                // Rejects the guest through a dialog that asks for a reason. State "3" is sent
                // with the entered text.
                dialogPlus = DialogPlus.newDialogPlus(mActivity).setDialog(new NegativeDialog(mActivity)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(String reason, View view) {
                        switch (view.getId()) {
                            case R.id.positive:
                                // A reason made only of whitespace returns without dismissing, so
                                // the dialog stays open until text is entered or it is cancelled.
                                if (reason.trim().length() > 0) {
                                    isActivityGuest(signUpCode, "3", reason.toString(),groupCode);
                                    dialogPlus.dismiss();
                                } else {
                                    return;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs only when JoiningActivity returns RESULT_OK. It greys out and disables the
            // sign-up button without reloading the detail.
            case 1://报名成功后将报名按钮置为已报名
                if (resultCode == Activity.RESULT_OK) {
                    signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_gray_a8));
                    signUpButton.setClickable(false);
                    signUpButton.setText("已报名");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // The dialog is dismissed only by the detail callback. The config request runs alongside
        // it, and the two may finish in either order.
        dialog.show();
        //向服务器请求活动的详情
        getDetailData();
        getSingUpConfig();
    }


    /**
     * @Description: 获取头部详情信息
     */
    public void getDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", activityDetailCode);
        // The enterprise code is added only for two launch types. With intoType 1 it comes from
        // the logged-in enterprise, with 4 from the intent extra, and any other value sends only
        // the activity code.
        if (1 == intoType) {
            map.put("enterpriseCode", mApplication.getEnterprise().getId());
        } else if (4 == intoType) {
            map.put("enterpriseCode", enterpriseCode);
        }
        postDataForEntity("http://www.service-host.example/activity/activityInfo/detail", map, new CallBack<ActivityDetailData>() {
            @Override
            public void onSuccess(ActivityDetailData detailData) {
                // When the response has no activity, the header and tabs stay unfilled, but the
                // dialog is still dismissed below.
                detail = detailData.getActivity();
                if (detail != null) {
                    setDetailData(detail);
                    initFragments();
                }

                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                dialog.dismiss();
                // Any failure hides the review footer, so accept or reject cannot be sent for an
                // activity that did not load.
                footerConfirmLayout.setVisibility(View.GONE);
                // Error 4099 only shows a toast and logs, leaving the empty page in place.
                if (errorType == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, message);
                } else if (errorType == -1) {
                    mNoDataView.setHintText("此活动已被删除");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(mNoDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.INVISIBLE);
                }else if(errorType == 1){
                    mNoDataView.setHintText("此活动正在审核中...");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(mNoDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.INVISIBLE);
                }else if(errorType==3){
                    mNoDataView.setHintText("此活动审核未通过");
                    setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
                    rlContent.addView(mNoDataView);
                    actionLayout.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                    mEditTextBody.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 获取自定义字段的信息
     */
    private void getSingUpConfig() {
        final String url = "http://www.service-host.example/activity/Signup/GetConfig";
        Map<String, Object> params = new HashMap<>();
        params.put("activityCode", activityDetailCode);
        postDataForEntity(url, params, new CallBack<SignUpData>() {
            @Override
            public void onSuccess(SignUpData data) {
                // Appends the server's extend fields to extendList, which JoiningActivity receives
                // when the user signs up.
                extendList.addAll(data.getSignupConfig().getExtend());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Shows the server message, so a failed config request still lets the detail page
                // load.
                showShortToast(message);
            }
        });
    }

    /**
     * 设置活动详情每项的内容
     *
     * @param detail
     */
    private void setDetailData(ActivitionEntity detail) {
        // An ended activity never shows the review footer, even when tag is 1. Otherwise tag 1
        // shows the footer in place of the action bar.
        if ("已结束".equals(detail.getStateRemark())){
            footerConfirmLayout.setVisibility(View.GONE);
        }else if (tag == 1) {
            footerConfirmLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        }
        tvDetailsTitle.setText(detail.getTheme());
        tvPublishName.setText(detail.getUserName());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
        // Creation time and read count share one line, separated by two spaces.
        tvPublishTime.setText(detail.getCreateTime() + "  " + detail.getReadCount() + "浏览");
        tvActivitionTime.setText(detail.getStartTime() + " - " + detail.getEndTime());
        tvActivitionDeadline.setText("报名截至：" + detail.getEnrollEndTime());
        tvActivitionAddress.setText(detail.getPlace());
        tvActivitionLinkman.setText(detail.getContacts());
        setActivitionPhone();
        // The count text is built from enroll count and limit. With 12 enrolled and totalNumber 0
        // it reads 已12人报名(不限制人数); a non-zero total shows the limit instead.
        String applyCount = "已"+detail.getEnrollCount()+"人报名"+(detail.getTotalNumber() == 0 ? "(不限制人数)"
                : "(限制人数：" + detail.getTotalNumber()+")");
        ForegroundColorSpan sgreen = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
        SpannableStringBuilder ssbhis = new SpannableStringBuilder(applyCount);// 设置报名人数的字体颜色
        // Colours only the count digits. The span starts after the one leading character, so for
        // 12 it covers 1 to 3, exactly "12", whatever the digit count.
        ssbhis.setSpan(sgreen, 1, 1 + String.valueOf(detail.getEnrollCount()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvApplyCount.setText(ssbhis);
        // The company block is shown only when the activity has an enterprise name.
        // DetailCompanyHelper fills it from the enterprise fields.
        if (!StringUtils.isEmpty(detail.getEnterpriseName())) {
            ofompanyLayout.setVisibility(View.VISIBLE);
            DetailCompanyHelper.of(mActivity, ofompanyLayout)
                    .setCompanyData(detail.getEnterpriseImg(), detail.getEnterpriseName(), detail.getEnterpriseDescription(), detail.getEnterpriseCode());
        } else {
            ofompanyLayout.setVisibility(View.GONE);
        }
    //    设置收藏按钮的图标
        if (detail.isCollectionYesOrNo() == true) {//已收藏
            ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
        } else if (detail.isCollectionYesOrNo() == false) {
            ivAddCollection.setImageResource(R.drawable.action_add_collection);
        }
        // An empty state remark returns here. The deleted check and the sign-up button styling are
        // skipped, so the button keeps its layout defaults.
        if (StringUtils.isEmpty(detail.getStateRemark())) {
            return;
        }
        detail.getEndTime();

        // A deleted activity replaces the page like the -1 failure case, also hides the bottom
        // button, and returns before the sign-up button is touched.
        if (detail.getStateRemark().equals("已删除")) {
            mNoDataView.setHintText("此活动已被删除");
            setTitleContent(R.drawable.back, getString(R.string.activition_detail), 0);
            rlContent.addView(mNoDataView);
            actionLayout.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            mEditTextBody.setVisibility(View.GONE);
            bottomButton.setVisibility(View.GONE);
            rightLayout.setVisibility(View.INVISIBLE);
            return;
        }
        // Only the sign-up state leaves the button blue and clickable; every other state greys it
        // out. In all cases the button shows the state remark as its label.
        if (detail.getStateRemark().equals("报名参加")) {
            signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
            signUpButton.setClickable(true);
        } else {
            signUpButton.setBackgroundColor(getResources().getColor(R.color.color_font_gray_a8));
            signUpButton.setClickable(false);
        }
        signUpButton.setText(detail.getStateRemark());
    }



    /**
     * @Description: 遍历活动电话，显示多个，可点击拨号
     */
    private void setActivitionPhone() {
        // Reads from detail, so this must only run after detail is set, as setDetailData does.
        String phoneStr = detail.getContactNumber();
        if (!StringUtils.isEmpty(phoneStr)) {
            // Numbers are separated by "/". For "123/456", two blue TextViews are added: "123" and
            // " 456".
            String[] tel = phoneStr.split("/");
            for (int i = 0; i < tel.length; i++) {
                final TextView textTel = new TextView(mActivity);
                if (i == 0) {
                    textTel.setText(tel[i]);
                } else {
                    // The leading space separates the numbers when they sit side by side in the
                    // row.
                    textTel.setText(" " + tel[i]);
                }
                textTel.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                textTel.setTextSize(16);
                textTel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dial intent is built from the view's displayed text. It opens the
                        // dialer with the number filled in and does not place the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + textTel.getText()));
                        startActivity(dialIntent);
                    }
                });
                // Views are appended to the row, so each call adds another set of numbers.
                llActivitionPhone.addView(textTel);
            }
        }
    }


    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The content tab gets the detail body, while the guest and product lists load themselves
        // by activity code.
        ActivitionDetailContentFragment detailContentFragment = ActivitionDetailContentFragment
                .newInstance(detail.getDetail());

        ActivitionGuestListFragment guestListFragment = ActivitionGuestListFragment.newInstance(activityDetailCode);
        ActivitionProductListFragment productListFragment = ActivitionProductListFragment.newInstance(activityDetailCode);
        //        设置嘉宾个数
        guestListFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // Tab 1 is the guest tab. When the guest list reports 5 records, the tab reads the
                // guest title followed by "(5)".
                tabFragmentActivitionDetail.getTabAt(1).setText(getString(R.string.activition_detail_guest) + "(" + totalRecord + ")");
            }
        });
//        设置产品个数
        productListFragment.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // Tab 2 is the product tab, updated the same way from the product list's total.
                tabFragmentActivitionDetail.getTabAt(2).setText(getString(R.string.activition_detail_product) + "(" + totalRecord + ")");
            }
        });
        mFragments.add(detailContentFragment);
        mFragments.add(guestListFragment);
        mFragments.add(productListFragment);
        tabFragmentActivitionDetail.setTabMode(TabLayout.MODE_FIXED);//        固定tab模式
        // A limit of 3 keeps all three pages alive while switching tabs, so the lists are not
        // reloaded.
        vpFragmentActivitionDetail.setOffscreenPageLimit(3);//        ViewPager预加载数量
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(0)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(1)));
        tabFragmentActivitionDetail.addTab(tabFragmentActivitionDetail.newTab().setText(mTabTitles.get(2)));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragmentActivitionDetail.setAdapter(mTabAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the later getTabAt calls refer
        // to the tabs created here.
        tabFragmentActivitionDetail.setupWithViewPager(vpFragmentActivitionDetail);
    }

//    设置点击添加评论
    public void setOnClickAddCommentListener(OnClickAddCommentListener onClickAddCommentListener) {
        // Must be set before the add-comment icon is tapped, because the listener in setListener
        // calls it without a null check.
        this.onClickAddCommentListener = onClickAddCommentListener;
    }

    @Override
    protected void setListener() {
        // Passes the activity code and 1 to the comment listener.
        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAddCommentListener.onAddCommentClick(activityDetailCode, 1);
            }
        });
    }

    /**
     * 分享
     */
    public void setClickShare() {
        // Sharing needs the loaded entity for its code, title and text, so nothing happens before
        // the detail arrives.
        if (detail != null) {
            ShareEntity shareData = new ShareEntity();
            shareData.url = "http://www.service-host.example/activity/Share/Index?type=1&code=" + detail.getCode();// 分享链接
            shareData.shareId = detail.getCode();
            shareData.shareTitle = detail.getTheme();// 设置分享标题
            // The share text comes from the detail body through StringUtils.getNoHTMLString, with
            // a limit argument of 20.
            shareData.shareContent = StringUtils.getNoHTMLString(detail.getDetail(), 20);// 设置分享内容
            // With no activity image, the default share image from ShareOutActivity is used.
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareData.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareData.sharePic = detail.getImgUrl();
            }
            //设置点击底部分享是活动分享页面
            shareData.type=ShareEntity.TYPE.SHARE_ACTIVITION.ordinal();
            // The share data goes to ShareOutActivity under the "Share_data" extra.
            Intent intent = new Intent(mActivity, ShareOutActivity.class);//分享第三方
            intent.putExtra("Share_data", shareData);
            startActivity(intent);
        }
    }

//    收藏
    public void setClickCollect() {
        if (detail != null) {
            // Toggles by the current flag: removes when collected, adds otherwise. Both send
            // operation type 0.
            if (true == detail.isCollectionYesOrNo()) {
                delBehva(0);
                // The OK result is set as soon as removal is requested, before the server answers,
                // so the caller sees a change even if the removal fails.
                setResult(Activity.RESULT_OK);
            } else if (detail.isCollectionYesOrNo() == false) {
                addBehva(0);
            }
        }
    }
    //    具体实现收藏的操作
    public void addBehva(int optype) {
        // Disables the collection icon until a callback re-enables it, so a second tap cannot send
        // another request while this one is running.
        setCannotClick();
        final String url = "http://www.service-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", activityDetailCode);
        params.put("columnType", 0);
        // The same endpoint and parameters are used for both adding and removing a collection,
        // with the operation type passed in.
        params.put("operationType", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {
                setCanClick();
                // Only operation type 0 updates the entity flag and icon. Both callers in this
                // page pass 0.
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", 0);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "收藏失败", 0);
            }
        });

    }
    public void delBehva(int optype) {
        // Same request as addBehva. On success it clears the flag and restores the plain icon.
        setCannotClick();
        final String url = "http://www.service-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", activityDetailCode);
        params.put("columnType", 0);
        params.put("operationType", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", 0);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", 0);
            }
        });
    }

    /**
     * Toggles only the collection icon; these two methods bracket every add or remove request.
     */
    public void setCannotClick() {
        ivAddCollection.setClickable(false);
    }
    public void setCanClick() {
        ivAddCollection.setClickable(true);
    }

//    对活动嘉宾状态的操作
//    informationCode       审核操作编号
//    informationState      审核状态
//    informationCheckText  审核描述
    private void isActivityGuest(String informationCode, String informationState, String informationCheckText,String groupCode) {
        // Posts the review result for a guest entry. It sends the entry code, the state string, an
        // optional reason and the group code.
        dialog.show();
        final String url = "http://www.service-host.example/activity/expert/edit";
        Map<String, Object> params = new HashMap<>();
        params.put("code", informationCode);
        params.put("state", informationState);
        params.put("checkText", informationCheckText);
        params.put("groupCode", groupCode);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {
                // Tells other screens to refresh the invited list before this page closes.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_MY_INVITED_LIST"));
                finish();
                dialog.dismiss();
                // A system notification that opened the page is deleted after the review, and a
                // broadcast tells the chat screens to update.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // Also clears the operation notification of type "26" for this sign-up code, but
                // only when the code is present.
                if (!StringUtils.isEmpty(signUpCode)) {
                    ChatManageActivity.deleteNotifyBaseOperation("26", signUpCode);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the page stays open with the server message, so the review can be
                // retried.
                showShortToast(message);
                dialog.dismiss();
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
