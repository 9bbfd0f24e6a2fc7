package com.dravenex.kejibeidou.view.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除布局: a list row with two children, the back view (first child, the buttons such as
 * delete) and the front view (second child, the row content). Dragging the front view left
 * reveals the back view at the right edge; on release the row opens or closes, whichever is
 * nearer or the fling points to. The listener hears the start of each open or close and its end.
 */
public class SwipeLayout extends FrameLayout implements SwipeLayoutInterface {

    /**
     * Close: front view in place; Open: back view fully shown; Swiping: anywhere between.
     */
    public enum Status {
        Close, Open, Swiping
    }

    public interface SwipeListener {
        void onClose(SwipeLayout swipeLayout);

        void onOpen(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);

        void onStartOpen(SwipeLayout swipeLayout);
    }

    private ViewDragHelper mDragHelper;
    private View mBackView;
    private View mFrontView;
    private int mWidth;
    private int mHeight;
    /**
     * How far the front view moves: the width of the back view.
     */
    private int mRange;
    private Status status = Status.Close;
    private SwipeListener swipeListener;
    private boolean canSwipe = true;
    private float downX;
    private float downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A sensitivity of 1.0 keeps the platform's normal touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, mCallback);
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Whether the row may be swiped; a row that may not is closed at once.
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
        if (!canSwipe && status != Status.Close) {
            // The row closes at once, and the listener hears onClose if the row was open.
            close(false, true);
        }
    }

    public View getFrontView() {
        ensureChildren();
        return mFrontView;
    }

    @Override
    public Status getCurrentStatus() {
        return status;
    }

    /**
     * With a single child there is no back view: that child is the front view and cannot move.
     */
    private void ensureChildren() {
        // The children are looked up once and cached; children added or removed later are not
        // picked up.
        if (mFrontView == null) {
            if (getChildCount() >= 2) {
                // The back view comes first, so the FrameLayout draws the front view over it.
                mBackView = getChildAt(0);
                mFrontView = getChildAt(1);
            } else if (getChildCount() == 1) {
                mFrontView = getChildAt(0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureChildren();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout places the children first, then layoutContent moves them. An Open row stays
        // open across a layout pass; any other status, including Swiping, is laid out closed.
        super.onLayout(changed, left, top, right, bottom);
        ensureChildren();
        if (mFrontView == null) {
            return;
        }
        mWidth = right - left;
        mHeight = bottom - top;
        // For example, a back view 160 px wide lets the front view move from 0 to -160.
        mRange = mBackView != null ? mBackView.getMeasuredWidth() : 0;
        layoutContent(status == Status.Open);
    }

    /**
     * Places both views for the open or the closed state.
     */
    private void layoutContent(boolean isOpen) {
        Rect frontRect = computeFrontViewRect(isOpen);
        mFrontView.layout(frontRect.left, frontRect.top, frontRect.right, frontRect.bottom);
        if (mBackView != null) {
            Rect backRect = computeBackViewViaFront(frontRect);
            mBackView.layout(backRect.left, backRect.top, backRect.right, backRect.bottom);
        }
    }

    private Rect computeBackViewViaFront(Rect frontRect) {
        int left = frontRect.right;
        // The back view sits just right of the front one. Closed, it spans mWidth to mWidth +
        // mRange, off the row; open, it spans mWidth - mRange to mWidth.
        return new Rect(left, 0, left + mRange, mHeight);
    }

    private Rect computeFrontViewRect(boolean isOpen) {
        int left = isOpen ? -mRange : 0;
        return new Rect(left, 0, left + mWidth, mHeight);
    }

    private final ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Either view can be grabbed, but only when swiping is allowed and there is a back
            // view to reveal.
            return canSwipe && mBackView != null && (view == mFrontView || view == mBackView);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above 0 lets the helper take a drag that starts over a clickable child.
            return mRange;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mFrontView) {
                // The front view stays within -mRange to 0, and the back view within the same
                // range shifted by mWidth, so the two stay side by side.
                if (left > 0) {
                    return 0;
                } else if (left < -mRange) {
                    return -mRange;
                }
            } else if (child == mBackView) {
                if (left > mWidth) {
                    return mWidth;
                } else if (left < mWidth - mRange) {
                    return mWidth - mRange;
                }
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Whichever view is dragged, the other one follows it.
            if (changedView == mFrontView && mBackView != null) {
                mBackView.offsetLeftAndRight(dx);
            } else if (changedView == mBackView) {
                mFrontView.offsetLeftAndRight(dx);
            }
            // Status is recomputed on every move, including settle frames, so onOpen and onClose
            // arrive when a slide reaches its end.
            dispatchSwipeEvent();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With no fling, position decides: with mRange 160, a left of -90 (past -80) opens.
            // Any leftward fling opens; a rightward fling or a shorter drag closes.
            if (xvel == 0 && mFrontView.getLeft() < -mRange * 0.5f) {
                open();
            } else if (xvel < 0) {
                open();
            } else {
                close();
            }
        }
    };

    /**
     * Works out the status from the front view's position and tells the listener what changed.
     */
    private void dispatchSwipeEvent() {
        Status preStatus = status;
        status = updateStatus();
        // The listener hears only changes of status; moves within Swiping call nothing.
        if (swipeListener == null || preStatus == status) {
            return;
        }
        if (status == Status.Open) {
            swipeListener.onOpen(this);
        } else if (status == Status.Close) {
            swipeListener.onClose(this);
        } else if (status == Status.Swiping) {
            // Leaving Close starts an open, and leaving Open starts a close.
            if (preStatus == Status.Close) {
                swipeListener.onStartOpen(this);
            } else if (preStatus == Status.Open) {
                swipeListener.onStartClose(this);
            }
        }
    }

    private Status updateStatus() {
        int left = mFrontView.getLeft();
        // Only the exact end positions count as Close or Open. When mRange is 0, left 0 is Close.
        if (left == 0) {
            return Status.Close;
        } else if (left == -mRange) {
            return Status.Open;
        }
        return Status.Swiping;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each call moves the slide one frame on, and invalidating keeps the frames coming until
        // it settles.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe || mBackView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe || mBackView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A sideways drag belongs to this row, not to the list around it.
                if (Math.abs(dx) > Math.abs(dy) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        try {
            mDragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // A pointer the helper lost track of; the gesture is simply dropped.
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Slides the row open.
     */
    @Override
    public void open() {
        ensureChildren();
        if (mFrontView != null && mBackView != null
                && mDragHelper.smoothSlideViewTo(mFrontView, -mRange, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Slides the row closed.
     */
    @Override
    public void close() {
        close(true, true);
    }

    /**
     * Closes the row, sliding when isSmooth, else at once; a close at once only tells the
     * listener about it when isNotify.
     */
    public void close(boolean isSmooth, boolean isNotify) {
        ensureChildren();
        if (mFrontView == null) {
            return;
        }
        if (isSmooth) {
            if (mDragHelper.smoothSlideViewTo(mFrontView, 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // An immediate close bypasses the drag helper and places the views directly, so status
            // must be updated by hand here.
            layoutContent(false);
            if (isNotify) {
                dispatchSwipeEvent();
            } else {
                // The status is kept in step with the position without telling the listener.
                status = updateStatus();
            }
        }
    }
}
