/*
 * Shows one enterprise product's detail page. It reads the product code from the launching Intent,
 * loads the comment list and the product detail through inherited request helpers, and fills the
 * title, the meta line, the publisher, the rich-text body and the company block. The loaded entity
 * in detail is shared by the share, collect and profile actions, and each of them does nothing
 * until a successful load sets it. Collecting or uncollecting posts to one operation endpoint, and
 * the collect icon is made unclickable while that request is running.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.EnterpriseProductDetailsData;
import com.dravenex.kejibeidou.entity.EnterpriseProductDetailsEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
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
 * Description:企业产品详情页面
 */
public class EnterpriseProductDetailsActivity extends CommentActionActivity {
    private static final String TAG = EnterpriseProductDetailsActivity.class.getSimpleName();
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    @BindView(R.id.wv_details)
    RichEditor wvDetails;

    ImageView ivAddCollection;//添加收藏

    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;

    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;

    /**
     * Stays null until getDetailData succeeds with a non-null product. Every action below checks
     * it before use.
     */
    private EnterpriseProductDetailsEntity detail;


    public static final String ENTERPRISE_PRODUCT_DETAIL_CODE = "enterprise_product_detail_code";//企业产品code
    /**
     * getStringExtra returns null when the extra is missing, which replaces this empty default.
     * The value is sent as the detail query "code" and as relatedCode in the collect requests.
     */
    private String enterpriseProductDetailCode = "";//详情页code
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // Must run before the detail request, which sends this code.
        enterpriseProductDetailCode = getIntent().getStringExtra(ENTERPRISE_PRODUCT_DETAIL_CODE);
        // 获取评论列表
        setCommentListSrc(enterpriseProductDetailCode, 2);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_product_details);
        ButterKnife.bind(this);
        setRightText(R.drawable.back, getString(R.string.product_introduction), "");
        ivAddCollection=(ImageView) findViewById(R.id.iv_add_collection);
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // setMoreAction and both detail callbacks call show or dismiss on this dialog, so it must
        // exist before setMoreAction runs.
        progressDialog = getProgressDialog("", "");
        wvDetails.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch before the editor sees it, so the body cannot be
        // focused or edited by touch.
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @OnClick({R.id.rightlayout, R.id.iv_user_icon, R.id.tv_publish_name, R.id.iv_add_collection})
    @Override
    public void onClick(View v) {
        // The base class handles every click first. Ids not listed below fall through with no
        // effect here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout://分享
                setClickShare();
                break;
            case R.id.iv_user_icon://头像
            case R.id.tv_publish_name://标题
                // Before the detail loads, taps on the avatar or the name do nothing.
                if (detail != null) {
                    Intent intentUser = new Intent(mActivity, MyHomePageActivity.class);
                    intentUser.putExtra("user_code", detail.getUserCode());
                    startActivity(intentUser);
                }
                break;
            case R.id.iv_add_collection://添加收藏
                setClickCollect();
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Shown before the request starts. Both the success and the failure callback dismiss it.
        progressDialog.show();
        getDetailData();// 获取详情页数据
        super.setMoreAction();
    }

    /**
     * 获取详情页数据
     */
    public void getDetailData() {
        Map<String, String> map = new HashMap<>();
        map.put("code", enterpriseProductDetailCode);
        getDataForEntity("http://www.service-host.example/changedig/enterprise/product/queryDetailApp", map, new CallBack<EnterpriseProductDetailsData>() {

            @Override
            public void onSuccess(EnterpriseProductDetailsData data) {
                // A null product leaves detail null and the views unfilled, but the dialog is
                // still dismissed below.
                detail = data.getProduct();
                if (detail != null) {
                    tvDetailsTitle.setText(detail.getTitle());
                    // For example, a time text T and a readCount of 15 display as "T   15浏览".
                    tvDetailOtherInfo.setText(detail.getTimeFormat() + "   " + detail.getReadCount() + "浏览");
                    tvPublishName.setText(detail.getUserName());

                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserHead(), ivUserIcon);

                    wvDetails.setHtml(detail.getContent());

                    // The company block is revealed only once a product has arrived.
                    ofompanyLayout.setVisibility(View.VISIBLE);
                    DetailCompanyHelper.of(mActivity, ofompanyLayout)
                            .setCompanyData(detail.getEnterpriseHead(),
                                    detail.getEnterpriseName(),
                                    detail.getEnterpriseDescription(),
                                    detail.getEnterpriseCode());
                    /**
                     * 0.未收藏,1.已收藏
                     */
                    if (1 == detail.getCollectState()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else if (0 == detail.getCollectState()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String status, int errorNo) {
                progressDialog.dismiss();
                // The dialog closes on every failure, but only errorNo 4099 produces a toast and a
                // log entry. Other failures are silent.
                if (errorNo == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, status);
                }
            }
        });
    }

    /**
     * 设置分享
     */
    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            // Built from the loaded product's code, not from the code in the Intent.
            shareEntity.url = "http://www.service-host.example/activity/Share/Index?type=3&code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTitle();
            // A plain-text excerpt of the HTML body, with 20 passed as its limit.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            // The default picture is assigned only when the product has no image. Otherwise
            // sharePic is not set here.
            if (StringUtils.isEmpty(detail.getImg())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            }
            // Stored as an enum ordinal, so reordering ShareEntity.TYPE changes the value passed
            // on.
            shareEntity.type = ShareEntity.TYPE.SHARE_PRODUCT.ordinal();
            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * 设置收藏
     */
    public void setClickCollect() {
        if (detail != null) {
            // RESULT_OK is set as soon as removal is requested, before the server answers.
            if (1 == detail.getCollectState()) {//已收藏
                delBehva(0);//取消收藏
                setResult(RESULT_OK);
            } else if (0 == detail.getCollectState()) {
                addBehva(0);
            }
        }
    }


    /**
     * 功能描述:  添加行为动作
     * param:   userCode   用户code
     * param:   relatedCode 详情页code
     * param:   columnType
     * param:   operationType 0为收藏
     */
    public void addBehva(final int optype) {
        // Locks the icon so repeated taps cannot start overlapping requests. Each callback unlocks
        // it.
        setCannotClick();// 收藏过程中禁止点击
        String url = "http://www.service-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        // Needs a logged-in user, because the result of getLoginUser is dereferenced directly.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", enterpriseProductDetailCode);
        params.put("columnType", 1);
        params.put("operationType", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();// 收藏完毕解除禁止
                // Local state and the icon change only for optype 0. Other types just unlock the
                // icon.
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    // Safe to dereference here, because setClickCollect only calls this after
                    // checking that detail is non-null.
                    detail.setCollectState(1);//1,表示已收藏
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 功能描述:  取消收藏
     */

    public void delBehva(final int optype) {
        setCannotClick();// 收藏过程中禁止点击
        String url = "http://www.service-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", enterpriseProductDetailCode);
        params.put("columnType", 1);
        params.put("operationType", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();// 收藏完毕解除禁止
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    // Keeps detail in step with the server so the next tap on the icon takes the
                    // add branch.
                    detail.setCollectState(0);//0,表示未收藏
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
     * 功能描述:  设置不可点击
     */

    public void setCannotClick() {
        // Only this icon is locked. Share and profile clicks remain active during the request.
        ivAddCollection.setClickable(false);
    }

    /**
     * 功能描述:  设置可点击
     */

    public void setCanClick() {
        // Called from both callbacks, so the icon unlocks whether the request succeeds or fails.
        ivAddCollection.setClickable(true);
    }


}
