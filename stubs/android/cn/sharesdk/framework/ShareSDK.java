// Stand-in for MobTech ShareSDK: started and stopped by the screens that share, and looks up the
// platforms (WeChat, WeChat Moments, QQ, Sina Weibo) by name. No outside service is contacted.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private ShareSDK() {
    }

    /** Nothing to set up: this stand-in talks to no outside service. */
    public static void initSDK(Context context) {
    }

    /** Nothing to release. */
    public static void stopSDK(Context context) {
    }

    /** The platform with this name, or null when there is no such platform. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
