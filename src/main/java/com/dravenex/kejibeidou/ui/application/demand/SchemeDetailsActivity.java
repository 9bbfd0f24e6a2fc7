/*
 * Shows one scheme's details, fetched from the server by the scheme code in the launching Intent
 * and refilled on every pull-down refresh. The base class hooks divide the setup:
 * initPreViewAction reads the extras, initViews inflates and binds the layout, initData builds the
 * progress dialog and configures the rich editor, setListener attaches the refresh listener, and
 * setMoreAction sends the first request. getData depends on the dialog from initData and the views
 * bound in initViews. A successful response fills the views, rebuilds the label, attachment and
 * related-demand rows, and stores the entity that the publisher click handler reads.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AttachmentEntity;
import com.dravenex.kejibeidou.entity.demand.RecommendDemandEntity;
import com.dravenex.kejibeidou.entity.demand.SchemeDetailsData;
import com.dravenex.kejibeidou.entity.demand.SchemeDetailsEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 方案详情
 */

public class SchemeDetailsActivity extends BaseWithTitleActivity {

    private static final String TAG = SchemeDetailsActivity.class.getSimpleName();
    /**
     * Intent extra keys that callers fill; DEMAND_DETAIL_CODE is only present when the screen is
     * opened from a demand's detail page.
     */
    public static final String SCHEME_DETAIL_CODE = "scheme_detail_code"; // 跳转传递的参数方案详情id
    public static final String DEMAND_DETAIL_CODE = "demand_detail_code"; // 需求详情id

    @BindView(R.id.ptsv_scheme_scrollview)
    PullToRefreshScrollView pullScrollview;
    @BindView(R.id.tv_scheme_details_title)
    TextView tvTitle; // 方案详情标题
    @BindView(R.id.iv_scheme_user_img)
    ImageView ivUserImg; // 发布用户头像
    @BindView(R.id.tv_scheme_publisher)
    TextView tvPublisher; // 发布人
    @BindView(R.id.tv_scheme_publish_time)
    TextView tvPublishTime; // 发布时间
    @BindView(R.id.ll_company)
    LinearLayout llCompany; // 公司根布局
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName; // 公司名称
    @BindView(R.id.wv_scheme_details)
    RichEditor wvContent;// 方案详情内容
    @BindView(R.id.fl_scheme_details_label)
    BGAFlowLayout flLabel; // 方案标签
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;// 方案附件
    @BindView(R.id.ll_scheme_relevance_demand)
    LinearLayout llSchemeRelevanceDemand; // 方案关联需求
    @BindView(R.id.ll_scheme_latent_demand)
    LinearLayout llSchemeLatentDemand; // 方案关联潜在需求

    private Dialog progressDialog;
    /**
     * The empty default is replaced by getStringExtra, which returns null when the extra is
     * absent; whatever it holds is sent as the request's code parameter.
     */
    private String schemeDetailCode = ""; //　方案详情id
    /**
     * Stays null unless the demand extra was passed; getData adds it to the request only when it
     * is non-empty.
     */
    private String demandDetailCode; // 需求详情id
    /**
     * Null until a response carries a solution, and replaced on each successful refresh; onClick
     * ignores publisher clicks while it is null.
     */
    private SchemeDetailsEntity schemeDetailsEntity; // 方案详情实体

    @Override
    protected void initPreViewAction() {
        if (getIntent() != null) { // 获取传递的方案详情id,和需求id（当需求来详情时才有）
            schemeDetailCode = getIntent().getStringExtra(SCHEME_DETAIL_CODE);
            demandDetailCode = getIntent().getStringExtra(DEMAND_DETAIL_CODE);
        }
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because binding looks up every field by
        // id in the inflated views and fails on any missing one.
        setContentView(R.layout.activity_scheme_details);
        ButterKnife.bind(this); // 初始化注解
    }

