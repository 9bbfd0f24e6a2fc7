/*
 * Shows one patent's details, identified by the code passed in the PATENT_DETAIL_CODE intent
 * extra. initPreViewAction reads that code, and setMoreAction registers the refresh receiver and
 * starts getData, which fills the views and stores the result in detail. The like, collect, share
 * and publisher clicks all read detail and do nothing while it is still null. Like and collect
 * toggles go through addBehva and delBehva, which update detail and the icons locally instead of
 * reloading. A refresh broadcast either reloads the data or replaces this page with
 * PatentCheckDetailsActivity.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.dravenex.kejibeidou.entity.PatentDetailData;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailTapHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * @describe 专利详情页面
 */
public class PatentDetailsActivity extends CommentActionActivity {

    private static final String TAG = PatentDetailsActivity.class.getSimpleName();

    //传递专利code的intent参数名
    public static final String PATENT_DETAIL_CODE = "patent_detail_code";


    //接受从intent传递的专利code
    private String patentDetailCode = "";

    /**
     * Replaced in initPreViewAction by the screen width in dp minus 20, so a 360 dp screen gives
     * 340.
     */
    private int imgShowWidth = 320;

    /**
     * Indexed directly by detail.getType(): 0 invention, 1 utility model, 2 design; any other
     * value throws ArrayIndexOutOfBoundsException when the details are filled in.
     */
    private String[] type = {"发明", "实用新型", "外观设计"};
    /**
     * Indexed directly by detail.getPatentState(): 0 under application, 1 granted; any other index
     * throws.
     */
    private String[] state = {"申请中", "已授权"};
    /**
     * Null until getData's first successful response that carries a patent; every click handler
     * checks for null before using it.
     */
    private PatentEntity detail;

    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    //使用jp.wasabeef.richeditor.RichEditor替代webview
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    //添加tab容器
    @BindView(R.id.detail_tabs_layout)
    LinearLayout detailTabsLayout;
    //添加企业信息
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;

    /**
     * These four action-bar views are not annotated; initViews looks them up with findViewById
     * before calling the superclass's initViews.
     */
    ImageView ivAddLike;
    ImageView ivAddCollection;
    ImageView ivAddShare;
    TextView tvLikeCount;

