/*
 * Shows the detail screen for one project story and lets the user like it, share it, comment on it
 * and open the linked author or project. initPreViewAction reads the story code and list position
 * from the Intent, initViews inflates and binds the views, and initData builds the progress
 * dialog. setMoreAction then calls getData, which needs that dialog and those views, so both steps
 * must run before it. A successful request stores the story in detail, which the click and comment
 * handlers check and update, while the count labels are changed locally without a refetch. Leaving
 * through either back path sends a broadcast so the list screen can use positionOfList to refresh
 * its row.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.PicAttachmentEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.StoryDetailData;
import com.dravenex.kejibeidou.entity.StoryEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.MultiImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目故事详情界面
 */
public class StoryDetailsActivity extends CommentActionActivity {

    private static final String TAG = StoryDetailsActivity.class.getSimpleName();

    /**
     * If the caller omits this extra, getStringExtra returns null and storyDetailCode loses its ""
     * default.
     */
    public static final String STORY_DETAIL_CODE = "story_detail_code";
    public static final String POSITION_OF_LIST = "position_of_list";
    /**
     * Static, so every instance shares one value and the most recently opened screen overwrites
     * it; it is -1 when the extra is missing.
     */
    public static int positionOfList; // 数据发生更改的Item的位置
    /**
     * Sent with no extras, so a receiver has to read positionOfList to know which row changed.
     */
    public static final String BROADCAST_ACTION_STORY_LIST_DATA_REVISE = "story_list_data_revise"; // 数据更改后的广播

    /** 用户头像 */
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    /** 用户昵称 */
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /** 发布时间 */
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    /** 点赞，评论，分享 数量*/
    @BindView(R.id.tv_lick_count)
    TextView tv_Lick_Count;
    /**
     * The header counters for shares and comments; share, like and comment events refresh them
     * alongside the loaded story.
     */
    @BindView(R.id.tv_share_count)
    TextView tv_Share_Count;
    @BindView(R.id.tv_comment_count)
    TextView tv_Comment_Count;
    /** 点赞 */
    ImageView ivAddLike;
    /**
     * ivAddLike, tvLikeCount and ivAddShare are not bound by annotation; initViews finds them
     * after setContentView, and they stay null until then.
     */
    TextView tvLikeCount;
    /** 分享 */
    ImageView ivAddShare;
    /** 故事内容 */
    @BindView(R.id.tv_story_content)
    TextView tvStoryContent;
    /** 图片 */
    @BindView(R.id.miv_multi_imageview)
    MultiImageView mivMultiImageview;
    /** 所属企业布局*/
    @BindView(R.id.ll_company)
    RelativeLayout llCompany;
    /** 所属项目 */
    @BindView(R.id.tv_stoty_of_project)
    TextView tvStotyOfProject;
    /** 所属企业 */
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;

    private String storyDetailCode = "";
    /**
     * Created in initData; getData shows it, so getData must not run before initData.
     */
    private Dialog progressDialog;

    /**
     * This screen's story; null until the detail request succeeds.
     */
    public StoryEntity detail;

    @Override
    protected void initPreViewAction() {
        // 解析故事详情页面code
        storyDetailCode = getIntent().getStringExtra(STORY_DETAIL_CODE);
        // Used only by other screens through the static field, after the broadcast.
        positionOfList = getIntent().getIntExtra(POSITION_OF_LIST, -1);
        // 类型为项目故事的评论列表
        setCommentListSrc(storyDetailCode, 11);
    }

    @Override
    protected void initViews() {

        // The layout must be set before ButterKnife.bind resolves the @BindView fields, and
        // super.initViews comes after, so the base class sees the inflated views.
        setContentView(R.layout.activity_story_detail);
        ButterKnife.bind(this);
        super.initViews();

        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);

