package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图展示: shows picture urls as a grid of square thumbnails, three to a row (four pictures go
 * two to a row); a single picture is shown larger, two thirds of the width.
 * MAX_WIDTH is the width this view last measured with; callers pass it to setList. While it is
 * still 0 (nothing measured yet) the pictures are laid out once the width is known.
 */
public class MultiImageView extends LinearLayout {

    /**
     * Width available to the pictures, taken from the last measure pass.
     */
    public static int MAX_WIDTH = 0;

    private static final int MAX_PER_ROW = 3;

    private List<String> imagesList;
    /**
     * Width the current pictures were laid out for; 0 until they are laid out.
     */
    private int layoutWidth = 0;
    private int gap;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * Shows the pictures at the given urls in a grid fitted to maxWidth px (MAX_WIDTH when 0).
     */
    public void setList(List<String> lists, int maxWidth) {
        // The list is copied, so later changes to the caller's list do not alter the grid. A null
        // list shows nothing.
        imagesList = lists == null ? new ArrayList<String>() : new ArrayList<String>(lists);
        // Resetting this makes the next measure pass lay the pictures out again, even at the width
        // used before.
        layoutWidth = 0;
        removeAllViews();
        int width = maxWidth > 0 ? maxWidth : MAX_WIDTH;
        if (width > 0) {
            initView(width);
        } else {
            // Without a known width, nothing is added here; onMeasure builds the grid once it has
            // a real width.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width carries no usable size, so MAX_WIDTH keeps the last real one.
        // MAX_WIDTH is static and shared by every instance.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            MAX_WIDTH = width;
            // Pictures laid out for another width (or not yet laid out) are fitted to this one.
            if (imagesList != null && !imagesList.isEmpty() && layoutWidth != width) {
                removeAllViews();
                initView(width);
            }
        }
        // Rows added above are measured in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(int width) {
        layoutWidth = width;
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        Context context = getContext();
        int count = imagesList.size();
        if (count == 1) {
            // For example, width 300 gives a 200 px square.
            int size = width * 2 / 3;
            addView(createImageView(0), new LayoutParams(size, size));
            return;
        }
        int columns = count == 4 ? 2 : MAX_PER_ROW;
        // The size is always based on three columns, so four pictures in two columns have the same
        // thumbnail size as any other count. For example, width 300 with gap 12 gives (300 - 24) /
        // 3 = 92 px.
        int size = (width - gap * (MAX_PER_ROW - 1)) / MAX_PER_ROW;
        // This rounds up, so 7 pictures in 3 columns make 3 rows, and the last row holds one.
        int rows = (count + columns - 1) / columns;
        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (row > 0) {
                rowParams.topMargin = gap;
            }
            addView(rowLayout, rowParams);
            for (int col = 0; col < columns; col++) {
                int position = row * columns + col;
                if (position >= count) {
                    break;
                }
                LayoutParams params = new LayoutParams(size, size);
                if (col > 0) {
                    params.leftMargin = gap;
                }
                rowLayout.addView(createImageView(position), params);
            }
        }
    }

    private ImageView createImageView(int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(),
                imagesList.get(position), imageView);
        return imageView;
    }
}