    /**
     * Created in initData; getData shows it, and both of getData's callbacks dismiss it, so it
     * must exist before getData is first called.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        imgShowWidth = mApplication.getSrceenWidthDp() - 20;
        patentDetailCode = getIntent().getStringExtra(PATENT_DETAIL_CODE);
        // The 3 here is the same value that addBehva and delBehva send as relatedType.
        setCommentListSrc(patentDetailCode, 3);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_patent_details);
        // Binding runs after setContentView so that the annotated ids resolve against this layout.
        ButterKnife.bind(this);

        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);

        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = getProgressDialog("", "");

        wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch before the editor can handle it, so the patent
        // content cannot be edited or selected.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 点击事件入口
     */
    @Override
    @OnClick({2131624955, 2131624927, 2131624945, 2131624084, 2131624085})
    public void onClick(View v) {
        // The superclass sees every click first; the switch then handles only this page's own ids.
        super.onClick(v);
        switch (v.getId()) {
            // The edit label is set only for the patent's owner in getData; detail is passed as-is
            // under "patent", so it is null if no load has succeeded yet.
            case R.id.rightlayout://编辑专利
                Bundle bundle = new Bundle();
                bundle.putSerializable("patent", detail);
                startActivity(PublishPatentActivity.class, bundle);
                break;

            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                //将用户ID带入下一个页面
                if (detail == null) break;
                // Opens the publisher's home page, keyed by the patent's user code.
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
            case R.id.iv_add_share:
                setClickShare();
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
        // The receiver is unregistered in onDestroy; the first data load starts only after the
        // registration.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL"));
        getData();
        super.setMoreAction();
    }

    //广播接收者接受信息，刷新数据
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for this action, so the check guards against any
            // other intent.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL")) {
                // When the current enterprise id is "1", every refresh replaces this page with the
                // check-details page for the same code.
                if ("1".equals(mApplication.getEnterprise().getId())) {
                    Intent intent1 = new Intent(mActivity, PatentCheckDetailsActivity.class);
                    intent1.putExtra(PATENT_DETAIL_CODE, patentDetailCode);
                    startActivity(intent1);
                    mActivity.finish();
                } else {
                    // In all other cases the page is also replaced when the publish role is not 2
                    // and the publish range is "1"; otherwise the data simply reloads in place.
                    if (2 != detail.getPubRole() && "1".equals(detail.getPubRange())) {
                        Intent intent1 = new Intent(mActivity, PatentCheckDetailsActivity.class);
                        intent1.putExtra(PATENT_DETAIL_CODE, patentDetailCode);
                        startActivity(intent1);
                        mActivity.finish();
                    } else {
                        getData();
                    }
                }
            }
        }
    };

    /**
     * Requests the patent by code and the logged-in user's code, then fills every view from the
     * response; a response with isSuccess false, or with no patent, changes nothing on screen.
     */
    private void getData() {
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", patentDetailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());

        getDataForEntity("http://www.patent-hub.example/changedig/patent/queryDetailApp", map, new CallBack<PatentDetailData>() {
            @Override
            public void onSuccess(PatentDetailData data) {
                if (data.isSuccess()) {
                    detail = data.getPatent();
                    if (detail != null) {
                        // Only the patent's own publisher sees the edit label in the title bar,
                        // which leads to the rightlayout edit case in onClick.
                        if(mApplication.getLoginUser().getCode().equals(detail.getUserCode())){
                            setRightText(R.drawable.back, getString(R.string.patent_details), getString(R.string.edit));
                        }else{
                            setRightText(R.drawable.back, getString(R.string.patent_details), "");
                        }
                        tvDetailsTitle.setText(detail.getName());  // 专利名

                        // Builds a line such as the formatted time, then "12浏览", then "3推荐",
                        // separated by three spaces.
                        tvDetailOtherInfo.setText(detail.getTimeFormat() + "   " + detail.getReadCount() + "浏览   " + detail.getRecomOutCount() + "推荐");  // 发布时间、浏览量、推荐数

                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);

                        tvPublisher.setText(detail.getUserName());  //发布人
                        // With type 0 and state 1 this shows "发明   已授权".
                        tvOtherInfo.setText(type[detail.getType()] + "   " + state[detail.getPatentState()]);  // 类型   申请状态

                        wvContent.setHtml(detail.getContent());

                        if (detail.getTags() != null) {
                            DetailTapHelper.of(mActivity, detailTabsLayout)
                                    .setTagsData(detail.getTags());
                        }
                        // The company block appears only when the publish range is "1", the
                        // publish role is 1 and an enterprise name is present; otherwise it is
                        // hidden.
                        if (!StringUtils.isEmpty(detail.getPubRange()) && (detail.getPubRange().equals("1") && detail.getPubRole() == 1) && !StringUtils.isEmpty(detail.getEnterpriseName())) {
                            ofompanyLayout.setVisibility(View.VISIBLE);
                            DetailCompanyHelper.of(mActivity,ofompanyLayout).setCompanyData(detail.getEnterpriseHead(), detail.getEnterpriseName(), detail.getEnterpriseDescription(), detail.getEnterpriseCode());
                        } else {
                            ofompanyLayout.setVisibility(View.GONE);
                        }

                        // The red badge shows only a positive count; at zero the background and
                        // text are cleared.
                        if (detail.getLikeCount() > 0) {
                            tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                            tvLikeCount.setText("" + detail.getLikeCount());
                        } else {
                            tvLikeCount.setBackgroundResource(0);
                            tvLikeCount.setText("");
                        }
                        // A like or collect state other than 0 or 1 leaves the icon as it was.
                        if (detail.getLikeState() == 1) {
                            ivAddLike.setImageResource(R.drawable.action_add_like_done);
                        } else if (detail.getLikeState() == 0) {
                            ivAddLike.setImageResource(R.drawable.action_add_like);
                        }
                        if (detail.getCollectState() == 1) {
                            ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                        } else if (detail.getCollectState() == 0) {
                            ivAddCollection.setImageResource(R.drawable.action_add_collection);
                        }
                    }
                }
                // Runs whether or not the response reported success.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only failures whose errorType is 4099 show the message; all other failures just
                // close the dialog.
                if (4099 == errorType) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Builds a share entry from the loaded patent and opens the share page; it does nothing before
     * detail is loaded.
     */
    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.patent-hub.example/mShare/appPatentDetails.html?code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getName();
            // The summary comes from StringUtils.getNoHTMLString applied to the HTML content with
            // a limit of 20.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                // Falls back to the share page's default image when the patent has no image URL.
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();
            }
            // The share type is sent as the enum ordinal, so reordering ShareEntity.TYPE changes
            // the value sent.
            shareEntity.type = ShareEntity.TYPE.SHARE_PATENT.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * Optype 1 means like: state 1 sends a removal, state 0 sends an addition, and any other state
     * does nothing.
     */
    public void setClickLike() {
        if (detail != null) {
            if (1 == detail.getLikeState()) {
                delBehva(1);
            } else if (detail.getLikeState() == 0) {
                addBehva(1);
            }
        }
    }

    /**
     * Optype 2 means collect, with the same state rules as liking.
     */
    public void setClickCollect() {
        if (detail != null) {
            if (1 == detail.getCollectState()) {
                delBehva(2);
                // RESULT_OK is set as soon as the un-collect request is sent, before its outcome
                // is known.
                setResult(RESULT_OK);
            } else if (detail.getCollectState() == 0) {
                addBehva(2);
            }
        }
    }

    /**
     * Posts a like (optype 1) or collect (optype 2) for this patent with relatedType 3. On success
     * it updates detail and the icons locally instead of calling getData again.
     */
    public void addBehva(final int optype) {

        // Like and collect stay disabled until either callback re-enables them, which prevents a
        // second request while one is in flight.
        setCannotClick();

        String url = "http://www.patent-hub.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode",
                BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", patentDetailCode);
        params.put("relatedType", 3);
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    detail.setCollectState(1);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    detail.setLikeState(1);
                    // The count is raised locally, for example from 4 to 5, and the badge is
                    // redrawn with the same rule getData uses.
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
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
     * Mirrors addBehva against the removal endpoint, resetting the matching state to 0.
     */
    public void delBehva(final int optype) {

        setCannotClick();

        String url = "http://www.patent-hub.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode",
                BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", patentDetailCode);
        params.put("relatedType", 3);
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    detail.setCollectState(0);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    detail.setLikeState(0);
                    // The count is lowered locally; going from 1 to 0 clears the badge.
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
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
     * Only like and collect are disabled; the share button stays clickable.
     */
    public void setCannotClick() {
        ivAddLike.setClickable(false);
        ivAddCollection.setClickable(false);
    }

    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddCollection.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setMoreAction.
        unregisterReceiver(receiver);
    }

}