        //默认所属项目不可点击，数据加载后才可跳转
        tvStotyOfProject.setClickable(false);
    }

    @Override
    protected void initData() {
        super.initData();

        setTitleContent(R.drawable.back, getString(R.string.story_details), 0);

        progressDialog = getProgressDialog("", "");
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.tv_user_name, R.id.tv_stoty_of_project, R.id.iv_add_share, R.id.iv_add_like, R.id.iv_user_icon})
    public void onClick(View view){
        // The base class handles every click first, then this switch acts on this screen's ids;
        // any other id passes through untouched.
        super.onClick(view);
        switch (view.getId()) {

            //返回键
            case R.id.leftlayout:
                //发送广播并结束本页面
                sendBroadcast(new Intent(BROADCAST_ACTION_STORY_LIST_DATA_REVISE));
                // The broadcast goes out before finish, the same as in onBackPressed.
                finish();
                break;

            //个人信息
            case R.id.tv_user_name:
            case R.id.iv_user_icon:
                // Does nothing until this screen's story has loaded.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            //关联项目
            case R.id.tv_stoty_of_project:
                // The label stays unclickable until getData fills detail, so detail has loaded by
                // the time this runs.
                Intent intent1 = new Intent(this,ProjectDetailsActivity.class);
                intent1.putExtra("project_detail_code",detail.getProjectCode());
                startActivity(intent1);
                break;
            //分享
            case R.id.iv_add_share:
                setClickShare();
                break;
            case R.id.iv_add_like:
                setClickLike();
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // The story request is started before the base class's own extra loading.
        getData();
        super.setMoreAction();
    }

    private void getData() {
        // Shown before the request and dismissed in both callbacks, including when the response is
        // unsuccessful.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", storyDetailCode);

        // Assumes a logged-in user; the server uses this code alongside the story code to report
        // this user's like state.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app-host.example/changedig/project/story/queryDetailApp", map, new CallBack<StoryDetailData>() {
            @Override
            public void onSuccess(StoryDetailData data) {
                // An unsuccessful response or a missing story leaves every view unchanged, and
                // only the dialog is dismissed.
                if (data.isSuccess()) {
                    // detail is replaced even when the response has no story, so the handlers keep
                    // treating the screen as unloaded.
                    detail = data.getProjectStory();
                    if (detail != null) {
                        //用户头像
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                        //用户昵称
                        tvUserName.setText(detail.getUserName());
                        //发布时间
                        tvPublishTime.setText(detail.getTimeFormat());
                        //故事内容
                        tvStoryContent.setText(detail.getContent());
                        // 点赞, 评论，分享数量
                        tv_Share_Count.setText("" + detail.getShareCount());
                        // The empty-string concatenation makes setText take a String; an int
                        // passed alone would be read as a string resource id.
                        tv_Lick_Count.setText("" + detail.getLikeCount());
                        tv_Comment_Count.setText("" + detail.getCommentCount());
                        //图片
                        List<PicAttachmentEntity> imagesList = detail.getImgList();
                        // The image grid is shown only when there is at least one attachment;
                        // otherwise its visibility stays as the layout set it.
                        if (imagesList != null && imagesList.size() > 0) {
                            List<String> imList = new ArrayList<>();
                            for (PicAttachmentEntity p : imagesList) {
                                // One URL per attachment, in list order, so the grid matches the
                                // server's order.
                                imList.add(p.getAttachUrl());
                            }
                            mivMultiImageview.setVisibility(View.VISIBLE);
                            mivMultiImageview.setList(imList, MultiImageView.MAX_WIDTH);
                        }
                        //所属项目 关联的项目
                        tvStotyOfProject.setText("相关项目:" + detail.getProjectName());
                        // The project link becomes clickable only at this point, once detail holds
                        // a project code.
                        tvStotyOfProject.setClickable(true);
                        //所属企业
                        if (!StringUtils.isEmpty(detail.getPubRange()) &&  detail.getPubRange().equals("1") &&
                                detail.getPubRole() == 1 && !StringUtils.isEmpty(detail.getEnterpriseName())){
                            ofompanyLayout.setVisibility(View.VISIBLE);
                            DetailCompanyHelper.of(mActivity,ofompanyLayout)
                                    .setCompanyData(detail.getEnterpriseHead(),detail.getEnterpriseName(),detail.getEnterpriseDescription(),detail.getEnterpriseCode());
                        }else {
                            ofompanyLayout.setVisibility(View.GONE);
                        }
                        //点赞数量
                        if (detail.getLikeCount() > 0){
                            tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                            tvLikeCount.setText(""+detail.getLikeCount());
                        }else {
                            tvLikeCount.setBackgroundResource(0);
                        }
                        //点赞状态
                        if (detail.getLikeState() == 1){
                            ivAddLike.setImageResource(R.drawable.action_add_like_done);
                        }else if (detail.getLikeState() == 0){
                            ivAddLike.setImageResource(R.drawable.action_add_like);
                        }
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only error type 4099 shows the server's message; other failures just close the
                // dialog.
                if (4099 == errorType) {
                    showShortToast(message);
                }
            }
        });
    }

    //跳转至分享功能
    public void setClickShare(){
        // Taps before the story loads do nothing.
        if (detail != null){
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.app-host.example/mShare/appPatentDetails.html?code="+detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = "项目故事";
            shareEntity.shareContent = detail.getContent();
            List<PicAttachmentEntity> imgList = detail.getImgList();
            // 没有图片时使用默认分享图
            if (imgList == null || imgList.isEmpty() || StringUtils.isEmpty(imgList.get(0).getAttachUrl())){
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            }else {
                shareEntity.sharePic = imgList.get(0).getAttachUrl();
            }
            shareEntity.type = ShareEntity.TYPE.SHARE_STORY.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
            // The count goes up locally as soon as the share screen opens, whether or not a share
            // is completed, and nothing here reports it to the server.
            detail.setShareCount(detail.getShareCount() + 1);
            tv_Share_Count.setText("" + detail.getShareCount());
        }
    }
    //处理点击事件
    public void setClickLike(){
        if (detail != null) {
            // A state of 1 sends an unlike and 0 sends a like, both with optype 1; any other state
            // does nothing.
            if (1 == detail.getLikeState()) {

                delBehva(1);
            } else if (detail.getLikeState() == 0) {

                addBehva(1);
            }
        }
    }
//点赞
    public void addBehva(final int optype) {
        // Like and share stay disabled until the server answers; both callbacks turn them back on.
        setCannotClick();
        String url = "http://www.app-host.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", storyDetailCode);
        params.put("relatedType", 11);// 模块11，项目故事点赞
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                // The screen updates only for optype 1, the only value setClickLike passes.
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", 0);
                    detail.setLikeState(1);
                    // The count is adjusted locally, for example 3 becomes 4 and both labels show
                    // "4".
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                        tv_Lick_Count.setText("" + detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                        tv_Lick_Count.setText("0");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                    Drawable nav_up = getResources().getDrawable(R.drawable.comment_like_done);
                    // setCompoundDrawables does not size the drawable, so bounds are set from its
                    // minimum size or it would not draw.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_Lick_Count.setCompoundDrawables(nav_up, null, null, null);
                }

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure, detail and the views stay as they were, so the user can try again.
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", 0);
            }
        });
    }
