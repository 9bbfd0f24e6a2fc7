// Stand-in for wasabeef glide-transformations 2.x (Glide 3): rounds the chosen corners of the image
// with the given radius, inset by margin on every side.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Masks the source to a rectangle inset by the margin on every side, and rounds only the corners
 * that the type's bits select.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /** Which corners are rounded: bits for top-left, top-right, bottom-right, bottom-left. */
    public enum CornerType {
        /**
         * Only these nine corner types exist here. The library also offers other types, such as
         * its OTHER_ and DIAGONAL_ ones.
         */
        ALL(15), TOP_LEFT(1), TOP_RIGHT(2), BOTTOM_RIGHT(4), BOTTOM_LEFT(8),
        TOP(3), BOTTOM(12), LEFT(9), RIGHT(6);

        final int corners;

        CornerType(int corners) {
            this.corners = corners;
        }
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        int c = mCornerType.corners;
        float r = mRadius;
        float[] radii = {
                (c & 1) != 0 ? r : 0, (c & 1) != 0 ? r : 0,
                (c & 2) != 0 ? r : 0, (c & 2) != 0 ? r : 0,
                (c & 4) != 0 ? r : 0, (c & 4) != 0 ? r : 0,
                (c & 8) != 0 ? r : 0, (c & 8) != 0 ? r : 0
        };
        Path path = new Path();
        path.addRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + mRadius + ", margin=" + mMargin + ", cornerType="
                + mCornerType.name() + ")";
    }
}
