/*
 * Keeps the picture selection in static lists shared across screens, and turns image files into
 * bitmaps small enough to fit in memory. Other screens add or replace paths in drr, and the editor
 * keeps bmp in step with it by index. compressPics writes a compressed copy for each path and
 * records the copy in compressDrr, which deleteCompressDrr later uses to remove those files.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static int max = 0;

    public static boolean act_bool = true;
    /**
     * Decoded bitmaps, kept at the same index as their path in drr; the editor replaces both
     * entries together.
     */
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();
    public static List<String> compressDrr = new ArrayList<String>();

    public static Bitmap revitionImageSize(String path) throws IOException {
        return revitionImageSize(path, true);
    }

    /**
     * 从文件读取图片，按尺寸上限计算采样率进行尺寸压缩，
     * 文件超大时有利于节约内存，防止oom问题
     */
    public static Bitmap revitionImageSize(String path, boolean isBig) throws IOException {
        BufferedInputStream in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels. It uses up the
        // stream, so the stream is closed here and reopened for the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        int i = 0;
        int width = isBig == true ? 1080 : 300;
        int height = isBig == true ? 1920 : 300;

        // Halves both sides until both fit. With isBig true, a 4000 by 3000 image fails at shift 0
        // (4000 wide) and at shift 1 (2000 wide), then fits at shift 2 (1000 by 750), giving
        // inSampleSize 4.
        while (true) {
            if ((options.outWidth >> i <= width)
                    && (options.outHeight >> i <= height)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));

                // An image already within the bounds is decoded at full size, with no options.
                if (i == 0) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    return bitmap;
                }
                //不为0，缩小时，压缩倍数的算法
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                return bitmap;
            }
            i += 1;
        }
    }

    /**
     * 指定压缩尺寸
     * @param orgPicPath 原始路径
     */

    public static Bitmap revitionDesignationSize(String orgPicPath) {
        //指定压缩
        ImageCompress imageCompress = new ImageCompress();
        ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
        options.filePath = orgPicPath;
        return imageCompress.compressFromPath(options);
    }

    public static void compressPics(Context context) {
        if (drr == null || drr.size() == 0) return;
        for (String path : drr) {

            if (!StringUtils.isEmpty(path)) {
                Bitmap bitmap = revitionDesignationSize(path);
                //保存图片
                String compressPicPath = FileUtils.saveBitmap(bitmap, "" + System.currentTimeMillis(), context);
                if (bitmap != null) bitmap.recycle();
                LogUtils.i("compressPicPath------" + compressPicPath);
                // Empty paths are skipped, so compressDrr can be shorter than drr and its indexes
                // need not match.
                compressDrr.add(compressPicPath);
            }
        }
    }

    public static void deleteCompressDrr() {
        if (compressDrr == null || compressDrr.size() == 0) return;
        for (String s : compressDrr) {
            File file = new File(s);
            if (file.exists()) {
                // Only the files are removed; the list keeps its entries.
                file.delete();
            }
        }
    }
}