    @Override
    protected void initData() {
        // getData shows this dialog, so no request may start before initData has run.
        progressDialog = getProgressDialog("", "");
        setTitleContent(R.drawable.back, getString(R.string.scheme_details), 0);
        wvContent.getSettings().setDefaultTextEncodingName("UTF -8");//设置默认为utf-8
        // 禁止WebView的滑动，让上层的ScrollView滑动
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void setListener() {
        // 添加刷新监听
        pullScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 下拉数据刷新
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * The binding class sends clicks on both the avatar and the publisher name here.
     */
    @OnClick({R.id.iv_scheme_user_img, R.id.tv_scheme_publisher})
    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click, before the publisher check below.
        super.onClick(v);
        // 跳转发布人个人主页
        if (schemeDetailsEntity != null) {
            switch (v.getId()) {
                case R.id.iv_scheme_user_img:
                case R.id.tv_scheme_publisher:
                    Bundle bundle = new Bundle(); // 传递参数
                    bundle.putString("user_code", schemeDetailsEntity.getUserCode());
                    startActivity(MyHomePageActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    protected void setMoreAction() {
        // 请求数据
        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Each request shows the dialog, and both onSuccess and onFailure dismiss it.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", schemeDetailCode);
        // The enterprise id comes from the application's current enterprise and is sent on every
        // request.
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        // 当需求id存在时（从需求详情过来）一并传递
        if (!StringUtils.isEmpty(demandDetailCode)) {
            map.put("demandCode", demandDetailCode);
        }
        // The response is parsed into SchemeDetailsData; onSuccess fills the screen and onFailure
        // reports errors.
        getDataForEntity("http://www.server.example/demand/app/solution/detail", map, new CallBack<SchemeDetailsData>() {
            @Override
            public void onSuccess(SchemeDetailsData schemeDetailsData) {
                // If the call is not marked successful or has no solution, the views and the
                // stored entity keep their previous contents, and the refresh is still ended
                // below.
                if (schemeDetailsData.isSuccess()) {
                    if (schemeDetailsData.getSolution() != null) {
                        schemeDetailsEntity = schemeDetailsData.getSolution();
                        tvTitle.setText(schemeDetailsEntity.getTitle()); // 标题
                        // 头像
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication,
                                schemeDetailsEntity.getUserImg(),
                                ivUserImg);
                        tvPublisher.setText(schemeDetailsEntity.getUserName()); // 发布人
                        tvPublishTime.setText(schemeDetailsEntity.getLastUpdateTime()); // 发布时间
                        wvContent.setHtml(schemeDetailsEntity.getDescription()); // 描述
                        // Only role value 2 shows the company row with its name; any other value
                        // hides it.
                        if (2 == schemeDetailsEntity.getRole()) {
                            llCompany.setVisibility(View.VISIBLE);
                            tvCompanyName.setText(schemeDetailsEntity.getOrgName()); // 公司名称
                        } else {
                            llCompany.setVisibility(View.GONE);
                        }

                        // Labels are cleared before rebuilding so a refresh does not append
                        // duplicates; a null tag list leaves the earlier labels in place.
                        if (schemeDetailsEntity.getTags() != null) {
                            flLabel.removeAllViews();
                            for (String tag : schemeDetailsEntity.getTags()) {
                                View flView = getLayoutInflater().inflate(R.layout.tv_item_label, null);
                                TextView textView = (TextView) flView.findViewById(R.id.tv_label);
                                textView.setText(tag);
                                flLabel.addView(textView);
                            }
                        }
                        // 附件
                        final List<AttachmentEntity> attachs = schemeDetailsEntity.getAttachments();
                        // A null list hides the section; a non-null list shows it, and an empty
                        // list leaves it visible with no rows.
                        if (attachs != null) {
                            llAttachment.setVisibility(View.VISIBLE);
                            llAttachment.removeAllViews();
                            for (int i = 0; i < attachs.size(); i++) {
                                final View attachView = LayoutInflater.from(mActivity).inflate(R.layout.item_attachment, null);
                                final ImageView img = (ImageView) attachView.findViewById(R.id.img_attachment_type);
                                ImageView imgDownload = (ImageView) attachView.findViewById(R.id.img_attachment_download);
                                // Each row captures its own attachment in a final local, so every
                                // download icon starts the task for its own item.
                                final AttachmentEntity att = attachs.get(i);
                                imgDownload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startDownTask(att);
                                    }
                                });
                                TextView tvTitle = (TextView) attachView.findViewById(R.id.tv_attachment_name);
                                TextView tvSize = (TextView) attachView.findViewById(R.id.tv_attachment_size);
                                tvTitle.setText(attachs.get(i).getName());
                                // The raw attachment size from the entity goes through
                                // FileUtil.formatFielSize before display.
                                tvSize.setText(FileUtil.formatFielSize(attachs.get(i).getAttSize()));
                                // 根据类型修改图标
                                int type = FileUtil.getFileType(attachs.get(i).getName());
                                if (1 == type) {
                                    img.setImageResource(R.drawable.file_type_word);
                                } else if (0 == type) {
                                    img.setImageResource(R.drawable.file_type_pdf);
                                } else {
                                    img.setImageResource(R.drawable.file_type_word);
                                }
                                llAttachment.addView(attachView);
                            }
                        } else {
                            llAttachment.setVisibility(View.GONE);
                        }
                        // 关联需求
                        final List<RecommendDemandEntity> relDemand = schemeDetailsEntity.getRelDemands();
                        // removeAllViews only runs when there are new rows, so a null or empty
                        // list leaves any rows an earlier load added.
                        if (relDemand != null && !relDemand.isEmpty()) {
                            llSchemeRelevanceDemand.removeAllViews();
                            for (int i = 0; i < relDemand.size(); i++) {
                                // Captured per iteration so each row opens its own demand.
                                final RecommendDemandEntity recommand = relDemand.get(i);
                                View recommandView = getLayoutInflater().inflate(R.layout.item_like_recommand, null);
                                TextView tvTitle = (TextView) recommandView.findViewById(R.id.tv_like_recommand_title);
                                tvTitle.setText(recommand.getTitle());
                                recommandView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mActivity, DemandDetailActivity.class);
                                        // The literal key is the same string as
                                        // DEMAND_DETAIL_CODE.
                                        intent.putExtra("demand_detail_code", recommand.getCode());
                                        startActivity(intent);
                                    }
                                });
                                llSchemeRelevanceDemand.addView(recommandView);
                            }
                        }

                        // 关联潜在需求
                        final List<RecommendDemandEntity> potentialDemand = schemeDetailsEntity.getPotentialDemands();
                        // Built the same way as the related demands above, with the same rule that
                        // a null or empty list leaves the earlier rows.
                        if (potentialDemand != null && !potentialDemand.isEmpty()) {
                            llSchemeLatentDemand.removeAllViews();
                            for (int i = 0; i < potentialDemand.size(); i++) {
                                final RecommendDemandEntity recommand = potentialDemand.get(i);
                                View recommandView = getLayoutInflater().inflate(R.layout.item_like_recommand, null);
                                TextView tvTitle = (TextView) recommandView.findViewById(R.id.tv_like_recommand_title);
                                tvTitle.setText(recommand.getTitle());
                                recommandView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mActivity, DemandDetailActivity.class);
                                        intent.putExtra("demand_detail_code", recommand.getCode());
                                        startActivity(intent);
                                    }
                                });
                                llSchemeLatentDemand.addView(recommandView);
                            }
                        }
                    }
                }
                // Reached after every success callback, whether or not data was applied, so the
                // pull indicator and dialog never stay open.
                pullScrollview.onRefreshComplete();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // 判断错误类型
                if (4099 == errorType) {
                    showShortToast("方案详情加载失败");
                } else if (4101 == errorType) {
                    showShortToast(R.string.str_data_error);
                }
                // The refresh is ended and the dialog dismissed for every error type.
                pullScrollview.onRefreshComplete();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 添加下载任务
     */
    private void startDownTask(AttachmentEntity entity) {
        // A null entity is ignored; otherwise its name, size and network address go into a
        // TasksManagerModel that the download screen receives under the "newTask" extra.
        if (entity != null) {
            TasksManagerModel model = new TasksManagerModel();
            model.setName(entity.getName());
            model.setSize(entity.getAttSize());
            model.setUrl(entity.getNetAddr());
            Intent intent = new Intent(mActivity, MyDownloadActivity.class);
            intent.putExtra("newTask", model);
            startActivity(intent);
        }
    }

}
