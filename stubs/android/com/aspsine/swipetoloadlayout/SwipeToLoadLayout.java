// Stand-in for Aspsine SwipeToLoadLayout: a layout that hosts one target view (the child with id
// swipe_target, else the first child). Pulling up past the end of the target, or
// setLoadingMore(true), shows a "loading" footer under the target and calls the
// OnLoadMoreListener; setLoadingMore(false) hides the footer again. Pull-to-refresh is not part of
// this stand-in: setRefreshEnabled only records the flag.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATIO = 0.5f;

    private View mTargetView;
    private final LinearLayout mFooterView;
    private final TextView mFooterText;

    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    private float mInitialDownY;
    private float mLastY;
    private boolean mDragging;
    /** How far the target is pushed up, in pixels (positive while pulled or loading). */
    private int mOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The footer is built here with its own progress bar and fixed texts, whereas the library
        // takes its footer from the child with id swipe_load_more_footer and drives that view's
        // trigger callbacks. The footer also appears and hides at once here, with no scroll
        // animation.
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(pad, pad, pad, pad);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterView.addView(progress);
        mFooterText = new TextView(context);
        mFooterText.setPadding(pad / 2, 0, 0, 0);
        mFooterView.addView(mFooterText);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTarget();
    }

    private void findTarget() {
        if (mTargetView != null) {
            return;
        }
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        if (targetId != 0) {
            mTargetView = findViewById(targetId);
        }
        if (mTargetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mFooterView) {
                    mTargetView = getChildAt(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mFooterView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                maxW = Math.max(maxW, child.getMeasuredWidth());
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(Math.max(maxW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == mFooterView) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin - mOffset;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mFooterView.getVisibility() != GONE) {
            int fh = mFooterView.getMeasuredHeight();
            int top = height - Math.min(mOffset, fh);
            mFooterView.layout(0, top, width, top + fh);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * true starts loading more (when enabled and not already loading): the footer shows and the
     * listener is called. false ends it and hides the footer.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mFooterText.setText("正在加载...");
            showFooter(true);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else {
            mLoadingMore = false;
            showFooter(false);
        }
    }

    private void showFooter(boolean show) {
        mFooterView.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            measureFooter();
            mOffset = mFooterView.getMeasuredHeight();
        } else {
            mOffset = 0;
        }
        requestLayout();
    }

    private void measureFooter() {
        int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        mFooterView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    private boolean canPullUp() {
        findTarget();
        return mLoadMoreEnabled && !mLoadingMore && mTargetView != null
                && !mTargetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mInitialDownY - ev.getY();
                if (!mDragging && dy > mTouchSlop && canPullUp()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (mInitialDownY - ev.getY() > mTouchSlop && canPullUp()) {
                        mDragging = true;
                        mLastY = ev.getY();
                    }
                    return true;
                }
                float dy = (mLastY - ev.getY()) * DRAG_RATIO;
                mLastY = ev.getY();
                if (mFooterView.getVisibility() != VISIBLE) {
                    mFooterView.setVisibility(VISIBLE);
                    mFooterText.setText("上拉加载更多");
                    measureFooter();
                }
                int max = mFooterView.getMeasuredHeight() * 2;
                mOffset = Math.max(0, Math.min(max, mOffset + Math.round(dy)));
                if (mOffset >= mFooterView.getMeasuredHeight()) {
                    mFooterText.setText("释放加载更多");
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mOffset >= mFooterView.getMeasuredHeight();
                    if (release) {
                        setLoadingMore(true);
                    } else {
                        showFooter(false);
                    }
                }
                return true;
            default:
                return mDragging;
        }
    }
}
