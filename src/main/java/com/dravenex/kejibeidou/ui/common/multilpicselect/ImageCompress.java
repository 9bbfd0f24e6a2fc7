/*
 * Turns an image file into a Bitmap no larger than a given width and height, in the image's
 * upright orientation. compressFromPath first reads only the file's dimensions, then gets the EXIF
 * rotation from readDegree. It picks a power-of-two sample size for a cheap decode, then applies
 * one matrix that both scales down and rotates.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 按指定尺寸压缩图片：先按采样率解码，再等比缩放到不超过最大宽高，并按照片的EXIF方向摆正
 */
public class ImageCompress {

    /**
     * 压缩参数
     */
    public static class CompressOptions {
        /**
         * The defaults describe a portrait frame of 720 by 1280.
         */
        public static final int DEFAULT_WIDTH = 720;
        public static final int DEFAULT_HEIGHT = 1280;

        /**
         * 原图的文件路径
         */
        public String filePath;
        /**
         * 压缩后的最大宽度
         */
        public int maxWidth = DEFAULT_WIDTH;
        /**
         * 压缩后的最大高度
         */
        public int maxHeight = DEFAULT_HEIGHT;
        /**
         * 解码用的像素格式
         */
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    /**
     * 从文件压缩；文件不存在或无法解码时返回null
     */
    public Bitmap compressFromPath(CompressOptions options) {
        if (options == null || options.filePath == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass decodes bounds only, so outWidth and outHeight are known without
        // allocating pixels; non-positive sizes mean the file could not be read as an image.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(options.filePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }

        int degree = readDegree(options.filePath);
        // 旋转90/270度的照片，宽高按摆正后的方向比较
        int maxWidth = options.maxWidth;
        int maxHeight = options.maxHeight;
        // The limits are swapped because the stored pixels are sideways: after a 90 degree turn,
        // the stored width becomes the displayed height.
        if (degree == 90 || degree == 270) {
            maxWidth = options.maxHeight;
            maxHeight = options.maxWidth;
        }

        int sampleSize = 1;
        // The sample size doubles only while halving again would still cover both limits, so the
        // decode is never smaller than the target. For example, 4000x3000 with no rotation and
        // limits 720x1280 gives 2 (2000x1500), because 4 would give 750 in height, below 1280.
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        opts.inPreferredConfig = options.config;
        Bitmap bitmap = BitmapFactory.decodeFile(options.filePath, opts);
        if (bitmap == null) {
            return null;
        }

        // The smaller ratio wins so both sides fit. Continuing the example, min(720/2000,
        // 1280/1500) = 0.36 gives 720x540. A scale of 1 or more is not applied, so images are
        // never enlarged.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        // With no scaling and no rotation, the decoded bitmap is returned as is, skipping a copy.
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same instance, which must not be recycled.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * 读取照片EXIF里的旋转角度
     */
    private int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag counts as normal, and flipped or transposed orientations
            // also fall through to 0, so only plain 90, 180 and 270 degree turns are applied.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF block is treated as no rotation rather than failing the whole
            // compression.
            return 0;
        }
    }
}
