package com.dravenex.kejibeidou.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StateBarUtils {

    private StateBarUtils() {
    }

    /**
     * 透明状态栏：the content is laid out under the status bar, which is covered with black of the
     * given alpha (0 fully transparent - 255 opaque; larger values count as 255).
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        if (activity == null || Build.VERSION.SDK_INT < 19) {
            return;
        }
        // The alpha is clamped to 0-255, so 300 gives 255 and -5 gives 0.
        int alpha = Math.max(0, Math.min(255, statusBarAlpha));
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The color set below shows only with FLAG_TRANSLUCENT_STATUS cleared and
            // DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // The new flags are OR'd in so existing visibility flags are kept. LAYOUT_FULLSCREEN
            // places the content under the bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        } else {
            // On API 19-20 the system draws its own translucent bar, and statusBarAlpha is not
            // used.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
