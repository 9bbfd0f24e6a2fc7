/*
 * Shows a share sheet for one ShareEntity supplied by the caller. Four buttons hand the entity to
 * ShareSDK's one-key share for WeChat, WeChat Moments, QQ or Sina Weibo. One button opens
 * CurrentAndAddressActivity to share inside the app, and cancel closes the sheet. ShareSDK is
 * initialised when the views are set up and stopped in onDestroy. showShare fills in the content
 * per platform and falls back to a fixed logo image when the entity has no picture.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.utils.StringUtils;

public class ShareOutActivity extends BaseActivity {
    private static final String TAG = ShareOutActivity.class.getSimpleName();
    public static final String SHARE_DATA = "Share_data";
    /**
     * Read once from an application string resource when the class loads, so the application
     * instance must already exist by then.
     */
    public static final String SHARE_IMGURL = BaseApplication.getBaseApplication().getString(R.string.share_logo_url);

    private ShareEntity shareEntity;

    @Override
    protected void initPreViewAction() {
        // Every share branch reads fields of shareEntity, so callers must put the entity under
        // SHARE_DATA.
        shareEntity = (ShareEntity) getIntent().getSerializableExtra(SHARE_DATA);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_share_out);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.share_weixin, R.id.share_pengyou, R.id.share_qq, R.id.share_weibo, R.id.share_beidou, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_weixin:
                //微信
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                // Passing true makes the share non-silent, so the user sees the edit dialog before
                // sending.
                showShare(this, weixin.getName(), true);
                break;
            case R.id.share_pengyou:
                //朋友圈
                Platform pengyou = ShareSDK.getPlatform(WechatMoments.NAME);
                showShare(this, pengyou.getName(), true);
                break;
            case R.id.share_qq:
                //QQ
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                showShare(this, qq.getName(), true);
                break;
            case R.id.share_weibo:
                //新浪微博
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                showShare(this, weibo.getName(), true);
                break;
            case R.id.share_beidou:
                //分享到站内
                Intent intent = new Intent(this, CurrentAndAddressActivity.class);
                // Opens CurrentAndAddressActivity with INTENT_ACTION 1 and the entity under
                // "share"; this sheet stays open underneath.
                intent.putExtra(CurrentAndAddressActivity.INTENT_ACTION, 1);
                intent.putExtra("share", shareEntity);
                startActivity(intent);

                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * 分享出去
     */
    public void showShare(Context context, String platformToShare, boolean showContentEdit) {
        OnekeyShare oks = new OnekeyShare();
        // Silent mode is the inverse of showContentEdit, so passing false would skip the edit
        // page.
        oks.setSilent(!showContentEdit);

        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();
        // WeChat and Moments both take a title, a link through setUrl, the text and an image.
        if (platformToShare.equals(Wechat.NAME)) {
            oks.setTitle(shareEntity.shareTitle);
            oks.setUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }
        } else if (platformToShare.equals(WechatMoments.NAME)) {
            oks.setTitle(shareEntity.shareTitle);
            oks.setUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }
        } else if (platformToShare.equals(QQ.NAME)) {
            oks.setTitle(shareEntity.shareTitle);
            // QQ takes the link through setTitleUrl rather than setUrl.
            oks.setTitleUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }

        } else if (platformToShare.equals(SinaWeibo.NAME)) {
            // Weibo gets no separate title or link; the title, a fixed attribution and the url are
            // joined into the text.
            oks.setText(shareEntity.shareTitle + "(分享自@示例账号)" + shareEntity.url);
            if (StringUtils.isEmpty(shareEntity.sharePic)) {
                oks.setImageUrl(SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);
            }
        }

        // 启动分享
        oks.show(context);
    }

    @Override
    protected void onDestroy() {
        // Stops ShareSDK before the base class tears down, pairing the initSDK call in initViews.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
}
