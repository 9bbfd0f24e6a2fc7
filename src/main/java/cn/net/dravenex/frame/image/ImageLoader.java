/*
 * Wraps Glide behind a lazily created singleton, so callers can load any source Glide accepts into
 * an ImageView. Each display variant builds a Glide request for the given Context and finishes
 * with into(). Along the way it can add placeholder and error images, a caller-supplied bitmap
 * transformation, a circular crop, or rounded corners. The shorter overloads delegate to the
 * fuller ones with default values.
 */
package cn.net.dravenex.frame.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * half-constructed instance.
     */
    private static volatile ImageLoader singleton = null;
    private ImageLoader() {}
    public static ImageLoader getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (singleton == null) {
            synchronized (ImageLoader.class) {
                if (singleton == null) {
                    singleton = new ImageLoader();
                }
            }
        }
        return singleton;
    }

    public <T> void display(Context context, T res, ImageView imageview) {
        Glide.with(context).load(res);
        // Passing a null transformation makes the four-argument overload load res with no
        // transform applied.
        display(context,res,null,imageview);
    }

    public <T> void display(Context context, T res, ImageView imageview, int defaultResource, int failureResouse) {
        DrawableRequestBuilder<T> builder = Glide.with(context)
                .load(res)
                .placeholder(defaultResource)//加载成功之前占位图
                .error(failureResouse);//加载失败显示的图片

        builder.into(imageview);
    }

    public <T> void display(Context context, T res, BitmapTransformation transformation, ImageView imageview) {
        DrawableRequestBuilder<T> builder = Glide.with(context).load(res);
        // Null means no transform, and the request goes to the view as loaded.
        if (transformation != null) {
            builder = builder.bitmapTransform(transformation);
        }
        builder.into(imageview);
    }

    public <T> void displayCircle(Context context, T res, ImageView imageview) {
        Glide.with(context)
                .load(res)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageview);
    }

    public <T> void displayRoundCorner(Context context, T res, int radius, int margin,
                                       RoundedCornersTransformation.CornerType type, ImageView imageview) {
        Glide.with(context)
                .load(res)
                .bitmapTransform(new RoundedCornersTransformation(context, radius, margin, type))
                .into(imageview);
    }

    public <T> void displayRoundCorner(Context context, T res, int radius, ImageView imageview) {
        // Defaults are a zero margin and all four corners rounded, so radius 8 rounds every corner
        // by 8 with no inset.
        displayRoundCorner(context, res, radius, 0, RoundedCornersTransformation.CornerType.ALL, imageview);
    }
}
