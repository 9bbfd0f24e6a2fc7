/*
 * Helpers that write a bitmap to a file as JPEG and decode a drawable resource into a bitmap.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * bitmap 帮助类
 */
public class BitmapUtils {

    /**
     * 将 bitmap 以 JPEG 格式按指定质量写入文件
     */
    public static void bitmapToFile(Bitmap bmp, File file, int quality)
            throws IOException {
        // Opening the stream overwrites any existing file, and a path that can't be opened throws
        // FileNotFoundException.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // quality goes straight to Bitmap.compress, which takes 0 to 100.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        bos.flush();
        bos.close();
    }

    public static Bitmap getResourcesBitmap(Context context, int drawableId) {
        // decodeResource returns null when the resource can't be decoded as a bitmap.
        return BitmapFactory.decodeResource(context.getResources(), drawableId);
    }

    public static void compressBitmap(Bitmap bitmap){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 2;
    }
}
