// Stand-in for MobTech ShareSDK OnekeyShare: collects what is to be shared (title, text, links,
// image, target platform and display options) and show() shares it to the named platform. No
// outside service exists here: the share is kept as the last one shared (getLastShared()) and the
// user sees the library's usual result toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {
    private static Map<String, Object> lastShared;

    private final HashMap<String, Object> params = new HashMap<>();

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    /** Silent: share at once without showing the edit page. */
    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    /** Show the edit page as a dialog. */
    public void setDialogMode() {
        params.put("dialogMode", true);
    }

    /** Authorize without the platform's own app (SSO). */
    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    /** Shares to the platform set by setPlatform. */
    public void show(Context context) {
        ShareSDK.initSDK(context);
        Platform platform = ShareSDK.getPlatform((String) params.get("platform"));
        // With no platform set, this stub shows a failure toast. The real OnekeyShare instead
        // shows its list of platforms to pick from.
        if (platform == null) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        lastShared = Collections.unmodifiableMap(new HashMap<>(params));
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * What the last successful show() shared, keyed "platform", "title", "titleUrl", "text",
     * "url", "imageUrl", "silent", "dialogMode", "disableSSO"; null before any share.
     */
    public static Map<String, Object> getLastShared() {
        return lastShared;
    }
}
