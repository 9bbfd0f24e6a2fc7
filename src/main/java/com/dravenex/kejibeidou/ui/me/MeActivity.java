/*
 * Shows the signed-in user's profile screen: a collapsing header with name, avatar and an expert
 * badge, and a list of entries that each open another screen from onClick. Views are bound in
 * initViews, so the other hooks that touch them rely on that having run. A broadcast receiver is
 * registered in setMoreAction and unregistered in onDestroy. When one of two refresh actions
 * arrives, it reloads the avatar or the name from the application's login user. Scrolling the app
 * bar shows the name in the title once two thirds of the header is hidden, and the back key is
 * handed to DoubleClickExitHelper.
 */
package com.dravenex.kejibeidou.ui.me;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseAppCompatActivity;
import com.dravenex.kejibeidou.ui.common.FansListActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyQrCodeActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.utils.DoubleClickExitHelper;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StateBarUtils;
import com.dravenex.kejibeidou.utils.library.zxing.android.CaptureActivity;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 我的页面
 */
public class MeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private static String TAG = MeActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.rightlayout)
    RelativeLayout rightlayout;
    //用户头像
    @BindView(R.id.iv_head_icon)
    ImageView userGraphics;
    //用户名
    @BindView(R.id.tv_name)
    TextView userName;
    //是否是专家的标记
    @BindView(R.id.iv_is_expert)
    ImageView isExpertTag;

    /**
     * Created in initViews from mActivity and used only in onKeyDown for the back key.
     */
    public DoubleClickExitHelper mDoubleClickExitHelper;


    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because the bind looks the annotated
        // views up in it and throws when a required one is missing.
        setContentView(R.layout.activity_me);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        mDoubleClickExitHelper = new DoubleClickExitHelper(mActivity);
        //是专家，则显示图标
        if (mApplication.getEnterprise().isExpert()) {
            isExpertTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPreViewAction() {

    }

    @Override
    protected void setListener() {
        //设置右上角二维码长按监听
        rightlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(CaptureActivity.class);
                return true;
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With no logged-in user the title is left unchanged.
                if (mApplication.getLoginUser()!= null) {
                    // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                    // collapses; with a 300 px header the threshold is -300 * 2 / 3 = -200, so an
                    // offset of -250 shows the name and -150 blanks it.
                    if (verticalOffset <= -headLayout.getHeight() * 2 / 3) {
                        title.setText(mApplication.getLoginUser().getName());
                    } else {
                        title.setText(" ");
                    }
                }
            }
        });
        //设置状态栏高斯模糊效果
        loadBlurAndSetStatusBar();
    }

    @Override
    protected void initData() {
        //初始化数据
        if (mApplication.getLoginUser()!=null) {
            userName.setText(mApplication.getLoginUser().getName());
            ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, mApplication.getLoginUser().getGraphicUrl(), userGraphics);
        }
    }

    @Override
    protected void setMoreAction() {
        //刷新头像和名字
        IntentFilter filter = new IntentFilter();
        // These strings must match the cases in receiver's onReceive, or a broadcast is received
        // and ignored.
        filter.addAction("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG");
        filter.addAction("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_NAME");
        // receiver is a field initialised with the instance, so it already exists here; the
        // matching unregisterReceiver is in onDestroy, which keeps it live while other screens sit
        // on top.
        registerReceiver(receiver, filter);
    }

    @Override
    @OnClick ({R.id.rightlayout, R.id.tv_name,
            R.id.jumpCommonItemView_info_activity_me,
            R.id.jumpCommonItemView_education_activity_me,
            R.id.jumpCommonItemView_career_activity_me,
            R.id.jumpCommonItemView_award_activity_me,
            R.id.jumpCommonItemView_collection_activity_me,
            R.id.jumpCommonItemView_attention_activity_me,
            R.id.jumpCommonItemView_fans_activity_me,
            R.id.jumpCommonItemView_download_activity_me,
            R.id.jumpCommonItemView_invite_activity_me,
            R.id.jumpCommonItemView_opinion_activity_me,
            R.id.jumpCommonItemView_setting_activity_me
    })
    public void onClick(View v) {
        // Every id listed in @OnClick has a case here; the QR, home page and fans cases read the
        // login user's code, so they expect a logged-in user.
        switch (v.getId()) {
            case R.id.rightlayout:
                //我的二维码
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", false);
                bundle.putString("code", mApplication.getLoginUser().getCode());
                startActivity(MyQrCodeActivity.class, bundle);
                break;
            case R.id.tv_name:
                //个人主页
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", mApplication.getLoginUser().getCode());
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_info_activity_me:
                //我的资料
                intent = new Intent(mActivity, MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_education_activity_me:
                //教育经历
                intent = new Intent(mActivity, MyEducationActivity.class);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_career_activity_me:
                //工作经历
                intent = new Intent(mActivity, MyCareerActivity.class);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_award_activity_me:
                //我的荣誉
                intent = new Intent(mActivity, MyAwardActivity.class);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_collection_activity_me:
                //我的收藏
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.jumpCommonItemView_attention_activity_me:
                //我的关注
                startActivity(MyAttentionActivity.class);
                break;
            case R.id.jumpCommonItemView_fans_activity_me:
                //我的粉丝
                intent = new Intent(mActivity, FansListActivity.class);
                intent.putExtra("relatedCode", mApplication.getLoginUser().getCode());
                intent.putExtra("relatedType", 8);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_download_activity_me:
                //我的下载
                startActivity(MyDownloadActivity.class);
                break;
            case R.id.jumpCommonItemView_invite_activity_me:
                //邀请好友
                startActivity(MyInviteActivity.class);
                break;
            case R.id.jumpCommonItemView_opinion_activity_me:
                //意见反馈
                intent = new Intent(mActivity, MyOpinionActivity.class);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_setting_activity_me:
                //设置
                startActivity(MySettingActivity.class);
                break;
        }
    }

    /**
     * Unregisters the receiver added in setMoreAction so the system no longer holds the activity
     * through it once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes only to DoubleClickExitHelper, whose return value decides whether the
        // event is consumed; every other key keeps the default handling.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
            flag = mDoubleClickExitHelper.onKeyDown(keyCode, event);
        else
            flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    /**
     * Reads the new avatar URL or name from mApplication.getLoginUser() rather than from the
     * intent, so the sender must update the stored user before broadcasting.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                //刷新头像
                case "com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG":
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, mApplication.getLoginUser().getGraphicUrl(), userGraphics);
                    break;
                //刷新名字
                case "com.dravenex.kejibeidou.action.REFRESH_DATA_USER_NAME":
                    userName.setText(mApplication.getLoginUser().getName());
                    break;
            }
        }
    };

    /**
     * 加载模糊效果设置状态栏
     */
    private void loadBlurAndSetStatusBar() {
        //设置沉浸式状态栏
        StateBarUtils.setTranslucent(this, 256);
        // Two independent requests decode and blur the same drawable; each delivers asynchronously
        // to its own target, so the views keep their layout backgrounds until the callbacks run.
        Glide.with(this)
                .load(R.drawable.homepage_head_bg)
                .bitmapTransform(new BlurTransformation(this, 100))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    @TargetApi(16)
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // View.setBackground exists from API level 16, which the @TargetApi
                        // annotation on this callback declares; the same blurred drawable backs
                        // both the header and the root.
                        headLayout.setBackground(resource);
                        rootLayout.setBackground(resource);
                    }
                });
        Glide.with(this)
                .load(R.drawable.homepage_head_bg)
                .bitmapTransform(new BlurTransformation(this, 100))
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The content scrim is what CollapsingToolbarLayout draws over its content
                        // as it collapses, so the collapsed bar shows the same blur as the header.
                        collapsingToolbarLayout.setContentScrim(resource);
                    }
                });
    }
}
