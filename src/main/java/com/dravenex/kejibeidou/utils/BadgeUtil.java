/*
 * Publishes an unread count for the app icon by broadcasting the badge intent with the count and
 * the package and class name of the launcher activity.
 */
package com.dravenex.kejibeidou.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标工具类
 */
public class BadgeUtil {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtil() {
    }

    /**
     * 设置桌面图标上的未读数（0 清除角标）：sent as the badge broadcast that launchers supporting
     * it listen to, naming this app's launcher activity.
     */
    public static void setBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        // Clamped to 0..99: 150 becomes 99 and -3 becomes 0.
        int badgeCount = Math.max(0, Math.min(count, 99));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        // Without a launch intent there is no class to name, so nothing is sent.
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
