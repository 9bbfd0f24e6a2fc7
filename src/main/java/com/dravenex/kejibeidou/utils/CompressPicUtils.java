/*
 * Decodes an image file into a bitmap downsampled by a power of two, so it fits within 1080x1920,
 * or within 300x300 when isFull is false. The file is read twice: first for its dimensions only,
 * then for its pixels.
 */
package com.dravenex.kejibeidou.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * compresspic 帮助类
 */
public class CompressPicUtils {

    public static Bitmap revitionImageSize(String path, boolean isFull) throws IOException {
        return revitionImageSize(new File(path), isFull);
    }

    public static Bitmap revitionImageSize(File file, boolean isFull) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the stream
        // is used up, so the file is opened again below.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        int width = 1080;
        int heigth = 1920;
        if (!isFull) {
            width = 300;
            heigth = 300;
        }

        // 找到使宽高都不超过上限的最小 2 的幂次采样
        while ((options.outWidth >> i > width) || (options.outHeight >> i > heigth)) {
            i += 1;
        }

        in = new BufferedInputStream(new FileInputStream(file));
        Bitmap bitmap;
        // Example: a 4000x3000 image with isFull true stops at i=2 (1000x750), giving inSampleSize
        // 4; with isFull false it stops at i=4 (250x187), giving 16. i stays 0 only when the image
        // already fits, and then it is decoded at full size.
        if (i == 0) {
            bitmap = BitmapFactory.decodeStream(in);
        } else {
            options.inSampleSize = (int) Math.pow(2.0D, i);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        in.close();
        return bitmap;
    }

}
