/*
 * Shows one project's details. The project code is read from the launching intent, the project is
 * fetched, and the header, rich-text body, tags, attachments, company card and like/follow icons
 * are filled from the returned entity. The first successful load also builds three pager pages:
 * recommendations, stories and comments. The comment page is given the activity's comment input
 * bar. Like and follow taps post add or remove requests keyed by the intent code, lock the action
 * icons until the reply, then update the cached entity and icons in place. A refresh broadcast
 * either reloads the data or opens the review-details screen and closes this one.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseAppCompatWithTitleActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ProjectDetailsData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentListFragment2;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.fragment.ProjectDetailRecommendListFragment2;
import com.dravenex.kejibeidou.ui.application.fragment.ProjectDetailStoryListFragment2;
import com.dravenex.kejibeidou.ui.application.helper.DetailAttachHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailTapHelper;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.ui.common.WebActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 描述：项目详情页
 */
public class ProjectDetailsActivity extends BaseAppCompatWithTitleActivity {
    private static final String TAG = ProjectDetailsActivity.class.getSimpleName();
    /**
     * Intent extra key for the project code; the refresh receiver reuses it when forwarding the
     * code to the review-details screen.
     */
    public static final String PRJECT_DETAIL_CODE = "project_detail_code";
    private TabLayout toolbar_tab;
    private ViewPager vp_container;
    /**
     * Also tells whether the pager has been built: it stays empty until initFragments runs on the
     * first successful load, and later reloads skip that step.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabAdapter mTabAdapter;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    @BindView(R.id.detail_tabs_layout)
    LinearLayout detailTabsLayout;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;
    private CoordinatorLayout root_layout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private String projectDetailCode = "";  //项目代码
    /**
     * Bottom action icons; setCannotClick and setCanClick lock and unlock them together, with the
     * comment and share icons included, around each behaviour request.
     */
    ImageView ivAddComment, ivAddLike, ivAddFocus, ivAddShare;
    private OnClickAddCommentListener onClickAddCommentListener;
    private Dialog dialog;
    /**
     * Most recent project entity, null until the first successful response; each handler that uses
     * it checks it first. Like state, like count and focus state are changed in place after
     * behaviour requests, so icons stay in step without a reload.
     */
    private ProjectEntity detail;
    private int imgShowWidth = 320;

    /**
     * 评论布局的控件
     **/
    private LinearLayout mEditTextBody;
    /**
     * Comment input views belong to the activity's layout; they are handed to the comment
     * fragment, which drives them.
     */
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;
    /**
     * Like-count badge beside the like icon, refreshed by the same rule after loading, liking and
     * unliking.
     */
    TextView tvLikeCount;


    @Override
    protected void initPreViewAction() {
        imgShowWidth = mApplication.getSrceenWidthDp() - 20;
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // and is then sent as-is as the "code" parameter.
        projectDetailCode = getIntent().getStringExtra(PRJECT_DETAIL_CODE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);


        // Returning true consumes every touch, so the rich editor acts as a display-only view that
        // cannot be focused or edited by touch.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        root_layout = (CoordinatorLayout) findViewById(R.id.root_layout);
        toolbar_tab = (TabLayout) findViewById(R.id.toolbar_tab);
        vp_container = (ViewPager) findViewById(R.id.main_vp_container);


        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddFocus = (ImageView) findViewById(R.id.iv_add_focus);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);

