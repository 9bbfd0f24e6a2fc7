package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 可嵌入滚动容器的下拉刷新列表: a PullToRefreshListView whose list takes part in nested scrolling,
 * so inside a CoordinatorLayout it scrolls the collapsing header along with it. Placed in a
 * scroll view (which measures it without a height limit) it grows to the full height of its
 * items and leaves the scrolling to that scroll view.
 */
public class ScrollPullToRefreshListView extends PullToRefreshListView {

    public ScrollPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        // The base class builds its list through this method, so this is where the
        // nested-scrolling list is put in place.
        return new ScrollListView(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an unbounded height, as a scroll view gives, takes this path; otherwise the base
        // behaviour is unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // The base class pins the list's frame to this view's last height; in a scroll view
            // that height has to follow the list's content instead.
            FrameLayout wrapper = getRefreshableViewWrapper();
            ListView listView = getRefreshableView();
            if (wrapper != null && listView != null
                    && wrapper.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                // The list is measured at the width it will be given, which is this view's width
                // less padding.
                int childWidthSpec = widthMeasureSpec;
                if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    int width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec)
                            - getPaddingLeft() - getPaddingRight());
                    childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
                // ScrollListView turns this unbounded height into the large AT_MOST size, so the
                // measured height covers every item.
                listView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
                if (lp.height != listView.getMeasuredHeight()) {
                    lp.height = listView.getMeasuredHeight();
                }
            }
        }
        // super then measures the wrapper with the height just set, all within the same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The library's list with nested scrolling turned on, and full height when unbounded.
     */
    private class ScrollListView extends InternalListView {

        ScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setNestedScrollingEnabled(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                // The shift keeps the size within the 30 bits a MeasureSpec leaves for it. Bounded
                // heights pass through unchanged.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Lets an over-scroll at either end pull the refresh header or footer, as the
            // library's own list does.
            OverscrollHelper.overScrollBy(ScrollPullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY,
                    isTouchEvent);
            // The list's own result is returned unchanged; the helper only moves the header or
            // footer.
            return returnValue;
        }
    }
}
