/*
 * Shows toasts from any thread. When the caller is off the main looper, the toast is posted to it.
 * The application context is used so that the toast does not hold on to the calling page.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
    public static void showToast(Context context, final String msg, final int duration) {
        // A null context or message shows nothing instead of failing.
        if (context == null || msg == null) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 网络和聊天回调可能不在主线程：Toast 只能在主线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, duration).show();
        } else {
            // The Runnable captures app, msg and duration, which is why they are declared final.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, msg, duration).show();
                }
            });
        }
    }

    /**
     * 长时间显示
     */
    public static void showToastL(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }
}
