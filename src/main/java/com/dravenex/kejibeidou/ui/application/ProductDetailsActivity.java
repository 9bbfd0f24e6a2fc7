/*
 * Shows one product, loaded by the code passed in the intent, and lets the user share it, open the
 * publisher's profile and add or remove it from their collection. The code read in
 * initPreViewAction drives the comment list, the detail request and both collection requests.
 * setMoreAction shows a progress dialog and posts the detail request. Its success callback stores
 * the ProductEntity in detail and fills the views. The share, profile and collect handlers all
 * read detail and do nothing while it is still null. Collection changes disable the icon until the
 * server answers, then flip detail's flag and the icon.
 */
package com.dravenex.kejibeidou.ui.application;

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
import com.dravenex.kejibeidou.entity.ProductDetailData;
import com.dravenex.kejibeidou.entity.ProductEntity;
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

public class ProductDetailsActivity extends CommentActionActivity {

    /**
     * Intent extra key under which callers pass the product code; it is read once in
     * initPreViewAction.
     */
    public static final String PRODUCT_DETAIL_CODE = "product_detail_code";
    private static final String TAG = ProductDetailsActivity.class.getSimpleName();

    @BindView(R.id.iv_user_icon) ImageView ivUserIcon;
    @BindView(R.id.tv_details_title) TextView tvDetailsTitle;
    @BindView(R.id.tv_publish_name) TextView tvPublishName;
    @BindView(R.id.tv_detail_other_info) TextView tvPublishTime;
    @BindView(R.id.wv_details) RichEditor wvDetails;
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;

    @BindView(R.id.tv_company_name) TextView enterpriseName;

    /**
     * Found with findViewById in initViews rather than bound. Its image mirrors detail's
     * collection flag, and its clickability is switched off while a collection request is pending.
     */
    ImageView ivAddCollection;
    private String productDetailCode = "";
    /**
     * Null until the detail request succeeds with a product. Every handler that needs it checks
     * for null first.
     */
    private ProductEntity detail;

    /**
     * Created in initData and shown in setMoreAction, so setMoreAction relies on initData having
     * run before it.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // The same code is later sent as "code" in the detail request and as "relatedCode" in
        // collection requests.
        productDetailCode = getIntent().getStringExtra(PRODUCT_DETAIL_CODE);
        setCommentListSrc(productDetailCode, 2);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        setTitleContent(R.drawable.back, getString(R.string.product_introduction), R.drawable.share_blue_60);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = getProgressDialog("", "");
        wvDetails.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch event, so taps and drags never reach the rich editor
        // and it acts only as a display for the HTML content.
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
                                         @Override
                                         public boolean onTouch(View v, MotionEvent event) {
                                             return true;
                                         }
                                     }

        );
    }

    @Override
    @OnClick({R.id.rightlayout, R.id.iv_user_icon, R.id.tv_publish_name, R.id.iv_add_collection})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout://分享
                setClickShare();
                break;

            case R.id.iv_user_icon://去个人详情
            case R.id.tv_publish_name://去个人详情
                // Opening the profile needs the publisher's user code, which exists only after the
                // detail has loaded.
                if (detail != null) {
                    Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                    intent.putExtra("user_code", detail.getUserCode());
                    startActivity(intent);
                }
                break;

            case R.id.iv_add_collection://收藏
                setClickCollect();
                break;

            default:
                break;
        }
    }


    @Override
    protected void setMoreAction() {
        // Shown before the request starts; both callbacks dismiss it, including a success that
        // carries no product.
        progressDialog.show();
        getDetailData();
        super.setMoreAction();
    }

    public void getDetailData() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", productDetailCode);
        postDataForEntity("http://www.app-portal.example/activity/product/detail", map, new CallBack<ProductDetailData>() {
            @Override
            public void onSuccess(ProductDetailData productDetailData) {
                detail = productDetailData.getProduct();

                if (detail != null) {
                    tvDetailsTitle.setText(detail.getTitle());
                    tvPublishName.setText(detail.getUserName());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                    tvPublishTime.setText(detail.getEditTime());
                    wvDetails.setHtml(detail.getContent());
                    // The company panel appears only when an enterprise name is present; otherwise
                    // it is hidden.
                    if (!StringUtils.isEmpty(detail.getEnterpriseName())) {
                        ofompanyLayout.setVisibility(View.VISIBLE);
                        DetailCompanyHelper.of(mActivity, ofompanyLayout)
                                .setCompanyData(detail.getEnterpriseHead(),
                                        detail.getEnterpriseName(),
                                        detail.getEnterpriseDescription(),
                                        detail.getEnterpriseCode());
                    } else {
                        ofompanyLayout.setVisibility(View.GONE);
                    }
                    // The icon follows the collection state reported by the server, so later
                    // toggles start from the right state.
                    if (detail.isCollectionYesOrNo() == true) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else if (detail.isCollectionYesOrNo() == false) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }

                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                ProductDetailsActivity.this.progressDialog.dismiss();
                // Only errorType 4099 shows a toast and logs the message; any other failure just
                // closes the dialog.
                if (errorType == 4099) {
                    showShortToast("获取详情失败");
                    LogUtils.e(TAG, msg);
                }
            }
        });
    }
    //分享
    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.app-portal.example/activity/Share/Index?type=3&code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getTitle();
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(),20);
            if(StringUtils.isEmpty(detail.getImgUrl())){
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            }else {
                shareEntity.sharePic = detail.getPicture();
            }
            // The ordinal is sent, so reordering the constants of ShareEntity.TYPE changes the
            // value passed on.
            shareEntity.type = ShareEntity.TYPE.SHARE_PRODUCT.ordinal();
            Intent intent=new Intent(mActivity,ShareOutActivity.class);
            intent.putExtra("Share_data",shareEntity);
            startActivity(intent);
        }
    }
    //收藏
    public void setClickCollect() {
        if (detail != null) {
            // The current flag decides the action: a collected product gets a removal request, any
            // other product an add request.
            if (true == detail.isCollectionYesOrNo()) {
                delBehva(0);
                // The result is set at once, before the server replies, so the caller receives
                // RESULT_OK even if the removal later fails.
                setResult(RESULT_OK);
            } else if (detail.isCollectionYesOrNo() == false) {
                addBehva(0);
            }
        }

    }

    /**
     * Posts a collection operation with the logged-in user's code, this product's code, column
     * type 1 and the given operation type.
     */
    public void addBehva(final int optype) {
        // Blocks further taps so overlapping requests cannot be sent; both callbacks make the icon
        // clickable again.
        setCannotClick();

        String url = "http://www.app-portal.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        // Assumes a logged-in user, because the result of getLoginUser is dereferenced directly.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", productDetailCode);
        params.put("columnType", 1);
        params.put("operationType", optype);//收藏
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {
                setCanClick();
                // Only optype 0 sets the flag and swaps the icon; for other values success just
                // re-enables the icon.
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Uses the same endpoint and parameters as addBehva; on success with optype 0 it clears the
     * flag instead of setting it.
     */
    public void delBehva(final int optype) {
        setCannotClick();

        String url = "http://www.app-portal.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", productDetailCode);
        params.put("columnType", 1);
        params.put("operationType", optype);//收藏
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity messagesEntity) {
                setCanClick();
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectionYesOrNo(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                }
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Paired with setCanClick around every collection request.
     */
    public void setCannotClick() {
        ivAddCollection.setClickable(false);
    }

    public void setCanClick() {
        ivAddCollection.setClickable(true);
    }
}
