package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * 短时间显示
     */
    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 按给定时长显示（Toast.LENGTH_SHORT / Toast.LENGTH_LONG）
     */
    public static void showToast(Context context, String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, duration).show();
    }

    /**
     * 长时间显示
     */
    public static void showToastL(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }
}
