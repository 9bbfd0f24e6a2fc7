/*
 * Clamps both values in the synchronized setters and redraws through postInvalidate, so a worker
 * thread can report progress. onDraw holds the same lock, so it never reads max and progress
 * halfway through an update.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度条: a grey ring with a blue arc over it that starts at the top and runs clockwise for
 * progress / max of the circle. Progress may be set from any thread.
 */
public class RoundProgressBar extends View {

    private static final int RING_COLOR = 0xFFDDDDDD;
    private static final int PROGRESS_COLOR = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float roundWidth;
    private int max = 100;
    private int progress = 0;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public synchronized void setMax(int max) {
        // A negative max becomes 0, and a max of 0 draws only the grey ring.
        this.max = Math.max(0, max);
        postInvalidate();
    }

    /**
     * Sets the progress, kept within 0 and max.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // Half the stroke is subtracted so the ring stays inside the view: a 100x60 px view with a
        // 4 px stroke gives radius 30 - 2 = 28.
        float radius = Math.min(centreX, centreY) - roundWidth / 2;
        if (radius <= 0) {
            return;
        }
        paint.setStrokeWidth(roundWidth);
        paint.setColor(RING_COLOR);
        canvas.drawCircle(centreX, centreY, radius, paint);

        if (max > 0 && progress > 0) {
            paint.setColor(PROGRESS_COLOR);
            oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
            // Example sweep: progress 25 of max 100 gives 360 * 25 / 100 = 90 degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
