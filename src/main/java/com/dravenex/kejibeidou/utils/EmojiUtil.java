/*
 * Scans text with a caller-supplied regex and lays an image span over each match that names a
 * drawable resource. The characters themselves stay in the string; only their display is replaced.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类：turns emoji tokens in chat text into images.
 */
public class EmojiUtil {

    private EmojiUtil() {
    }

    /**
     * 把文字中与正则匹配的表情标记（如 "emoji_12"）换成同名的 drawable 图片；没有同名图片的标记保持原样。
     *
     * @param context 上下文
     * @param str     文字，null 按空串处理
     * @param zhengze 表情标记的正则，如 "emoji_[\\d]{0,3}"
     */
    public static SpannableString getExpressionString(Context context, String str, String zhengze) {
        SpannableString spannable = new SpannableString(str == null ? "" : str);
        if (str == null || zhengze == null) {
            return spannable;
        }
        Pattern pattern = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannable);
        // Every emoji is drawn 20dp square, converted to px with rounding: at density 2 that is
        // 40px.
        int size = (int) (context.getResources().getDisplayMetrics().density * 20 + 0.5f);
        while (matcher.find()) {
            String key = matcher.group();
            // An empty match has no name to look up and no text to cover.
            if (key.length() == 0) {
                continue;
            }
            // The matched text itself is the resource name. getIdentifier gives 0 when no drawable
            // has that name, and the token then stays as text.
            int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the token out of the
            // image span.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
