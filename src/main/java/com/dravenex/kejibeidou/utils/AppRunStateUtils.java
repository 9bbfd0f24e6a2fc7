/*
 * Answers two questions through ActivityManager: which activity is on top of the most recent task,
 * and whether the app's main process is in the foreground. Each check returns false when the
 * service or its data is unavailable; isBackground is the plain negation, so it reports true in
 * those cases.
 */
package com.dravenex.kejibeidou.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 应用运行状态工具类
 */
public class AppRunStateUtils {

    private AppRunStateUtils() {
    }

    /**
     * 指定的Activity是否在任务栈顶
     *
     * @param activityName Activity 的类名（简单类名或完整类名）
     */
    public static boolean isActivityAtTaskTop(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || activityName == null) {
            return false;
        }
        try {
            // Only the most recent task is requested; on recent platform versions only the
            // caller's own tasks are reported, and a refusal by SecurityException counts as not on
            // top.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks == null || tasks.isEmpty()) {
                return false;
            }
            ComponentName top = tasks.get(0).topActivity;
            if (top == null) {
                return false;
            }
            String className = top.getClassName();
            // For top class com.a.MainActivity, both "com.a.MainActivity" and "MainActivity"
            // match, while "ainActivity" does not, because the dot is required.
            return className.equals(activityName) || className.endsWith("." + activityName);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 应用是否在后台（进程不在前台）
     */
    public static boolean isBackground(Context context) {
        return !isAppOnForeground(context);
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly after the package is checked, and only
            // IMPORTANCE_FOREGROUND counts as foreground.
            if (process.processName.equals(packageName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
