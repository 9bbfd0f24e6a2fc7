/*
 * Shows one demand's details, loaded by the code passed in the launching intent, and lets the user
 * edit, collect, share or respond to it. The intent extras are read first, then the bound views
 * are set up, and getData posts the demand code and the current enterprise id and fills every
 * section from the returned DemandDetailsEntity. That entity is the shared state: onClick ignores
 * taps until it is set, and the collection toggle and share both read it, and the toggle also
 * updates it. A refresh broadcast registered in initData reruns getData, and onDestroy unregisters
 * it.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.DemandDetailsData;
import com.dravenex.kejibeidou.entity.demand.DemandDetailsEntity;
import com.dravenex.kejibeidou.entity.demand.RecommendDemandEntity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.SearchAllReturnActivity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.SelectRoleDialogActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 需求详情页
 */
public class DemandDetailActivity extends CommentActionActivity {
    /**
     * 需求code
     */
    public static final String DEMAND_DETAIL_CODE = "demand_detail_code";
    private static final String TAG = DemandDetailActivity.class.getSimpleName();
    @BindView(R.id.iv_demand_user_img)
    ImageView ivUserImg;                        /*发布人头像*/
    @BindView(R.id.ll_demand_reference_scheme)
    LinearLayout llDemandReferenceScheme;    /*参考方案容器*/
    @BindView(R.id.ll_demand_resemblance)
    LinearLayout llDemandResemblance;         /*相似需求容器*/
    @BindView(R.id.tv_demand_read_count)
    TextView tvReadcCount;                      /*阅读数量*/
    @BindView(R.id.tv_demand_details_title)
    TextView tvTitle;                                /*需求标题*/
    @BindView(R.id.wv_demand_details)
    RichEditor wvContent;                          /*需求描述内容*/
    @BindView(R.id.tv_demand_publish_time)
    TextView tvPublishTime;                  /*需求发布时间*/
    @BindView(R.id.fl_demand_details_label)
    BGAFlowLayout flLabel;                         /*需求标签布局*/
    @BindView(R.id.tv_demand_publisher)
    TextView tvPublisher;                          /*记录提供者*/
    @BindView(R.id.tv_demand_receive_scheme)
    TextView tvDemandReceiveScheme;       /*接收到的方案*/
    @BindView(R.id.ll_demand_action_view)
    LinearLayout llDemandActionView;        /*需求操作视图*/
    @BindView(R.id.btn_demand_check_state)
    Button btnDemandCheckState;               /*审核中 和 驳回按钮*/
    @BindView(R.id.iv_add_collection)
    ImageView ivAddCollection;                /*添收藏*/
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll_demand_comment_view)
    LinearLayout llDemandCommentView;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;                /*添加收藏*/
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;                 /*公司名*/
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;            /*公司视图*/
    /**
     * Starts as an empty string but is overwritten in initPreViewAction with the intent extra,
     * which is null if the launching intent did not carry it.
     */
    private String demandDetailCode = "";   /*需求资源id*/
    /**
     * Null until a successful detail response arrives; onClick returns early while it is null, and
     * collectionClick and showShare are reached only after it is set.
     */
    private DemandDetailsEntity demandDetailsEntity;        /*需求详情信息*/
    /**
     * Created in initData, shown before each network request and dismissed in every callback of
     * both requests.
     */
    private Dialog progressDialog;
    /**
     * Action sheet offered when the user taps the scheme entry on a demand published by someone
     * else.
     */
    private EmccActionSheetDialog eDialog;
    /**
     * Object from the launching intent; it is forwarded to the edit screen on resubmit, and when
     * it is non-null this page finishes after opening that screen.
     */
    private TCNotifyVo notify;

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData; the receiver must be removed before
        // teardown or it keeps a reference to this destroyed activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void initPreViewAction() {
        // This code keys the detail request, the collection calls, the action sheet extras and the
        // inherited comment list.
        demandDetailCode = getIntent().getStringExtra(DEMAND_DETAIL_CODE);
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        // Hands the same demand code, with the constant 5, to the inherited comment list.
        setCommentListSrc(demandDetailCode, 5);
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind can find the views, and binding runs
        // before super.initViews, so the fields are already bound when the parent's setup runs.
        setContentView(R.layout.activity_demand_details);
        ButterKnife.bind(this);
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // The right-hand edit text is set here, but its visibility is decided in getData from
        // ownership and status.
        setRightText(R.drawable.back, getString(R.string.demand_details), getString(R.string.edit));

        progressDialog = getProgressDialog(getString(R.string.demand_details), "");
        // The rich editor shows the demand's HTML description; its encoding is set before any
        // content is loaded.
        wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
        //拦截触摸
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Both items send admins of the current enterprise to SelectRoleDialogActivity with
        // publish_type 22 for a new scheme or 23 for an existing one. Everyone else goes straight
        // to PushSchemeActivity or SelectSchemeActivity. Every path carries the demand code.
        eDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("提交新方案", EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();

                                if (mApplication.getEnterprise().isAdmin()) {
                                    intent.setClass(mActivity, SelectRoleDialogActivity.class);
                                    intent.putExtra("publish_type", 22);
                                    intent.putExtra("demandCode", demandDetailCode);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(mActivity, PushSchemeActivity.class);
                                    intent.putExtra("demandCode", demandDetailCode);
                                    startActivity(intent);
                                }
                            }
                        })
                .addSheetItem("选择已有方案", EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                if (mApplication.getEnterprise().isAdmin()) {
                                    intent.setClass(mActivity, SelectRoleDialogActivity.class);
                                    intent.putExtra("publish_type", 23);
                                    intent.putExtra("demandCode", demandDetailCode);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(mActivity, SelectSchemeActivity.class);
                                    intent.putExtra("demandCode", demandDetailCode);
                                    startActivity(intent);
                                }
                            }
                        });

        // The action string must match the check in the receiver's onReceive; any broadcast with
        // it reloads the details.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST"));
        // The comment area starts hidden on this page.
        llDemandCommentView.setVisibility(View.GONE);
        rlComment.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_demand_user_img, R.id.tv_demand_publisher, R.id.rl_collection, R.id.tv_demand_receive_scheme,R.id.rl_share})
    @Override
    public void onClick(View v) {
        // The parent's handling runs for every click, even before the details have loaded; only
        // the branches below wait for the entity.
        super.onClick(v);
        //数据未加载时不响应
        if (demandDetailsEntity == null) {
            return;
        }

        switch (v.getId()) {
            // Opens PushDemandActivity to edit this demand, passing its code and role.
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putString(DEMAND_DETAIL_CODE, demandDetailsEntity.getCode());
                bundle.putInt("demand_role", demandDetailsEntity.getRole());
                startActivity(PushDemandActivity.class, bundle);
                break;
            // The avatar and the publisher name fall through to the same branch, which opens the
            // publisher's home page by user code.
            case R.id.iv_demand_user_img:          /*点击发布人头像回用户详情*/
            case R.id.tv_demand_publisher:           /*查看发布人详情*/
                bundle = new Bundle();
                bundle.putString("user_code", demandDetailsEntity.getUserCode());
                startActivity(MyHomePageActivity.class, bundle);
                break;

            case R.id.rl_collection:   /*添加收藏*/
                // Passes the current flag, so an already-collected demand is cancelled and any
                // other demand is added.
                collectionClick(demandDetailsEntity.isCollect());
                break;

            case R.id.rl_share:   /*分享*/
                showShare();
                break;

            case R.id.tv_demand_receive_scheme:     /*自己的需求查看接收到的方案，否则提交方案*/
                // Uses the same owner test as getData: the publisher sees the received schemes for
                // this demand, and any other user gets the action sheet.
                if (mApplication.getLoginUser().getCode().equals(demandDetailsEntity.getUserCode())) {
                    bundle = new Bundle();
                    bundle.putInt("scheme_role", demandDetailsEntity.getRole());
                    bundle.putString("enterprise_code", demandDetailsEntity.getOrgId());
                    bundle.putString("demand_code", demandDetailsEntity.getCode());
                    startActivity(ReceiveSchemeActivity.class, bundle);
                } else {
                    eDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        getData();
        super.setMoreAction();
    }

    /**
     * 拉取数据
     */
    private void getData() {
        // Shown before the request and dismissed in both callbacks; on success it is dismissed
        // even when the response is unsuccessful or has no demand.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("demandCode", demandDetailCode);
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity("http://www.techdemand.example/demand/app/detail", map, new CallBack<DemandDetailsData>() {
            @Override
            public void onSuccess(DemandDetailsData data) {
                // An unsuccessful response or a missing demand leaves the previous entity and
                // every view unchanged, so a failed refresh keeps the page as it was.
                if (data.isSuccess() && data.getDemand() != null) {

                    demandDetailsEntity = data.getDemand();
                    // Ownership is decided by comparing the login user's code with the publisher's
                    // code. Only the owner gets a visible edit button and the received-scheme
                    // label with its count; for example, with 3 solutions the label is the
                    // received-scheme string followed by " (3)".
                    boolean isMeDemand = mApplication.getLoginUser().getCode().equals(demandDetailsEntity.getUserCode());
                    //判断是否设置编辑按钮
                    if (!isMeDemand) {
                        mRightLayout.setVisibility(View.INVISIBLE);
                    } else {
                        mRightLayout.setVisibility(View.VISIBLE);
                    }
                    //根据需求是否是自己，设置接收到的方案和收集到的方案字体
                    tvDemandReceiveScheme.setText(isMeDemand ? getString(R.string.demand_receive_scheme) + " (" + demandDetailsEntity.getSolutionCount() + ")" : getString(R.string.demand_collect_scheme));
                    tvTitle.setText(demandDetailsEntity.getTitle());
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, demandDetailsEntity.getUserImg(), ivUserImg);
                    tvPublisher.setText(demandDetailsEntity.getUserName());
                    tvPublishTime.setText(demandDetailsEntity.getLastUpdateTime());
                    // Appending an empty string turns the view count into text before it is set.
                    tvReadcCount.setText(demandDetailsEntity.getPageViews() + "");
                    //设置公司信息
                    if(2==demandDetailsEntity.getRole()&&!StringUtils.isEmpty(demandDetailsEntity.getOrgName())){
                        ofompanyLayout.setVisibility(View.VISIBLE);
                        DetailCompanyHelper.of(mActivity,ofompanyLayout).setCompanyData(demandDetailsEntity.getOrgImg(),demandDetailsEntity.getOrgName(),"",demandDetailsEntity.getOrgId());
                    }else{
                        ofompanyLayout.setVisibility(View.GONE);
                    }

                    //需求描述内容
                    wvContent.setHtml(demandDetailsEntity.getDescription());

                    //需求状态：1 审核中，2 审核通过，3 驳回
                    if (1 == demandDetailsEntity.getStatus()) {
                        mRightLayout.setVisibility(View.INVISIBLE);
                        llDemandActionView.setVisibility(View.GONE);
                        btnDemandCheckState.setVisibility(View.VISIBLE);
                        btnDemandCheckState.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_b10));
                        btnDemandCheckState.setText("审核中");
                    } else if (2 == demandDetailsEntity.getStatus()) {
                        llDemandActionView.setVisibility(View.VISIBLE);
                        btnDemandCheckState.setVisibility(View.GONE);
                    } else if (3 == demandDetailsEntity.getStatus()) {
                        mRightLayout.setVisibility(View.INVISIBLE);
                        llDemandActionView.setVisibility(View.GONE);
                        btnDemandCheckState.setVisibility(View.VISIBLE);
                        btnDemandCheckState.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                        btnDemandCheckState.setText("修改并重新提交");
                        // The listener reads the entity field when clicked, so it always uses the
                        // most recently loaded demand.
                        btnDemandCheckState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString(DEMAND_DETAIL_CODE, demandDetailsEntity.getCode());
                                bundle.putInt("demand_role", demandDetailsEntity.getRole());
                                bundle.putSerializable("notify", notify);
                                startActivity(PushDemandActivity.class, bundle);
                                // When a notification object was passed in, this page finishes
                                // after opening the editor; otherwise it stays underneath.
                                if (notify != null) {
                                    finish();
                                }
                            }
                        });
                    }

                    //需求标签
                    if (demandDetailsEntity.getTags() != null) {
                        flLabel.removeAllViews();
                        // Each tag opens a search with that tag text as the keywords.
                        for (final String item : demandDetailsEntity.getTags()) {
                            TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.tv_item_label, null).findViewById(R.id.tv_label);
                            tvTag.setText(item);
                            //添加标签点击，搜索改标签的关联内容
                            tvTag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("keywords", item);
                                    startActivity(SearchAllReturnActivity.class, bundle);
                                }
                            });
                            flLabel.addView(tvTag);
                        }
                    }

                    //参考方案
                    final List<RecommendDemandEntity> recomrmendProject = demandDetailsEntity.getRecommendProjects();
                    // Old items are cleared only when the new list has entries, so a null or empty
                    // list leaves the previous reference items in place.
                    if (recomrmendProject != null && !recomrmendProject.isEmpty()) {
                        llDemandReferenceScheme.removeAllViews();
                        for (int i = 0; i < recomrmendProject.size(); i++) {
                            // The item is captured as final so that its click opens
                            // ProjectDetailsActivity with this project's code.
                            final RecommendDemandEntity recommand = recomrmendProject.get(i);
                            View recommandView = getLayoutInflater().inflate(R.layout.item_like_recommand, null);
                            TextView tvTitle = (TextView) recommandView.findViewById(R.id.tv_like_recommand_title);
                            tvTitle.setText(recommand.getTitle());
                            //查看项目详情
                            recommandView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
                                    intent.putExtra("project_detail_code", recommand.getCode());
                                    startActivity(intent);
                                }
                            });
                            llDemandReferenceScheme.addView(recommandView);
                        }
                    }

                    //相似需求
                    final List<RecommendDemandEntity> recommendDemand = demandDetailsEntity.getRecommendDemands();
                    // Same clear-and-fill rule as the reference schemes: a null or empty list
                    // keeps what is already shown.
                    if (recommendDemand != null && !recommendDemand.isEmpty()) {
                        llDemandResemblance.removeAllViews();
                        for (int i = 0; i < recommendDemand.size(); i++) {
                            final RecommendDemandEntity recommand = recommendDemand.get(i);
                            View recommandView = getLayoutInflater().inflate(R.layout.item_like_recommand, null);
                            TextView tvTitle = (TextView) recommandView.findViewById(R.id.tv_like_recommand_title);
                            tvTitle.setText(recommand.getTitle());
                            //查看需求详情
                            recommandView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A similar demand opens a new instance of this same activity,
                                    // keyed by that demand's code.
                                    Intent intent = new Intent(mActivity, DemandDetailActivity.class);
                                    intent.putExtra(DEMAND_DETAIL_CODE, recommand.getCode());
                                    startActivity(intent);
                                }
                            });
                            llDemandResemblance.addView(recommandView);
                        }
                    }
                    //设置收藏标志信息
                    if (demandDetailsEntity.isCollect()) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only error types 4099 and 4101 show a toast; with any other type the dialog is
                // dismissed and nothing else is shown.
                if (4099 == errorType) {
                    showShortToast("需求详情加载失败");
                } else if (4101 == errorType) {
                    showShortToast(R.string.str_data_error);
                }
            }
        });
    }

    /**
     * 点击收藏按钮
     *
     * @param isCollect 是否收藏过
     */
    public void collectionClick(final boolean isCollect) {
        progressDialog.show();
        // The collection area stays disabled until a callback runs, which blocks a second toggle
        // while a request is pending; both callbacks turn it back on.
        setCannotClick();
        HashMap<String, String> params = new HashMap<>();
        params.put("demandCode", demandDetailsEntity.getCode());
        // The endpoint is chosen from the state at click time: cancel when already collected, add
        // otherwise.
        getDataForEntity(isCollect ? "http://www.techdemand.example/demand/app/cancelCollect" : "http://www.techdemand.example/demand/app/addCollect", params, new CallBack<MessagesEntity>() {


            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                setCanClick();

                // The local flag and icon change only after the server replies, using the captured
                // isCollect: true clears the flag and shows the empty icon, false sets it and
                // shows the filled icon.
                if (isCollect) {
                    showShortToast("取消收藏");
                    demandDetailsEntity.setCollect(false);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                } else {
                    showShortToast("收藏成功");
                    demandDetailsEntity.setCollect(true);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                }
                // RESULT_OK lets a caller that started this page for a result know the collection
                // state changed.
                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the flag and icon are left untouched, so they still match the last
                // confirmed state.
                progressDialog.dismiss();
                setCanClick();
                if (4099 == errorType) {
                    showShortToast("收藏操作失败");
                } else if (4101 == errorType) {
                    showShortToast(R.string.str_data_error);
                }


            }
        });
    }

    /**
     * Stops taps on the collection area while a toggle request is running.
     */
    public void setCannotClick() {
        rlCollection.setClickable(false);
    }

    /**
     * Lets the collection area take taps again once the toggle request has answered.
     */
    public void setCanClick() {
        rlCollection.setClickable(true);
    }
    /**
     * 界面刷新广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST")) {
                getData();
            }
        }
    };

    /**
     * 启动分享模块
     */
    private void showShare() {
        ShareEntity shareEntity = new ShareEntity();
        // The share link is built by appending the demand code as a query parameter.
        shareEntity.url = "http://www.techdemand.example/demand/share.html?code=" + demandDetailsEntity.getCode();
        shareEntity.shareId = demandDetailsEntity.getCode();
        shareEntity.shareTitle = demandDetailsEntity.getTitle();
        // The share text is the description with HTML stripped, with 20 passed as the length
        // argument.
        shareEntity.shareContent = StringUtils.getNoHTMLString(demandDetailsEntity.getDescription(), 20);
        shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
        // The type is sent as the enum's ordinal, so reordering ShareEntity.TYPE would change the
        // number the share screen receives.
        shareEntity.type = ShareEntity.TYPE.SHARE_DEMAND.ordinal();

        Intent intent = new Intent(mActivity, ShareOutActivity.class);
        intent.putExtra("Share_data", shareEntity);
        startActivity(intent);
    }
}
