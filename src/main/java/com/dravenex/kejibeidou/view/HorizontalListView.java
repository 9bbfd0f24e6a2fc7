/*
 * Lays adapter items out left to right and scrolls them by moving the children itself. Touch
 * events go to a GestureDetector: drags add to mNextX and flings start a Scroller, and both then
 * request a layout. onLayout does the work. It clamps mNextX to [0, mMaxX], takes dx = mCurrentX -
 * mNextX, moves children that leave the view into a reuse queue, adds new ones from the adapter at
 * either end, shifts them all by dx, and saves mNextX as mCurrentX. mLeftViewIndex,
 * mRightViewIndex and mDisplayOffset tie child slots to adapter positions and are kept in step by
 * those steps.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向滚动的列表: shows the adapter's items side by side, scrolled by dragging or flinging, with
 * item views reused as they leave the screen. A tap on an item goes to the OnItemClickListener.
 * Its height, unless fixed, is that of the first item.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Adapter positions of the views just left of the first and just right of the last child.
     */
    private int mLeftViewIndex = -1;
    private int mRightViewIndex = 0;
    /**
     * The scroll position the children are currently laid out for. mNextX is the position asked
     * for by drags and flings, applied at the next layout.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * The largest scroll position. It stays Integer.MAX_VALUE until the last adapter item has been
     * added, so the end of the list only limits scrolling once that item has been reached.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first child, relative to the scroll position.
     */
    private int mDisplayOffset = 0;
    private Scroller mScroller;
    private GestureDetector mGesture;
    /**
     * Views removed at either edge wait here to be handed back to the adapter as convertView.
     */
    private final Queue<View> mRemovedViewQueue = new LinkedList<View>();
    /**
     * Set by the observer and handled at the start of the next onLayout, which rebuilds the
     * children.
     */
    private boolean mDataChanged = false;
    private final Rect mTouchFrame = new Rect();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only sets the flag; the rebuild waits for onLayout, which holds the same lock.
            synchronized (HorizontalListView.this) {
                mDataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged, invalidation drops the scroll position and starts again from the
            // first item.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Resets scroll and index state but keeps the Scroller and GestureDetector once they exist.
     */
    private synchronized void initView() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        if (mScroller == null) {
            mScroller = new Scroller(getContext());
        }
        if (mGesture == null) {
            mGesture = new GestureDetector(getContext(), mOnGesture);
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getSelectedView() {
        // No selection is kept.
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes no longer reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A new adapter starts at scroll position 0, with no children and an empty reuse queue.
        reset();
    }

    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        mRemovedViewQueue.clear();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
        // No selection is kept.
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        // Items without layout params get their natural width and the full height.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        int heightSpec;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the height is 0, so children are measured UNSPECIFIED. After it,
        // a child with no fixed height may be at most as tall as the content area.
        if (height > 0) {
            heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // A child's width is its fixed width if it has one, otherwise its natural unconstrained
        // width.
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a first item 60 px tall with 5 px top and bottom padding gives 70 px, reduced
        // to the parent's limit under AT_MOST.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && mAdapter != null && mAdapter.getCount() > 0) {
            // Wrap the height around the first item.
            View first = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
            LayoutParams params = first.getLayoutParams();
            int childHeightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childWidthSpec = params != null && params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            first.measure(childWidthSpec, childHeightSpec);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }

        // Keeps the old scroll distance. initView zeroes mCurrentX, and setting mNextX to the old
        // value makes dx the full old distance, so the refill from item 0 is shifted back to where
        // the view was.
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            initView();
            removeAllViewsInLayout();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }

        // During a fling, the scroller's current x replaces mNextX on each pass.
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping here also stops any fling at either end.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }

        // A positive dx moves children right. A drag from 100 to 130 gives dx = -30, shifting
        // every child 30 px left.
        int dx = mCurrentX - mNextX;
        // Removing first fills the reuse queue that fillList then draws from. Positioning comes
        // last so old and new children are laid out together with the same dx.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);

        mCurrentX = mNextX;

        // Each posted layout advances the fling by one step until the scroller finishes.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(final int dx) {
        int edge = getPaddingLeft();
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        int limit = getWidth() - getPaddingRight();
        // Adds items while the right edge, after this layout's shift, is still left of the
        // content's right limit.
        while (rightEdge + dx < limit && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // Once the last item is added, mMaxX becomes the scroll position that puts its
                // right edge at the limit. For example, limit 1000, mCurrentX 0 and a right edge
                // of 2500 give 1500; it is never below 0.
                mMaxX = Math.max(0, mCurrentX + rightEdge - limit);
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        while (leftEdge + dx > getPaddingLeft() && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            // Inserted at index 0; mDisplayOffset moves left by the new view's width so
            // positionItems starts the row at the added view.
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge would be at or left of the padding after the shift is fully
        // hidden. Its width moves into mDisplayOffset so the next child's left edge stays where it
        // was.
        while (child != null && child.getRight() + dx <= getPaddingLeft()) {
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // The same on the right: a child starting at or past the right limit is dropped, and
        // mRightViewIndex steps back so that item is fetched again when scrolled back into view.
        while (child != null && child.getLeft() + dx >= getWidth() - getPaddingRight()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // Children sit side by side starting at paddingLeft + mDisplayOffset, so the whole row
            // moves by dx.
            mDisplayOffset += dx;
            int left = getPaddingLeft() + mDisplayOffset;
            int top = getPaddingTop();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event even when a child consumed it, so a drag that starts on a
        // clickable item still scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private boolean onFling(float velocityX) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a leftward swipe has negative velocity but should raise
            // the scroll position. The fling is bounded to [0, mMaxX].
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    private boolean onDown() {
        // A new touch stops any running fling where it is.
        mScroller.forceFinished(true);
        return true;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontalListView.this.onDown();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return HorizontalListView.this.onFling(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Keep a scrolling parent from taking over a sideways drag.
            if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            synchronized (HorizontalListView.this) {
                // distanceX is the finger's movement since the last event and is positive when
                // moving left, so it adds directly to the scroll position.
                mNextX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains((int) e.getX(), (int) e.getY())) {
                    // Child i is adapter position mLeftViewIndex + 1 + i. With mLeftViewIndex 4,
                    // the third child (i = 2) is position 7.
                    int position = mLeftViewIndex + 1 + i;
                    performItemClick(child, position, mAdapter.getItemId(position));
                    break;
                }
            }
            return true;
        }
    };
}
