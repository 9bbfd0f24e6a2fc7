/*
 * Two image callbacks exist: one gets a Bitmap, its Uri and an int type, and the other gets only a
 * File.
 */
package com.dravenex.kejibeidou.inter;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public interface ImgSelectedListener {
    void onImgSelected(Bitmap photo, Uri uri, int type);

    void onImgNoCutterSelected(File file);
}
