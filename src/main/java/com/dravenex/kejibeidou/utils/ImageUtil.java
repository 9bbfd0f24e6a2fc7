/*
 * Writes an Android Bitmap to disk as a full-quality JPEG, creating missing parent folders first
 * and reporting success as a boolean. IO failures are logged through LogUtils instead of thrown,
 * and the stream is closed on every path that opened it.
 */
package com.dravenex.kejibeidou.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * 把位图以 JPEG（质量 100）存到 filePath，父目录不存在时先创建
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be encoded, and that result, not the
            // absence of an exception, decides the return value.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            LogUtils.e("ImageUtil", "saveBitmapToFile failed: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
