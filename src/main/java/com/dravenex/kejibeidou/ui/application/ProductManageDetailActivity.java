/*
 * Shows one product submission for review and lets a reviewer approve or reject it. The intent
 * extras give the product code, the page type, the review state and an optional notification; a
 * missing enterprise code falls back to the current enterprise. setMoreAction shows the progress
 * dialog and posts the code; the returned product fills the header, the HTML body and an optional
 * company block. setPageData then uses pageType and checkState to show either a status button or
 * the approve/reject pair. A review result is posted through uploadData, which refreshes the list
 * screens, clears related notifications and closes the page.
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
import com.dravenex.kejibeidou.entity.ProductDetailsData;
import com.dravenex.kejibeidou.entity.ProductEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class ProductManageDetailActivity extends BaseWithTitleActivity {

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
    @BindView(R.id.wv_details)
    RichEditor richEditor;
    @BindView(R.id.btn_click_handle)
    Button stateButton;
    @BindView(R.id.but_agree)
    Button butAgree;
    @BindView(R.id.but_refuse)
    Button butRefuse;
    @BindView(R.id.ll_manage_checking)
    LinearLayout llManageChecking;
    @BindView(R.id.but_state_description)
    TextView butStateDescription;
    @BindView(R.id.include_bottom_button)
    RelativeLayout stateRelativeLayout;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.action_positive_negative)
    LinearLayout confirmLinearLayout;
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;

    private Dialog progressDialog;
    private DialogPlus dialogPlus;
    private ProductEntity product;
    public static final String PAGE_TYPE = "activity_type";
    public static final String DETAIL_CODE = "detail_code";
    /**
     * Read from the PAGE_TYPE extra, defaulting to 0; setPageData only handles 0 and 1, so any
     * other value leaves both bottom layouts as the layout file declares them.
     */
    private int pageType;//页面的类型 0活动执行情况页面， 1 活动管理页面
    private String code;
    /**
     * Comes from the "checkState" extra, not from the fetched product, so the buttons reflect the
     * state the caller passed in; uploadData's parameter of the same name shadows this field and
     * never changes it.
     */
    private int checkState;//0未处理，1审核中，2审核通过，3审核未通过
    /**
     * Optional; forwarded to the edit screen and deleted through TCChatManager after a successful
     * review.
     */
    private TCNotifyVo notify;
    Dialog dialog2;
    /**
     * Sent as a query parameter of the review URL in uploadData.
     */
    private String enterpriseCode;

    @Override
    protected void initPreViewAction() {
        // Missing extras give pageType 0 and checkState 0; a missing code stays null and is posted
        // as is.
        pageType = getIntent().getIntExtra(PAGE_TYPE, 0);
        code = getIntent().getStringExtra(DETAIL_CODE);
        checkState = getIntent().getIntExtra("checkState", 0);
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        enterpriseCode =getIntent().getStringExtra("enterpriseCode");
        // Uses the logged-in enterprise's id when the caller supplied no enterprise code or an
        // empty one.
        if (StringUtils.isEmpty(enterpriseCode)) {
            enterpriseCode = BaseApplication.getBaseApplication().getEnterprise().getId();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_detail_of_manage);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; until then every bound field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "产品详情", 0);
        // setMoreAction and uploadData both show this dialog, so it must be created before either
        // runs.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        richEditor.getSettings().setDefaultTextEncodingName("UTF -8");// 设置默认为utf-8
        // Returning true consumes every touch, so the editor's own touch handling never runs and
        // the HTML is only displayed.
        richEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return true;
            }
        });

        // Paired with unregisterReceiver in onDestroy; lets any screen close this one by sending
        // the FINISH_ACTIVITY broadcast.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
    }

    @Override
    protected void setMoreAction() {
        // Each branch of the request callback dismisses this dialog, including the empty-result
        // and failure paths.
        progressDialog.show();
        getPageData();
    }

    /**
     * 请求数据
     */
    private void getPageData() {
        String url = "http://www.portal.example/activity/product/detail";
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        postDataForEntity(url, params, new CallBack<ProductDetailsData>() {

            @Override
            public void onSuccess(ProductDetailsData data) {

                // Kept in a field so the re-publish button's click listener can pass it to the
                // edit screen later.
                product = data.getProduct();
                if (product != null) {
                    setPageData(product);
                }
                // With no product the page stays blank: the dialog is closed and no HTML or
                // company block is set.
                if (product == null) {
                    progressDialog.dismiss();
                    return;
                }
                richEditor.setHtml(product.getContent());

                // The company block is shown only when the enterprise name is non-empty and is
                // hidden otherwise.
                if (!StringUtils.isEmpty(product.getEnterpriseName())) {
                    ofompanyLayout.setVisibility(View.VISIBLE);
                    DetailCompanyHelper.of(mActivity, ofompanyLayout)
                            .setCompanyData(product.getEnterpriseHead(), product.getEnterpriseName(), product.getEnterpriseDescription(), product.getEnterpriseCode());
                } else {
                    ofompanyLayout.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills the header and then picks the bottom controls. For example, pageType 0 with checkState
     * 3 and an activity state other than "已结束" or "已删除" gives a blue "修改并重新发布" button that opens
     * the edit screen. pageType 1 with checkState 1 shows the approve/reject pair. checkState 0
     * matches no branch, so the button text and colours keep their layout defaults.
     */
    private void setPageData(final ProductEntity productEntity) {
        tvDetailsTitle.setText(productEntity.getTitle());


        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, productEntity.getUserImg(), ivUserIcon);
        tvPublishName.setText(productEntity.getUserName());
        tvPublishTime.setText(productEntity.getEditTime());

        // Page type 0 always hides the approve/reject pair and shows the status area, whatever
        // checkState is.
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
                // A rejected submission can be edited and re-published only while its activity is
                // neither ended nor deleted; in those two cases the button is greyed and not
                // clickable.
                if (productEntity.getActivityState().equals("已结束")) {
                    stateButton.setBackgroundColor(getResources().getColor(R.color.color_dark_gray_a15));
                    stateButton.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    stateButton.setText("此活动已结束");
                    stateButton.setClickable(false);
                } else if (productEntity.getActivityState().equals("已删除")) {
                    stateButton.setBackgroundColor(getResources().getColor(R.color.color_dark_gray_a15));
                    stateButton.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    stateButton.setText("此活动已删除");
                    stateButton.setClickable(false);
                } else {
                    stateButton.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                    stateButton.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    stateButton.setText("修改并重新发布");
                    stateButton.setClickable(true);

                    stateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field at click time rather than the productEntity
                            // argument.
                            if (product != null) {
                                Intent intent = new Intent(mActivity, PublishProductOfActivitionActivity.class);
                                intent.putExtra("product", product);
                                intent.putExtra("notify", notify);
                                // "2" opens the publish screen in edit mode, and tag 88 marks the
                                // entry as coming from a rejection.
                                intent.putExtra("whichPage", "2");//[1:发布  2：编辑]
                                intent.putExtra("tag", 88);//从消息进入（审核未通过）
                                startActivity(intent);
                            }
                        }
                    });
                }

            }
        } else if (pageType == 1) {
            // Only a submission under review (1) gets the approve/reject pair; an approved one (2)
            // gets the passed-state button instead.
            if (2 == checkState) {
                confirmLinearLayout.setVisibility(View.GONE);
                stateRelativeLayout.setVisibility(View.VISIBLE);

                stateButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                stateButton.setTextColor(getResources().getColor(R.color.color_dark_gray_a7));
                stateButton.setText(getString(R.string.apply_state_passed));
            } else if (1 == checkState) {
                confirmLinearLayout.setVisibility(View.VISIBLE);
                stateRelativeLayout.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.button_positive, R.id.button_negative})
    @Override
    public void onClick(View view) {
        // Passes the click to the base class first, then handles only the two review buttons bound
        // to this method.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_positive://确认通过
                // Approval sends state 2 with no reason text.
                uploadData(2, null);
                break;
            case R.id.button_negative://不通过
                // Rejection needs a reason, so a dialog collects it before anything is posted.
                dialogPlus = DialogPlus.newDialogPlus(mActivity)
                        .setDialog(new NegativeDialog(mActivity))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(String content, View view) {
                                switch (view.getId()) {
                                    case R.id.positive:
                                        // A blank reason is ignored and the dialog stays open; for
                                        // example "  " trims to length 0 and nothing is sent.
                                        if (content.trim().length() > 0) {
                                            uploadData(3, content.trim());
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
     * Posts the review result for code; roleId=2 and enterpriseCode travel in the query string,
     * the rest in the body.
     */
    private void uploadData(int checkState, String checkText) {
        progressDialog.show();
        String url = "http://www.portal.example/activity/product/check?enterpriseCode=" + enterpriseCode + "&roleId=2";
        Map<String, Object> map = new HashMap<>();
        map.put("code", code); //会议/活动/产品/招聘code
        map.put("checkState", checkState); //状态【0:未处理  1：审核中  2：审核通过  3：审核未通过】
        // Null when approving.
        map.put("checkText", checkText); //审核未通过的情况下必填

        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                /**刷新*/
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PRODUCT_LIST"));
                // Together with the broadcast above, this makes both list screens reload so the
                // new review state appears there.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                progressDialog.dismiss();
                // finish only schedules the close, so the notification cleanup below still runs.
                finish();
                // A notification exists only when the page was opened from one; after the review
                // it is deleted and the system-message view is told to refresh.
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // Clears stored notifications of type "23" tied to this code; skipped when the
                // code is empty.
                if (!StringUtils.isEmpty(code))
                    ChatManageActivity.deleteNotifyBaseOperation("23", code);
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                // On failure only the dialog closes; the page stays open so the reviewer can try
                // again.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Closes the page on FINISH_ACTIVITY, the only action registered for it in initData.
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
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registration in initData; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(receiver);
    }
}
