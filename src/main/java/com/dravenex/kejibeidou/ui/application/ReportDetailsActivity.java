/*
 * Shows one special report whose code arrives in the REPORT_DETAIL_CODE extra, fills the author
 * header, rich-text body and related-activity panel from the server's ReportEntity, and lets the
 * user share it, open linked home pages and toggle like or collect. initPreViewAction reads the
 * code and passes it to the comment list. initViews inflates the layout and binds views before the
 * parent's initViews runs, and setMoreAction starts the detail request before the parent's own
 * action. The field detail is set by getDetailData's success callback and read by every click
 * handler, and the handlers do nothing while it is null. addBehva and delBehva post to the same
 * operation endpoint and change detail and the icons only on success, keeping both buttons
 * disabled while a request is pending.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ReportDetailsData;
import com.dravenex.kejibeidou.entity.ReportEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * description: 专题报道详情
 */
public class ReportDetailsActivity extends CommentActionActivity {
    /**
     * Tag for the log line written when the detail request fails with errorType 4099.
     */
    private static final String TAG = ReportDetailsActivity.class.getSimpleName();
    /**
     * Intent extra key the caller sets; its value is sent as "code" in the detail request and as
     * "relatedCode" in like and collect operations.
     */
    public static final String REPORT_DETAIL_CODE = "report_detail_code";
    /**
     * Replaced in initPreViewAction by getStringExtra, which returns null rather than this empty
     * default when the extra is missing.
     */
    private String reportDetailCode = "";
    private Dialog progressDialog;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.wv_details)
    RichEditor wvDetails;
    @BindView(R.id.tv_report_relative_activition_title)
    TextView tvReportRelativeActivitionTitle;
    @BindView(R.id.tv_report_relative_activition_time)
    TextView tvReportRelativeActivitionTime;
    @BindView(R.id.tv_report_relative_activition_address)
    TextView tvReportRelativeActivitionAddress;
    @BindView(R.id.img_report_relative_activition_header)
    ImageView imgReportRelativeActivitionHeader;
    @BindView(R.id.tv_report_relative_activition_name)
    TextView tvReportRelativeActivitionName;
    @BindView(R.id.tv_report_relative_activition_state)
    TextView tvReportRelativeActivitionState;
    ImageView ivAddLike;
    ImageView ivAddCollection;
    TextView tvLikeCount;
    @BindView(R.id.linearLayout_enterpriseName)
    LinearLayout linearLayoutEnterpriseName;
    @BindView(R.id.enterpriseName)
    TextView enterpriseName;

    /**
     * Null until getDetailData succeeds with a report, and null again if a response carries none;
     * every click action is skipped while it is null.
     */
    private ReportEntity detail;

    @Override
    protected void initPreViewAction() {
        reportDetailCode = getIntent().getStringExtra(REPORT_DETAIL_CODE);
        // The 2 passed here is the same value sent as columnType in addBehva and delBehva.
        setCommentListSrc(reportDetailCode, 2);
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind and findViewById, because both search the
        // inflated view tree.
        setContentView(R.layout.activity_report_details);
        ButterKnife.bind(this);
        setTitleContent(R.drawable.back, getString(R.string.special_report), R.drawable.share_blue_60);
        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = getProgressDialog("", "");
        wvDetails.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch, so the RichEditor receives none and its HTML is
        // display-only.
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.tv_report_relative_activition_name, R.id.tv_publish_name, R.id.iv_user_icon,
            R.id.ll_relative_activition, R.id.img_report_relative_activition_header, R.id.linearLayout_enterpriseName,
            R.id.iv_add_collection, R.id.iv_add_like, R.id.rightlayout }) public void onClick(View v) {
        // The parent handles the click first, even before details have loaded; the null check then
        // blocks only the report-specific actions.
        super.onClick(v);
        if (detail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rightlayout:
                setClickShare();
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                // 发布者
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                // The publisher's user code; the activity-creator branch below sends
                // getActUserCode under the same "user_code" key.
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.img_report_relative_activition_header:
            case R.id.tv_report_relative_activition_name:
                // 活动发起人
                Intent intentRelative = new Intent(mActivity, MyHomePageActivity.class);
                intentRelative.putExtra("user_code", detail.getActUserCode());
                startActivity(intentRelative);
                break;
            case R.id.ll_relative_activition:
                // 相关活动
                Intent intentActivityDetails = new Intent(mActivity, ActivityDetailActivity.class);
                intentActivityDetails.putExtra("activity_detail_code", detail.getActivityCode());
                // The activity detail screen gets both the activity code and the state string
                // shown in this panel.
                intentActivityDetails.putExtra("activity_state_code", detail.getActstate());
                startActivity(intentActivityDetails);
                break;
            case R.id.linearLayout_enterpriseName:
                // 发起企业
                Intent intentEnterprise = new Intent(mActivity, EnterpriseHomePageActivity.class);
                intentEnterprise.putExtra("enterprise_code", detail.getActEnterpriseCode());
                startActivity(intentEnterprise);
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
            case R.id.iv_add_like:
                setClickLike();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // The detail request is asynchronous, so the parent's setMoreAction runs before the views
        // are filled.
        getDetailData();
        super.setMoreAction();
    }

    public void getDetailData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("code", reportDetailCode);
        // On success the report fields are copied into the views; if data holds no report, detail
        // becomes null and the views are left as they were.
        postDataForEntity("http://www.service.example/activity/report/detail", map, new CallBack<ReportDetailsData>() {
            @Override public void onSuccess(ReportDetailsData data) {

                detail = data.getReport();
                if (detail != null) {
                    tvDetailsTitle.setText(detail.getTitle());
                    tvPublishName.setText(detail.getUserName());
                    ImageLoaderUtils.getInstance()
                            .loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                    tvPublishTime.setText(detail.getEditTime());
                    wvDetails.setHtml(detail.getContent());

                    tvReportRelativeActivitionTitle.setText(detail.getTheme());
                    tvReportRelativeActivitionTime
                            .setText(detail.getStartTime() + " 至 " + detail.getEndTime());
                    tvReportRelativeActivitionAddress.setText(detail.getPlace());

                    // The enterprise row is only ever made visible here, so its visibility in the
                    // layout decides what shows when the name is empty.
                    if (!StringUtils.isEmpty(detail.getActEnterpriseName())) {
                        linearLayoutEnterpriseName.setVisibility(View.VISIBLE);
                        enterpriseName.setText(detail.getActEnterpriseName());
                    }

                    tvReportRelativeActivitionName.setText(detail.getActUserName());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getActUserImg(),
                            imgReportRelativeActivitionHeader);

                    tvReportRelativeActivitionState.setText(detail.getActstate());
                    // A positive count shows the red badge with the number, e.g. 3 shows "3"; zero
                    // or less clears both badge and text. addBehva and delBehva repeat this rule.
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    if (detail.isLikeYesOrNo()) {
                        ivAddLike.setImageResource(R.drawable.action_add_like_done);
                    } else if (!detail.isLikeYesOrNo()) {
                        ivAddLike.setImageResource(R.drawable.action_add_like);
                    }
                    if (detail.isCollectionYesOrNo()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else if (!detail.isCollectionYesOrNo()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }
                }
            }

            @Override public void onFailure(Exception ex, String message, int errorType) {
                // 获取详情失败
                if (errorType == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, message);
                }
            }
        });
    }

    /**
     * Builds a ShareEntity from detail: a link carrying type=2 and the report code, the title, the
     * content reduced by StringUtils.getNoHTMLString with 20, and the report image or
     * ShareOutActivity.SHARE_IMGURL when that is empty. It then opens ShareOutActivity with the
     * entity under "Share_data".
     */
    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url =
                    "http://www.service.example/activity/Share/Index?type=2&code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTitle();
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }
            // The type is sent as an ordinal, so reordering the ShareEntity.TYPE constants changes
            // this value.
            shareEntity.type = ShareEntity.TYPE.SHARE_REPORT.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * Liked sends delBehva(1) and not liked sends addBehva(1); the flag in detail changes only in
     * those requests' success callbacks.
     */
    public void setClickLike() {
        if (detail != null) {
            if (true == detail.isLikeYesOrNo()) {
                delBehva(1);
            } else if (!detail.isLikeYesOrNo()) {
                addBehva(1);
            }
        }
    }

    public void setClickCollect() {
        if (detail != null) {
            if (true == detail.isCollectionYesOrNo()) {
                delBehva(0);
                // RESULT_OK is set as soon as the uncollect request is sent, before its outcome is
                // known, so it is reported even if the request fails.
                setResult(RESULT_OK);
            } else if (!detail.isCollectionYesOrNo()) {
                addBehva(0);
            }
        }
    }

    /**
     * 收藏或点赞
     *
     * @param optype 0 /收藏  1 ，点赞
     */
    public void addBehva(final int optype) {
        // Both icons stay unclickable until the callback calls setCanClick on success or failure,
        // so a second like or collect cannot start while one is pending.
        setCannotClick();
        String url = "http://www.service.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userCode",
                BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", reportDetailCode);
        // 专题报道
        params.put("columnType", 2);
        params.put("operationType", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override public void onSuccess(MessagesEntity data) {
                setCanClick();
                // An optype other than 0 or 1 only re-enables the buttons, with no toast and no
                // state change.
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", 0);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", 0);
                    detail.setLikeYesOrNo(true);
                    // The count is updated locally instead of reloaded, so 4 becomes 5 and the
                    // badge shows "5".
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                }
            }

            @Override public void onFailure(Exception ex, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", 0);
            }
        });
    }

    /**
     * 取消收藏或点赞
     *
     * @param optype 0 /收藏  1 ，点赞
     */
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.service.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userCode",
                BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", reportDetailCode);
        // 专题报道
        params.put("columnType", 2);
        params.put("operationType", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", 0);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", 0);
                    detail.setLikeYesOrNo(false);
                    // A count of 1 becomes 0 here, which clears the badge through the else branch.
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount() + "");
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
                }
            }

            @Override public void onFailure(Exception ex, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", 0);
            }
        });
    }

    /**
     * Disables the like and collect icons; setCanClick below re-enables them. The requests call
     * them as a pair.
     */
    public void setCannotClick() {
        ivAddLike.setClickable(false);
        ivAddCollection.setClickable(false);
    }

    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddCollection.setClickable(true);
    }

}
