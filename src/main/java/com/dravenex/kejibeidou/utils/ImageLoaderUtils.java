/*
 * Loads images into an ImageView through Glide, from a single instance created on first use, with
 * one method for each kind of default picture or transformation. Every request starts from the
 * application context supplied by BaseApplication, so it follows the application's lifetime and
 * not that of the Activity passed in. The context parameter is used only to build the circle and
 * rounded-corner transformations in displayCircle and the six-argument displayRoundCorner. res is
 * generic, so a URL string or a drawable resource id is loaded the same way.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.widget.ImageView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderUtils {

    /**
     * Set once in getInstance; volatile so the double-checked locking sees a fully built object.
     */
    private static volatile ImageLoaderUtils singleton;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ImageLoaderUtils() {
    }

    public static ImageLoaderUtils getInstance() {

        if (singleton == null) {//二次判断
            // The lock is the ImageLoader class object. The second null check stops two threads
            // that race past the first check from each building an instance.
            synchronized (ImageLoader.class) {
                if (singleton == null) {
                    singleton = new ImageLoaderUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * 通用方法，加载图片，使用默认占位符
     * @param context
     * @param res 链接(本地为R.drawable对象)
     * @param imageview
     */
    public <T> void loadImage(Context context, T res, ImageView imageview) {

        // The same drawable serves as the placeholder while loading and as the image shown if the
        // load fails.
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res)
                .placeholder(R.drawable.img_default_list_without_logo)//默认图片占位符
                .error(R.drawable.img_default_list_without_logo);//错误时显示图片

        builder.into(imageview);
    }

    /**
     * List的logo图URL为null,加载该方法，加载LIst默认占位符
     * @param context
     * @param res 链接(本地为R.drawable对象)
     * @param imageview
     */
    public <T> void loadListImage(Context context, T res, ImageView imageview){
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res)
                .placeholder(R.drawable.img_list_no_pic)//默认图片占位符
                .error(R.drawable.img_list_no_pic);//错误时显示图片

        builder.into(imageview);
    }

    /**
     * 加载用户头像，默认头像占位符
     * @param context
     * @param res 链接(本地为R.drawable对象)
     * @param imageview
     */
    public <T> void loadHeadUserImage(Context context, T res, ImageView imageview){
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res)
                .placeholder(R.drawable.img_default_user_header)//默认图片占位符
                .error(R.drawable.img_default_user_header);//错误时显示图片

        builder.into(imageview);
    }

    /**
     * Same as loadHeadUserImage, but it uses the group default header as both the placeholder and
     * the error image.
     */
    public <T> void loadHeadGroupImage(Context context, T res, ImageView imageview){
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res)
                .placeholder(R.drawable.img_group_default_header)//默认图片占位符
                .error(R.drawable.img_group_default_header);//错误时显示图片

        builder.into(imageview);
    }

    /**
     * 加载企业头像，默认头像占位符
     * @param context
     * @param res 链接(本地为R.drawable对象)
     * @param imageview
     */
    public <T> void loadHeadEnterpriseImage(Context context, T res, ImageView imageview){
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res)
                .placeholder(R.drawable.img_default_company_header)//默认图片占位符
                .error(R.drawable.img_default_company_header);//错误时显示图片

        builder.into(imageview);
    }

    /**
     * 加载图片，可选位图变换
     * @param context
     * @param res
     * @param transformation 为null时不做变换
     * @param imageview
     */
    public <T> void display(Context context, T res, BitmapTransformation transformation, ImageView imageview) {
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res);
        // This path never sets a placeholder or an error drawable, with or without a
        // transformation.
        if(transformation!=null){
            builder = builder.bitmapTransform(transformation);
        }

        builder.into(imageview);
    }

    public <T> void display(Context context, T res, ImageView imageview) {
        Glide.with(BaseApplication.getBaseApplication())
                .load(res);
        // Delegates with a null transformation, so the image is shown without a bitmap transform.
        display(context, res, null, imageview);
    }

    /**
     * 请求时会有默认显示
     * @param context
     * @param res 链接
     * @param imageview
     * @param defaultResource 默认图片
     * @param failureResouse 错误时显示图片
     * @param <T>
     */
    public <T> void display(Context context, T res, ImageView imageview,int defaultResource,int failureResouse) {
        // The caller chooses both drawables; passing the same id twice gives the behaviour of
        // loadImage with a different picture.
        DrawableRequestBuilder<T> builder = Glide.with(BaseApplication.getBaseApplication())
                .load(res)
                .placeholder(defaultResource)//默认图片占位符
                .error(failureResouse);//错误时显示图片
        builder.into(imageview);
    }

    public <T> void displayCircle(Context context, T res, ImageView imageview) {
        // A new CropCircleTransformation is built from the caller's context on each call.
        Glide.with(BaseApplication.getBaseApplication()).load(res)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageview);
    }

    public <T> void displayRoundCorner(Context context, T res, int radius, int margin, RoundedCornersTransformation.CornerType cornerType, ImageView imageview) {
        Glide.with(BaseApplication.getBaseApplication()).load(res)
                .bitmapTransform(new RoundedCornersTransformation(context, radius,margin,cornerType))
                .into(imageview);
    }

    public <T> void displayRoundCorner(Context context, T res, int radius,  ImageView imageview) {
        // Takes only a radius: margin 0, all four corners rounded, and the application context in
        // place of the one passed in.
        displayRoundCorner(BaseApplication.getBaseApplication(), res, radius, 0, RoundedCornersTransformation.CornerType.ALL, imageview);
    }
}