        // 评论
        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);
        cancelTv = (TextView) findViewById(R.id.cancelTv);


    }

    @Override
    protected void initData() {
        // A single dialog is created here and reused by every getData call, so this must run
        // before setMoreAction starts the first load.
        dialog = getProgressDialog("", "");


        // Titles are kept in pager order; index 2 is the comment page that the comment icon jumps
        // to.
        mTabTitles = new ArrayList<>();
        mTabTitles.add("推荐");
        mTabTitles.add("项目故事");
        mTabTitles.add("评论");


    }

    /**
     * ButterKnife binds only these six view ids to this handler; the comment icon gets its own
     * listener in setListener.
     */
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name, R.id.tv_other_info, R.id.iv_add_share, R.id.iv_add_like, R.id.iv_add_focus})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("project", detail);
                startActivity(PublishProjectActivity.class, bundle);
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                // detail is null until the first successful load, so tapping the publisher before
                // then does nothing.
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.tv_other_info:

                // Opens an in-app web page whose address ends with the intent's project code, so
                // it works even before detail has loaded.
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("iUrl", "http://www.sample-host.example/singlePage.html#/projectTopo/" + projectDetailCode);
                startActivity(intent1);
                break;
            case R.id.iv_add_share:
                setClickShare();
                break;
            case R.id.iv_add_like:
                setClickLike();
                break;
            case R.id.iv_add_focus:
                setClickFocus();
                break;
            default:
                break;
        }
    }


    @Override
    protected void setMoreAction() {


        // 注册广播
        IntentFilter intentFilter = new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL");
        // Registered here and paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, intentFilter);

        getData();
    }

    //获取项目信息
    private void getData() {
        // Shown for every load, refreshes included; it is dismissed on a successful response or on
        // any failure.
        dialog.show();


        Map<String, String> map = new HashMap<>();
        map.put("code", projectDetailCode);
        // Needs a logged-in user; the user code lets the server report this user's like and focus
        // states.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.sample-host.example/changedig/project/queryDetailApp", map, new CallBack<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData data) {
                // A reply that is not marked successful changes nothing on screen.
                if (data.isSuccess()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    detail = data.getProject();
                    if (detail != null) {
                        // Only the publisher gets the edit text in the title bar; everyone else
                        // gets empty right text.
                        if (mApplication.getLoginUser().getCode().equals(detail.getUserCode())) {
                            setRightText(R.drawable.back, getString(R.string.project_details), getString(R.string.edit));
                        } else {
                            setRightText(R.drawable.back, getString(R.string.project_details), "");
                        }
                        // Runs only on the first successful load; reloads triggered by the
                        // refresh broadcast keep the existing fragments and tabs.
                        if (mFragments.isEmpty()) {
                            initFragments();
                        }

                        tvDetailsTitle.setText(detail.getName());
                        // Example: a formatted time and a read count of 35 give the time, three
                        // spaces, then "35浏览".
                        tvDetailOtherInfo.setText(detail.getTimeFormat() + "   " + detail.getReadCount() + "浏览");
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                        tvPublisher.setText(detail.getUserName());
                        wvContent.setHtml(detail.getContent());

                        // The tag row is set only when tags exist; a null list leaves whatever the
                        // row already showed.
                        if (detail.getTags() != null) {
                            DetailTapHelper.of(mActivity, detailTabsLayout).setTagsData(detail.getTags());
                        }

                        DetailAttachHelper.of(mActivity, llAttachment).setAttachData(detail.getAttachList());

                        // The company card needs all four checks: range "1", role 1 and a
                        // non-empty enterprise name. For example, range "1" with role 2 hides the
                        // card.
                        if (!StringUtils.isEmpty(detail.getPubRange()) && detail.getPubRange().equals("1") && detail.getPubRole() == 1 && !StringUtils.isEmpty(detail.getEnterpriseName())) {
                            ofompanyLayout.setVisibility(View.VISIBLE);
                            DetailCompanyHelper.of(mActivity, ofompanyLayout).setCompanyData(detail.getEnterpriseHead(), detail.getEnterpriseName(), detail.getEnterpriseDescription(), detail.getEnterpriseCode());
                        } else {
                            ofompanyLayout.setVisibility(View.GONE);
                        }
                        // Example: a count of 3 shows "3" on the red badge; a count of 0 removes
                        // the background and clears the text.
                        if(detail.getLikeCount()>0){
                            tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                            tvLikeCount.setText(detail.getLikeCount()+"");
                        }else{
                            tvLikeCount.setBackgroundResource(0);
                            tvLikeCount.setText("");
                        }

                        // Only states 0 and 1 change the icons; any other value leaves the current
                        // image.
                        if (detail.getLikeState() == 1) {    //点过赞
                            ivAddLike.setImageResource(R.drawable.action_add_like_done);
                        } else if (detail.getLikeState() == 0) {    //没有点过赞
                            ivAddLike.setImageResource(R.drawable.action_add_like);
                        }
                        if (detail.getFocusState() == 1) {    //关注过
                            ivAddFocus.setImageResource(R.drawable.action_add_focus_done);
                        } else if (detail.getFocusState() == 0) { //没关注过
                            ivAddFocus.setImageResource(R.drawable.action_add_focus);
                        }
                    }
                }
            }


            @Override
            public void onFailure(Exception e, String message, int errorType) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only error type 4099 produces a toast; any other failure just closes the dialog.
                if (4099 == errorType) {
                    showShortToast("网络异常！");
                }
            }
        });


    }

    /**
     * 初始化Fragments
     */
    private void initFragments() {

        // Recommendation and story pages are keyed by the entity's code, while the comment page
        // and behaviour requests use the intent code.
        ProjectDetailRecommendListFragment2 recommendPage = ProjectDetailRecommendListFragment2.newInstance(detail.getCode());// 项目详情-推荐
        ProjectDetailStoryListFragment2 storyPage = ProjectDetailStoryListFragment2.newInstance(detail.getCode());  // 项目详情-项目故事
        CommentListFragment2 commentPage = new CommentListFragment2();
        // The fragment receives the activity's input bar, edit box and send and cancel buttons,
        // and posts comments through them.
        commentPage.setTextBox(mEditTextBody, mEditText, sendTv, cancelTv);
        commentPage.setCommentListSrc(projectDetailCode, 1);
        // The comment fragment becomes the add-comment listener here. Until this runs, the comment
        // icon only switches pages.
        setOnClickAddCommentListener(commentPage);

        // The add order must match mTabTitles and the index used by the comment icon: recommend 0,
        // story 1, comment 2.
        mFragments.add(recommendPage);
        mFragments.add(storyPage);
        mFragments.add(commentPage);


        toolbar_tab.setTabMode(TabLayout.MODE_FIXED);

        toolbar_tab.addTab(toolbar_tab.newTab().setText(mTabTitles.get(0)));
        toolbar_tab.addTab(toolbar_tab.newTab().setText(mTabTitles.get(1)));
        toolbar_tab.addTab(toolbar_tab.newTab().setText(mTabTitles.get(2)));

        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vp_container.setAdapter(mTabAdapter);

        // setupWithViewPager refills the tab strip from the adapter, so the tabs added above are
        // replaced by the adapter's pages.
        toolbar_tab.setupWithViewPager(vp_container);
        // Page 0 is selected before the page listener is attached, so the first page gets no
        // setFragmentExtraAction call from it.
        vp_container.setCurrentItem(0, false);
        vp_container.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseFragment) mFragments.get(position)).setFragmentExtraAction();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * 设置 添加新评论回调接口
     *
     * @param onClickAddCommentListener
     */
    public void setOnClickAddCommentListener(OnClickAddCommentListener onClickAddCommentListener) {
        this.onClickAddCommentListener = onClickAddCommentListener;
    }

    @Override
    protected void setListener() {
        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the comment page in the order set up by initFragments.
                vp_container.setCurrentItem(2);
                // The listener is assigned only inside initFragments, so tapping before the first
                // successful load only switches the tab.
                if (onClickAddCommentListener != null) {
                    onClickAddCommentListener.onAddCommentClick(projectDetailCode, 1);
                }
            }
        });

    }

    //分享
    public void setClickShare() {
        if (detail != null) {
            ShareEntity shareEntity = new ShareEntity();
            // The share link and share id use the entity's code, not the intent code.
            shareEntity.url = "http://www.sample-host.example/mShare/appProjectDetails.html?code=" + detail.getCode();
            shareEntity.shareId = detail.getCode();
            shareEntity.shareTitle = detail.getName();
            // Shares the body as plain text with HTML stripped, trimmed by the helper using the
            // limit of 20.
            shareEntity.shareContent = StringUtils.getNoHTMLString(detail.getContent(), 20);
            // Falls back to the share screen's default image when the project has no image.
            if (StringUtils.isEmpty(detail.getImgUrl())) {
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            } else {
                shareEntity.sharePic = detail.getImgUrl();

            }
            // Sent as the enum ordinal, so reordering ShareEntity.TYPE changes the value passed
            // on.
            shareEntity.type = ShareEntity.TYPE.SHARE_PROJECT.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    //点赞（操作类型 1）
    public void setClickLike() {
        if (detail != null) {
            // The current like state picks removal or addition with operation type 1; a state
            // other than 0 or 1 ignores the tap.
            if (1 == detail.getLikeState()) { // 取消点赞
                delBehva(1);
            } else if (detail.getLikeState() == 0) {// 点赞
                addBehva(1);
            }
        }
    }

    //关注（操作类型 4）
    public void setClickFocus() {
        if (detail != null) {
            // The same toggle for follow uses operation type 4.
            if (1 == detail.getFocusState()) { // 取消关注
                delBehva(4);
                // RESULT_OK is set when the unfollow is requested, before the server replies, and
                // stays set even if the request fails.
                setResult(RESULT_OK);
            } else if (detail.getFocusState() == 0) {// 关注
                addBehva(4);
            }
        }
    }

    /**
     * 点赞、关注
     */
    public void addBehva(final int optype) {
        // Locks all four action icons so a second tap cannot send a duplicate request; both
        // callbacks unlock them.
        setCannotClick();


        String url = "http://www.sample-host.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        // The request targets the project by the intent code, with related type 1 and the given
        // operation type.
        params.put("relatedCode", projectDetailCode);
        params.put("relatedType", 1);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                // The success reply itself is not read; the local state is updated as if the
                // operation took effect.
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);

                    detail.setLikeState(1);
                    // Example: a like count of 4 becomes 5, and the badge shows "5" in red.
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    if(detail.getLikeCount()>0){
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount()+"");
                    }else{
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }

                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                } else if (4 == optype) {
                    // Announces the new follow to other receivers; this activity does not register
                    // for this action.
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_ADD"));
                    ToastUtils.showToast(mActivity, "关注成功", Toast.LENGTH_SHORT);

                    detail.setFocusState(1);
                    ivAddFocus.setImageResource(R.drawable.action_add_focus_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                // On failure the entity and icons keep their previous state, so the user can tap
                // again.
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });


    }

    /**
     * 取消点赞、取消关注
     */
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.sample-host.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", projectDetailCode);
        params.put("relatedType", 1);
        params.put("optype", optype);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();
                if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);

                    detail.setLikeState(0);
                    // Example: a like count of 1 drops to 0, which clears the badge text and
                    // background.
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if(detail.getLikeCount()>0){
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText(detail.getLikeCount()+"");
                    }else{
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }
                    ivAddLike.setImageResource(R.drawable.action_add_like);
                } else if (4 == optype) {
                    // Mirror of the add-follow broadcast, sent after a successful unfollow.
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_REMOVE"));
                    ToastUtils.showToast(mActivity, "取消关注", Toast.LENGTH_SHORT);

                    detail.setFocusState(0);
                    ivAddFocus.setImageResource(R.drawable.action_add_focus);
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
     * Paired with setCanClick; keep the same four views in both methods.
     */
    public void setCannotClick() {
        ivAddLike.setClickable(false);
        ivAddFocus.setClickable(false);
        ivAddComment.setClickable(false);
        ivAddShare.setClickable(false);

    }

    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddFocus.setClickable(true);
        ivAddComment.setClickable(true);
        ivAddShare.setClickable(true);
    }

    /**
     * 广播：刷新项目详情，需要审核时转到审核详情页
     * BroadcastReceiver
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL")) {
                // An enterprise id of "1" always forwards to the review-details screen and closes
                // this one; otherwise detail decides between reloading and forwarding.
                if ("1".equals(mApplication.getEnterprise().getId())) {
                    Intent intent2 = new Intent(mActivity, ProjectCheckDetailsActivity.class);
                    intent2.putExtra(PRJECT_DETAIL_CODE, projectDetailCode);
                    startActivity(intent2);
                    mActivity.finish();
                } else {
                    // A reload happens when the publish role is 2 or the range is not "1".
                    // Example: role 1 with range "1" forwards instead. This branch reads detail,
                    // so it relies on a load having completed.
                    if (2 == detail.getPubRole() || !"1".equals(detail.getPubRange())) {
                        getData();
                    } else {
                        Intent intent2 = new Intent(mActivity, ProjectCheckDetailsActivity.class);
                        intent2.putExtra(PRJECT_DETAIL_CODE, projectDetailCode);
                        startActivity(intent2);
                        mActivity.finish();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in setMoreAction so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
