/*
 * Writes a Bitmap as a JPEG file, named after the given name, inside the directory returned by
 * FileUtil.getImageDcimDir, creating that directory when it is absent, and returns the saved
 * file's absolute path.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.Context;
import android.graphics.Bitmap;

import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 多图选择用的文件工具：把压缩后的图片存到应用的图片目录
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * 把位图以 JPEG 存到应用图片目录下的 name.jpg
     *
     * @return 保存文件的绝对路径；位图为空或保存失败时为 null
     */
    public static String saveBitmap(Bitmap bm, String name, Context context) {
        if (bm == null) {
            return null;
        }
        // The same name always maps to the same file, and FileOutputStream overwrites any existing
        // one.
        File file = new File(FileUtil.getImageDcimDir(context), name + ".jpg");
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 keeps full JPEG quality, so any size reduction has to happen before this
            // call.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e(TAG, "saveBitmap failed: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    // A failure while closing is ignored, so the path already chosen for return is
                    // still returned.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
