package com.dravenex.kejibeidou.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 打开文件工具类：opens a local file in an app that shows its type.
 */
public class OpenFileUtils {

    private static OpenFileUtils instance;

    private OpenFileUtils() {
    }

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized OpenFileUtils getInstance() {
        if (instance == null) {
            instance = new OpenFileUtils();
        }
        return instance;
    }

    /**
     * 用系统中能打开该类型的应用打开文件；文件不存在或没有能打开的应用时提示
     */
    public void openFile(Context context, String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            ToastUtils.showToast(context, "文件不存在");
            return;
        }
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file.getName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开该文件的应用");
        } catch (RuntimeException e) {
            // For example FileUriExposedException where file:// uris may not leave the app.
            LogUtils.e("OpenFileUtils", "openFile: " + e.getMessage());
            ToastUtils.showToast(context, "无法打开该文件");
        }
    }

    private String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0 && dot < fileName.length() - 1) {
            String ext = fileName.substring(dot + 1).toLowerCase();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
            if ("pdf".equals(ext)) {
                return "application/pdf";
            } else if ("doc".equals(ext)) {
                return "application/msword";
            } else if ("docx".equals(ext)) {
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            }
        }
        return "*/*";
    }
}
