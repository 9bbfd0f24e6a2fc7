/*
 * Resolves the app's storage root once into a static field and builds every folder path from it,
 * creating folders as they are asked for. initFileDir picks external app storage when it is
 * mounted and falls back to internal storage. Each folder getter goes through ensureDir, which
 * initialises lazily when it is given a Context. The other helpers stand alone, covering clearing
 * and sizing the download folder, formatting sizes, classifying file names, resolving Uris and
 * decoding bitmaps.
 */
package com.dravenex.kejibeidou.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类：the app's folders and file helpers.
 * <pre>
 * &lt;root&gt;/DCIM/            photos taken or edited in the app
 * &lt;root&gt;/download/         everything downloaded (the cache that settings can clear)
 * &lt;root&gt;/download/file/    attachments downloaded by the download manager
 * &lt;root&gt;/download/cache/   images kept for upload (group logos ...)
 * </pre>
 * &lt;root&gt; is the app's folder on external storage, or its internal files folder when no
 * external storage can be used. {@link #initFileDir(Context)} (called by the Application) fixes
 * the root, so the folders can be had later even without a Context.
 */
public class FileUtil {

    private static final String DIR_DCIM = "DCIM";
    private static final String DIR_DOWNLOAD = "download";
    private static final String DIR_DOWNLOAD_FILE = "file";
    private static final String DIR_DOWNLOAD_CACHE = "cache";

    /**
     * 文件类型
     */
    private static final int FILE_TYPE_PDF = 0;
    private static final int FILE_TYPE_WORD = 1;
    private static final int FILE_TYPE_OTHER = -1;

    /**
     * Absolute root without a trailing separator, null until initFileDir has run. getDirPath would
     * then build paths starting with "null", so ensureDir and clearDownloadFile test it first.
     */
    private static String rootDir;

    private FileUtil() {
    }

    /**
     * 初始化应用目录
     */
    public static synchronized void initFileDir(Context context) {
        if (context == null) {
            return;
        }
        File root = null;
        if (isCanUseSD()) {
            // getExternalFilesDir can still return null when the storage is not ready, which the
            // next check covers.
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        // Each call recomputes the root, so a later call can move it between external and internal
        // storage.
        rootDir = root.getAbsolutePath();
        mkdirs(getDirPath(DIR_DCIM));
        mkdirs(getDirPath(DIR_DOWNLOAD));
        mkdirs(getDirPath(DIR_DOWNLOAD + File.separator + DIR_DOWNLOAD_FILE));
        mkdirs(getDirPath(DIR_DOWNLOAD + File.separator + DIR_DOWNLOAD_CACHE));
    }

    /**
     * SD卡是否可用
     */
    public static boolean isCanUseSD() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 图片目录（以 / 结尾）；context may be null once initFileDir has run
     */
    public static String getImageDcimDir(Context context) {
        return ensureDir(context, DIR_DCIM);
    }

    /**
     * 下载根目录（以 / 结尾）
     */
    public static String getDownloadRootDir(Context context) {
        return ensureDir(context, DIR_DOWNLOAD);
    }

    /**
     * 附件下载目录（以 / 结尾）
     */
    public static String getFileDownloadDir(Context context) {
        return ensureDir(context, DIR_DOWNLOAD + File.separator + DIR_DOWNLOAD_FILE);
    }

    /**
     * 缓存图片目录（以 / 结尾）
     */
    public static String getCacheDownloadDir(Context context) {
        return ensureDir(context, DIR_DOWNLOAD + File.separator + DIR_DOWNLOAD_CACHE);
    }

    /**
     * 应用的缓存目录（外部存储不可用时为内部缓存目录）
     */
    public static File getExternalCacheDir(Context context) {
        File dir = null;
        if (isCanUseSD()) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 清除下载的文件（下载根目录下的所有内容，目录本身保留）
     */
    public static void clearDownloadFile() {
        if (rootDir == null) {
            return;
        }
        // Deletes the children but not the folder itself, then recreates the two subfolders so
        // later downloads find them in place.
        File download = new File(getDirPath(DIR_DOWNLOAD));
        File[] children = download.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        mkdirs(getDirPath(DIR_DOWNLOAD + File.separator + DIR_DOWNLOAD_FILE));
        mkdirs(getDirPath(DIR_DOWNLOAD + File.separator + DIR_DOWNLOAD_CACHE));
    }

    /**
     * 目录（或文件）大小，单位字节
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0 bytes.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化文件大小，如 512B、1.50KB、2.00MB、1.20GB
     */
    public static String formatFielSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Worked values: 1023 gives "1023B", 1536 gives "1.50KB" and 5242880 gives "5.00MB". The
        // decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 根据文件名判断类型：0 pdf，1 word（doc/docx），-1 其他
     */
    public static int getFileType(String fileName) {
        if (fileName == null) {
            return FILE_TYPE_OTHER;
        }
        // Trimmed and lower-cased first, so " Report.DOCX " gives 1. Only the final extension
        // counts, so "a.pdf.doc" is word.
        String name = fileName.trim().toLowerCase();
        if (name.endsWith(".pdf")) {
            return FILE_TYPE_PDF;
        } else if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return FILE_TYPE_WORD;
        }
        return FILE_TYPE_OTHER;
    }

    /**
     * Uri 转文件路径：file:// gives its path, content:// the path that MediaStore holds for it;
     * null when there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Any scheme other than file or content yields null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the provider has no DATA column, and the value
                    // can still be null when the column exists.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // A query the provider refuses is logged and null is returned; the finally block
                // closes the cursor either way.
                LogUtils.e("FileUtil", "getRealFilePath: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return data;
    }

    /**
     * 从文件读取位图；文件不存在或无法解码时为 null
     */
    public static Bitmap getBitmapFromSD(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        // Decodes at full size, and BitmapFactory returns null for data it cannot decode.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Before initialisation, a Context triggers initFileDir. Without one, a path under the public
     * external storage root is returned, and that folder is not created.
     */
    private static String ensureDir(Context context, String sub) {
        if (rootDir == null) {
            if (context != null) {
                initFileDir(context);
            } else {
                File external = Environment.getExternalStorageDirectory();
                return external.getAbsolutePath() + File.separator + "kejibeidou" + File.separator + sub
                        + File.separator;
            }
        }
        String path = getDirPath(sub);
        mkdirs(path);
        return path;
    }

    private static String getDirPath(String sub) {
        // Root /r with sub download/file gives /r/download/file/, always ending in a separator.
        return rootDir + File.separator + sub + File.separator;
    }

    private static void mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // A failed mkdirs is ignored; callers get the path whether or not the folder exists.
            dir.mkdirs();
        }
    }

    private static void deleteRecursively(File file) {
        // Children go first because File.delete removes only empty folders.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }
}
