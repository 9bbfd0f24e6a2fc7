/*
 * Invites friends to the app either by an SMS draft or through ShareSDK's one-key share to WeChat,
 * WeChat Moments, QQ or Sina Weibo. initViews starts the SDK, and initData fills one ShareEntity
 * from string resources. Each share button looks up its platform name and passes it to showShare,
 * which copies the entity into an OnekeyShare and shows it. The WeChat, Moments and QQ buttons
 * show the edit page, while the Weibo button shares silently.
 */
package com.dravenex.kejibeidou.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.utils.StringUtils;

/**
 * 邀请好友
 */

public class MyInviteActivity extends BaseWithTitleActivity {
    /**
     * Filled once by initContent and read by showShare for every platform.
     */
    private ShareEntity shareEntity;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_invite);
        ButterKnife.bind(this);
        // The SDK is started here, before any share button can call ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "邀请好友", "");
        initContent();

    }

    private void initContent() {
        shareEntity = new ShareEntity();
        // sharePic starts as SHARE_IMGURL, so the empty-picture fallback in showShare yields the
        // same image.
        shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
        shareEntity.shareTitle = getString(R.string.invite_title);
        shareEntity.shareContent = getString(R.string.invite_content);
        shareEntity.url = getString(R.string.invite_download_url);


    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.share_short_message, R.id.share_weixin, R.id.share_pengyou, R.id.share_qq, R.id.share_weibo})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.share_short_message:
                // "smsto:" carries no recipient, so the user picks one in the messaging app, and
                // the invite text goes in as "sms_body".
                Uri smsToUri = Uri.parse("smsto:");
                Intent mIntent = new Intent( Intent.ACTION_SENDTO, smsToUri );
                mIntent.putExtra( "sms_body", getString(R.string.invite_content_sms));
                startActivity( mIntent );
                break;
            case R.id.share_weixin:
                Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                // Passing true shows the content edit page; the Weibo case passes false.
                showShare(this, weixin.getName(), true);
                break;
            case R.id.share_pengyou:
                Platform pengyou = ShareSDK.getPlatform(WechatMoments.NAME);
                showShare(this, pengyou.getName(), true);

                break;
            case R.id.share_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                showShare(this, qq.getName(), true);

                break;
            case R.id.share_weibo:
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                showShare(this, weibo.getName(), false);

                break;
            default:
                break;
        }
    }

    public  void showShare(Context context, String platformToShare, boolean showContentEdit) {
        final OnekeyShare oks = new OnekeyShare();
        // Silent mode is the inverse of showContentEdit, so false shares without the edit page.
        oks.setSilent(!showContentEdit);
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        // 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();


        // WeChat and Moments take the link through setUrl, while QQ and Weibo below take it
        // through setTitleUrl.
        if(platformToShare.equals(Wechat.NAME)){

            oks.setTitle(shareEntity.shareTitle);
            oks.setUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if(StringUtils.isEmpty(shareEntity.sharePic)){
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);

            }
        } else if(platformToShare.equals(WechatMoments.NAME)){

            oks.setTitle(shareEntity.shareTitle);
            oks.setUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if(StringUtils.isEmpty(shareEntity.sharePic)){
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);

            }
        }else if(platformToShare.equals(QQ.NAME)){

            oks.setTitle(shareEntity.shareTitle);
            // For QQ the link is attached to the title rather than set with setUrl.
            oks.setTitleUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if(StringUtils.isEmpty(shareEntity.sharePic)){
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);

            }
        }else if(platformToShare.equals(SinaWeibo.NAME)){

            oks.setTitle(shareEntity.shareTitle);
            oks.setTitleUrl(shareEntity.url);
            oks.setText(shareEntity.shareContent);
            if(StringUtils.isEmpty(shareEntity.sharePic)){
                oks.setImageUrl(ShareOutActivity.SHARE_IMGURL);
            } else {
                oks.setImageUrl(shareEntity.sharePic);

            }
        }
        // With no branch matched, the share opens with only the platform and dialog settings.
        oks.show(context);
    }
}