// 取消点赞
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.app-host.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", storyDetailCode);
        params.put("relatedType", 11);// 模块11，项目故事点赞
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", 0);
                    detail.setLikeState(0);
                    // For example 1 becomes 0, which hides the badge, clears its text and shows
                    // "0" in the header.
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if (detail.getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + detail.getLikeCount());
                        tv_Lick_Count.setText(""+detail.getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                        tv_Lick_Count.setText("0");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
                    Drawable nav_up = getResources().getDrawable(R.drawable.img_like);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tv_Lick_Count.setCompoundDrawables(nav_up, null, null, null);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", 0);
            }
        });
    }

    /** 评论成功回调方法 */
    @Override
    public void update2AddComment(int type, CommentEntity entity, int commentPositon){
        // The base class handles the new comment first; the count here changes only once a story
        // has loaded.
        super.update2AddComment(type, entity, commentPositon);
        // 添加成功后，评论 + 1
        if (detail != null) {
            detail.setCommentCount(detail.getCommentCount() + 1);
            tv_Comment_Count.setText("" + detail.getCommentCount());
        }
    }

    /** 删除评论成功回调方法 */
    @Override
    public void update2DeleteComment(){
        super.update2DeleteComment();
        if (detail != null) {
            // Lowers the loaded story's count by one and shows it, as with an added comment.
            detail.setCommentCount(detail.getCommentCount() - 1);
            tv_Comment_Count.setText("" + detail.getCommentCount());
        }
    }

    //请求期间不可以继续点赞和分享
    public void setCannotClick() {
        // Called before each like request so that a second tap cannot send a duplicate request.
        ivAddLike.setClickable(false);
        ivAddShare.setClickable(false);
    }
    //可以继续点赞
    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddShare.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        // The same broadcast as the toolbar back button, so both ways out tell the list to
        // refresh.
        sendBroadcast(new Intent(BROADCAST_ACTION_STORY_LIST_DATA_REVISE));
        super.onBackPressed();
    }
}
