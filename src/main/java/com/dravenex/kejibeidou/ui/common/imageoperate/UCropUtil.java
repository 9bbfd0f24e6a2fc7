/*
 * Builds a UCrop request for a source and destination Uri through the static of factory. The
 * constructor applies the app's status bar, toolbar and widget colours and JPEG output at quality
 * 90. setCropConfig then adds bottom-control visibility, allowed gestures, free-style cropping,
 * aspect ratio and maximum result size. It reapplies the same options object and returns the UCrop
 * for the caller to start. Because options is shared, settings from an earlier setCropConfig call
 * are replaced by a later one.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.dravenex.kejibeidou.R;
import com.yalantis.ucrop.UCrop;

public class UCropUtil {

    private UCrop uCrop;
    private Context context;

    UCrop.Options options;

    public static UCropUtil of(@NonNull Context context,@NonNull Uri source,@NonNull Uri destination){
        return  new UCropUtil( context,source,destination);
    }

    private UCropUtil(@NonNull Context context,@NonNull Uri source,@NonNull Uri destination){
        this.context = context;
        uCrop = UCrop.of(source,destination);
        options = new UCrop.Options();
        // 设置状态栏颜色
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.color_font_blue_a9));
        // 设置标题栏颜色
        options.setToolbarColor(ContextCompat.getColor(context, R.color.color_font_blue_a10));
        // 设置控件的颜色
        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.color_font_blue_a10));
        //设置图像质量
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Quality runs from 0 to 100, and 90 trades a little size for detail.
        options.setCompressionQuality(90);
        //设置参数到UCrop
        uCrop.withOptions(options);
    }

    public UCrop setCropConfig(boolean hideControl,int SCALE,int ROTATE,int ALL,boolean freeSyleCrop,float ratioX,float ratioY,int maxWidth,int maxHeight){
        //隐藏底部工具
        options.setHideBottomControls(hideControl);
        //设置允许的手势
        options.setAllowedGestures(SCALE, ROTATE, ALL);
        //是否可以拉伸
        options.setFreeStyleCropEnabled(freeSyleCrop);
        //裁剪头像
        uCrop.withAspectRatio(ratioX,ratioY);
        //设置最大像素
        uCrop.withMaxResultSize(maxWidth,maxHeight);
        //设置参数到UCrop
        uCrop.withOptions(options);
        // Each call returns the same UCrop instance built in the constructor.
        return uCrop;
    }

}
