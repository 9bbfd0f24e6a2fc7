/*
 * Converts between dp and px using the screen density, and measures how wide text is at a size
 * given in sp.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算工具类
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 9dp at density 1.5 is 13.5, plus 0.5 gives
        // 14px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp（四舍五入）
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 文字以给定字号（sp）绘制时的宽度，单位 px
     */
    public static float getTextWidth(Context context, String text, int textSizeSp) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint();
        // The sp size scales with the user's font setting; a fresh Paint measures with the default
        // typeface.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }
}
