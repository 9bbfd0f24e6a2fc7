/*
 * Draws a vertical picker by hand: item views come from a WheelViewAdapter and live in a detached
 * LinearLayout that holds only the range near the current item, and onDraw measures, lays out and
 * draws them one by one at positions set by currentItem and scrollingOffset. While dragging, touch
 * input feeds doScroll directly; fling, scroll and justify instead drive a Scroller whose frames
 * run in animationStep, which also calls doScroll. doScroll folds whole item heights of
 * scrollingOffset into currentItem, so the two fields together always describe one wheel position.
 * After a fling or an animated scroll, justify settles the offset and finishScrolling ends the
 * scroll and tells the listeners.
 */
package com.dravenex.kejibeidou.view.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dravenex.kejibeidou.view.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件: a vertical picker that shows visibleItems items of a WheelViewAdapter around the
 * current item. Dragging or flinging moves the current item, and when the wheel stops it settles
 * on the nearest item. Changing listeners hear every change of the current item, scrolling
 * listeners hear start and end of a scroll, clicking listeners hear taps on an item (with none
 * registered, a tap scrolls to the tapped item).
 */
public class WheelView extends View {

    /**
     * Visible items count used until setVisibleItems is called.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Duration of a settle or of a scroll to an item, in ms.
     */
    private static final int SCROLLING_DURATION = 400;
    /**
     * Offsets this small (px) count as settled.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    /**
     * Start and end colours of the gradients drawn above and below the centre band, and the colour
     * of the band's two lines.
     */
    private static final int SHADOW_START = 0xEEFFFFFF;
    private static final int SHADOW_END = 0x00FFFFFF;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /**
     * Index of the item in the centre band; scrollingOffset is measured from it.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached height of one real item view; 0 means not known yet. It is reset when the width or
     * the adapter changes, so getItemHeight measures again.
     */
    private int itemHeight = 0;

    private WheelViewAdapter viewAdapter;

    /**
     * Holds the item views of the range [firstItem, firstItem + childCount). It is never attached
     * to a window; its views are drawn one by one in onDraw.
     */
    private LinearLayout itemsLayout;
    /**
     * Adapter index of child 0 of itemsLayout; each add or remove at the top adjusts it, so child
     * i always stands for index firstItem + i.
     */
    private int firstItem;
    /**
     * Removed views are kept in two lists, so the adapter only gets its own item views back as
     * convert views and placeholders are reused only as placeholders.
     */
    private final List<View> recycledItems = new LinkedList<View>();
    private final List<View> recycledEmptyItems = new LinkedList<View>();

    /**
     * Pixel offset of the wheel from the current item; positive moves items down.
     */
    private int scrollingOffset;
    /**
     * True from the first drag step or animated scroll until finishScrolling, so scrolling
     * listeners hear one start and one end per scroll.
     */
    private boolean isScrollingPerformed;

    private Scroller scroller;
    /**
     * Last Scroller position already applied. animationStep feeds doScroll the change from it, so
     * each new run of the Scroller must reset it to 0.
     */
    private int lastScrollY;
    /**
     * lastTouchedY is where the last applied drag step ended and downY is where the gesture began;
     * moved turns true once the finger passes the touch slop from downY.
     */
    private float lastTouchedY;
    private float downY;
    private boolean moved;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * True while the running animation is a settle from justify, so its end calls finishScrolling
     * rather than justify again.
     */
    private boolean justifying;

    private Paint linePaint;
    private Paint shadowPaint;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    /**
     * A data change keeps the recycled views and only asks for the items again; an invalidation
     * drops every cached view, the offset and the item height.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    /**
     * One frame of the current fling or scroll: it applies the Scroller's movement since the last
     * frame and posts itself again until the Scroller is done. It then settles the wheel, or, if
     * this run was already a settle, ends the scroll.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // The delta is last minus current, so a Scroller moving toward positive Y gives
            // negative doScroll deltas: apart from the end limits, a startScroll of distance d
            // changes scrollingOffset by -d in total.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A fling can stop short of its final position; close it off once near enough.
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    /**
     * Reads the platform's touch slop and fling velocity bounds once; they are in pixels for this
     * display.
     */
    private void initData(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(LINE_COLOR);
        // Keeps the centre lines at least one pixel wide and scales them with density, e.g. 3 px
        // at density 3.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        shadowPaint = new Paint();
    }

    /**
     * 设置可见条目数量
     */
    public void setVisibleItems(int count) {
        // onMeasure uses this count for the item range and the wrap-content height, and
        // getItemHeight uses it as the fallback divisor; a layout pass is requested so a new
        // height takes effect.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Sets the adapter, dropping the item views of the old one. The current item index is kept.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter is detached first, so its data changes stop redrawing this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Caches are cleared because views of the old adapter must not be handed to the new one as
        // convert views.
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to index. An index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index, scrolling there when animated. An index outside the adapter is ignored.
     */
    public void setCurrentItem(int index, boolean animated) {
        // With no adapter or no items, every index is rejected and no listener is notified.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            return;
        }
        if (index != currentItem) {
            if (animated) {
                // Animated moves go through scroll, so the changing listeners hear the change step
                // by step as doScroll passes items, not as one jump.
                scroll(index - currentItem, SCROLLING_DURATION);
            } else {
                // Resetting the offset centres the new item exactly; doScroll relies on this and
                // saves the offset before it calls here.
                scrollingOffset = 0;
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
        }
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Each notify method walks a copy of its list, so a listener may add listeners during the
        // callback without disturbing the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * Drops the item views (all of them, with the recycled ones, when clearCaches) and redraws.
     */
    private void invalidateWheel(boolean clearCaches) {
        // The full reset is for a new or invalidated adapter, whose old views must not come back
        // as convert views.
        if (clearCaches) {
            recycledItems.clear();
            recycledEmptyItems.clear();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
            itemHeight = 0;
        } else if (itemsLayout != null) {
            // A plain data change moves every shown view to the recycle lists, so the next measure
            // or draw asks the adapter for all of them again, with these views as convert views.
            // recycleItems moves firstItem past the emptied range, and updateRange then restarts
            // it at its from.
            recycleItems(itemsLayout.getChildCount());
        }
        requestLayout();
        invalidate();
    }

    // ---------------------------------------------------------------- items

    private boolean isValidItemIndex(int index) {
        return viewAdapter != null && viewAdapter.getItemsCount() > 0
                && index >= 0 && index < viewAdapter.getItemsCount();
    }

    /**
     * Created lazily and never added to the view tree; it is passed as the parent to the adapter's
     * getItem and getEmptyItem.
     */
    private LinearLayout getItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return itemsLayout;
    }

    /**
     * Moves the first count views of the items layout (from the top) to the recycle lists.
     */
    private void recycleItems(int count) {
        // The loop stops early if the layout runs out of children, so count may exceed the child
        // count.
        LinearLayout layout = getItemsLayout();
        for (int i = 0; i < count && layout.getChildCount() > 0; i++) {
            int index = firstItem;
            View view = layout.getChildAt(0);
            layout.removeViewAt(0);
            // A view goes to the item cache only if its index is an adapter item as the adapter
            // stands now and it is not a placeholder.
            if (isValidItemIndex(index) && !(view.getTag() instanceof EmptyMarker)) {
                recycledItems.add(view);
            } else {
                recycledEmptyItems.add(view);
            }
            // Keeps child 0 standing for firstItem after each removal from the top.
            firstItem++;
        }
    }

    /**
     * Removes the bottom view; firstItem stays as it is because the top did not change. The layout
     * must not be empty.
     */
    private void recycleLastItem() {
        LinearLayout layout = getItemsLayout();
        int last = layout.getChildCount() - 1;
        View view = layout.getChildAt(last);
        int index = firstItem + last;
        layout.removeViewAt(last);
        if (isValidItemIndex(index) && !(view.getTag() instanceof EmptyMarker)) {
            recycledItems.add(view);
        } else {
            recycledEmptyItems.add(view);
        }
    }

    /**
     * Takes the oldest cached view, or null when the cache is empty, so the adapter creates a new
     * one.
     */
    private View pop(List<View> cache) {
        return cache.isEmpty() ? null : cache.remove(0);
    }

    /**
     * Returns a view for index: the adapter's item, or an empty placeholder outside the adapter.
     */
    private View getItemView(int index) {
        LinearLayout layout = getItemsLayout();
        // If the adapter gives no view for a valid index, a placeholder is used instead.
        if (isValidItemIndex(index)) {
            View view = viewAdapter.getItem(index, pop(recycledItems), layout);
            if (view != null) {
                return view;
            }
        }
        // Placeholders come from getEmptyItem when there is an adapter, else a bare View. The tag
        // set below is what recycling and measuring use to tell them apart.
        View empty = viewAdapter != null ? viewAdapter.getEmptyItem(pop(recycledEmptyItems), layout) : null;
        if (empty == null) {
            empty = new View(getContext());
        }
        empty.setTag(new EmptyMarker());
        return empty;
    }

    /**
     * Makes the items layout hold exactly the views of [from, to], keeping views already there.
     */
    private void updateRange(int from, int to) {
        // Example: with children for 3..7 and range [5, 9], the top two views are recycled so
        // firstItem becomes 5, nothing is cut at the bottom, and views for 8 and 9 are added
        // below.
        LinearLayout layout = getItemsLayout();
        int count = layout.getChildCount();
        // If the range shares no index with the shown views, all of them are recycled and the
        // range is rebuilt from its from.
        if (count > 0 && (from > firstItem + count - 1 || to < firstItem)) {
            // No overlap: start over.
            recycleItems(count);
            count = 0;
        }
        if (count == 0) {
            firstItem = from;
        }
        // Trim the top and the bottom.
        if (firstItem < from) {
            recycleItems(Math.min(from - firstItem, layout.getChildCount()));
        }
        // Cuts from the bottom until the last child's index, firstItem + childCount - 1, is at
        // most to.
        while (layout.getChildCount() > 0 && firstItem + layout.getChildCount() - 1 > to) {
            recycleLastItem();
        }
        // If trimming emptied the layout, firstItem restarts at from so the growth loops build
        // forward from there.
        if (layout.getChildCount() == 0) {
            firstItem = from;
        }
        // Grow at the top and at the bottom.
        while (firstItem > from) {
            firstItem--;
            addItemView(layout, getItemView(firstItem), 0);
        }
        while (firstItem + layout.getChildCount() - 1 < to) {
            addItemView(layout, getItemView(firstItem + layout.getChildCount()), -1);
        }
    }

    /**
     * A reused view is first detached from any old parent, since addView does not accept a view
     * that already has one.
     */
    private void addItemView(LinearLayout layout, View view, int position) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view, position);
    }

    /**
     * Once the real item height is known, placeholders take it so they fill the same slot. Other
     * views use a fixed layout height if one is set, else measure freely. A width of 0 also means
     * unconstrained.
     */
    private void measureItem(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec;
        if (view.getTag() instanceof EmptyMarker && itemHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        } else if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Height of one item: the measured height of a real item view, else an even share of the view.
     */
    private int getItemHeight() {
        // The cached value is returned first; the search below only runs while it is 0.
        if (itemHeight > 0) {
            return itemHeight;
        }
        LinearLayout layout = getItemsLayout();
        // Only real items set the cache, measured at the view's current width.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!(child.getTag() instanceof EmptyMarker)) {
                measureItem(child, getWidth());
                if (child.getMeasuredHeight() > 0) {
                    itemHeight = child.getMeasuredHeight();
                    return itemHeight;
                }
            }
        }
        // Without a measured item, an even share of the view is used, e.g. 300 px / 5 items = 60;
        // this value is not cached.
        if (getHeight() > 0 && visibleItems > 0) {
            return getHeight() / visibleItems;
        }
        // Returning at least 1 keeps onDraw, onTap and doScroll, which divide by the item height,
        // from dividing by zero.
        return 1;
    }

    // ---------------------------------------------------------------- measure and draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Loads one item beyond the visible ones on each side: visibleItems 5 gives half 2 and the
        // range currentItem - 3 to currentItem + 3.
        int half = visibleItems / 2;
        if (viewAdapter != null) {
            updateRange(currentItem - half - 1, currentItem + half + 1);
        }

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // For wrap content, the widest item view measured unconstrained, plus padding, sets
            // the width; AT_MOST then caps it.
            int maxWidth = 0;
            LinearLayout layout = getItemsLayout();
            for (int i = 0; i < layout.getChildCount(); i++) {
                measureItem(layout.getChildAt(i), 0);
                maxWidth = Math.max(maxWidth, layout.getChildAt(i).getMeasuredWidth());
            }
            width = maxWidth + getPaddingLeft() + getPaddingRight();
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            LinearLayout layout = getItemsLayout();
            // Measures real items until one gives a height and caches it; placeholders are
            // skipped.
            for (int i = 0; i < layout.getChildCount() && itemHeight <= 0; i++) {
                View child = layout.getChildAt(i);
                if (!(child.getTag() instanceof EmptyMarker)) {
                    measureItem(child, contentWidth);
                    itemHeight = child.getMeasuredHeight();
                }
            }
            // E.g. items 60 px tall, 5 visible and 10 px padding top and bottom give 60 * 5 + 20 =
            // 320 px, capped by the spec in AT_MOST mode.
            height = Math.max(itemHeight, 0) * visibleItems + getPaddingTop() + getPaddingBottom();
            height = Math.max(height, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Item views are measured against the width, so their height may change with it.
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no adapter or no items nothing is drawn, not even the centre lines.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getItemHeight();
        // Enough items to cover the view, plus one on each side for the scrolling offset.
        int half = (getHeight() / h) / 2 + 1;
        // Each full item of offset widens the range by one more item: with height 300, item 60 and
        // offset -20, half = 3 and extra = 1, so the range is currentItem - 4 to currentItem + 4.
        int extra = Math.abs(scrollingOffset) / h + 1;
        updateRange(currentItem - half - extra, currentItem + half + extra);

        // Top of the centre band, e.g. (300 - 60) / 2 = 120.
        int centerTop = (getHeight() - h) / 2;
        LinearLayout layout = getItemsLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            measureItem(child, contentWidth);
            // The layout is never attached, so each child is measured and laid out at the origin
            // here and then placed on the canvas by translation.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            int index = firstItem + i;
            // The item's slot relative to the centre, shifted by the offset and centred if the
            // view is shorter than the slot. E.g. index currentItem + 1 at offset -20, with
            // centerTop 120 and h 60, gets top 160.
            int top = centerTop + (index - currentItem) * h + scrollingOffset
                    + (h - child.getMeasuredHeight()) / 2;
            // Views lying wholly above or below the view are skipped.
            if (top + child.getMeasuredHeight() < 0 || top > getHeight()) {
                continue;
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            child.draw(canvas);
            canvas.restore();
        }

        drawCenterLines(canvas, centerTop, h);
        drawShadows(canvas, centerTop, h);
    }

    private void drawCenterLines(Canvas canvas, int centerTop, int h) {
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    private void drawShadows(Canvas canvas, int centerTop, int h) {
        // No shadow is drawn when the centre item fills the whole height, since there is no room
        // above it.
        if (centerTop <= 0) {
            return;
        }
        // Both gradients run from an outer edge toward the centre band, so items fade toward the
        // top and the bottom.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, centerTop, SHADOW_START, SHADOW_END,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), centerTop, shadowPaint);
        int bottomStart = centerTop + h;
        shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, bottomStart, SHADOW_START, SHADOW_END,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottomStart, getWidth(), getHeight(), shadowPaint);
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when disabled or without an adapter, so they do not pass to
        // views below.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag; a new touch also halts any
                // fling or settle in progress.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                removeCallbacks(animationStep);
                // The animation is stopped without finishScrolling, so isScrollingPerformed may
                // still be true; the up or cancel that follows settles the wheel.
                scroller.forceFinished(true);
                justifying = false;
                lastTouchedY = event.getY();
                downY = lastTouchedY;
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Drag steps start only once the finger has passed the touch slop.
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                // lastTouchedY stays at the down point until the slop is passed, so the first step
                // includes the whole distance moved so far and the wheel does not lag the finger.
                int distanceY = (int) (event.getY() - lastTouchedY);
                if (moved && distanceY != 0) {
                    startScrolling();
                    doScroll(distanceY);
                    lastTouchedY = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // If the down halted a fling or settle, isScrollingPerformed is still true and
                // justify completes it.
                if (!moved) {
                    // A tap that starts a scroll to the tapped item leaves the settling to it.
                    if (!onTap(event.getY()) && isScrollingPerformed) {
                        justify();
                    }
                } else {
                    // Velocity in pixels per second, capped by the platform maximum; anything at
                    // or below the minimum fling speed settles in place instead.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling((int) velocityY);
                    } else {
                        justify();
                    }
                }
                // The tracker is released after every up or cancel and obtained again on the next
                // event.
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                if (isScrollingPerformed) {
                    justify();
                }
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A tap on an item away from the centre: tell the clicking listeners, or with none, scroll there.
     * Returns whether a scroll was started.
     */
    private boolean onTap(float y) {
        int h = getItemHeight();
        // Distance of the tap from the middle of the view, widened by half an item away from the
        // middle so integer division rounds to the nearest slot. With height 300 and h 60, a tap
        // at y 40 gives -110, then -140, then -2 items; a tap at 170 gives 20, then 50, then 0.
        int distance = (int) y - getHeight() / 2;
        if (distance > 0) {
            distance += h / 2;
        } else {
            distance -= h / 2;
        }
        int items = distance / h;
        int index = currentItem + items;
        if (isValidItemIndex(index)) {
            // With clicking listeners the tap is only reported, even for the centre item, and
            // false is returned; without them only taps off the centre start a scroll.
            if (!clickingListeners.isEmpty()) {
                notifyClickListenersAboutClick(index);
            } else if (items != 0) {
                setCurrentItem(index, true);
                return true;
            }
        }
        return false;
    }

    private void startScrolling() {
        // Notifies only on the first call, so the many steps of a drag report one start.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void finishScrolling() {
        justifying = false;
        // An end is reported only for a scroll that was started; the redraw shows the settled
        // position.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        invalidate();
    }

    private void fling(int velocityY) {
        lastScrollY = 0;
        justifying = false;
        scroller.forceFinished(true);
        // The velocity is negated and the bounds left wide open, so the Scroller's Y runs opposite
        // the finger and animationStep's last-minus-current delta moves the wheel with it.
        scroller.fling(0, 0, 0, -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
        postOnAnimation(animationStep);
    }

    /**
     * Scrolls by itemsToScroll items (positive goes to higher indexes) over time ms.
     */
    private void scroll(int itemsToScroll, int time) {
        // With no offset, two items of 60 px give a distance of 120, which animationStep turns
        // into an offset change of -120, i.e. two items toward higher indexes.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
        lastScrollY = 0;
        justifying = false;
        // justifying is false, so when this run ends animationStep calls justify to settle.
        scroller.startScroll(0, 0, 0, distance, time);
        startScrolling();
        postOnAnimation(animationStep);
    }

    /**
     * Settles the wheel on the nearest item, then ends the scroll.
     */
    private void justify() {
        if (viewAdapter == null) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        int h = getItemHeight();
        // Rounding on to the neighbouring item is allowed only if a neighbour exists in the
        // direction the offset points: a positive offset looks toward a lower index, a negative
        // one toward a higher index.
        boolean needToIncrease = offset > 0 ? currentItem > 0
                : currentItem < viewAdapter.getItemsCount() - 1;
        // Past half an item the settle goes on to the neighbour. With h 60, offset -40 becomes 21;
        // the 21 px settle takes the offset to -61, which doScroll turns into the next item with
        // -1 px left.
        if (needToIncrease && Math.abs((float) offset) > (float) h / 2) {
            if (offset < 0) {
                offset += h + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= h + MIN_DELTA_FOR_SCROLLING;
            }
        }
        // Offsets of at most one pixel count as settled and end the scroll at once.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            removeCallbacks(animationStep);
            scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            // Marks this run as a settle so its end calls finishScrolling rather than justify
            // again.
            justifying = true;
            postOnAnimation(animationStep);
        } else {
            finishScrolling();
        }
    }

    /**
     * Moves the wheel by delta px, changing the current item each time a whole item passes the
     * centre. The first and last items cannot pass it.
     */
    private void doScroll(int delta) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Positive offsets bring lower indexes to the centre, so count items of offset move
        // currentItem down by count.
        scrollingOffset += delta;

        int h = getItemHeight();
        // Integer division truncates toward zero; the half-item rounding is done through fixPos
        // below.
        int count = scrollingOffset / h;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        // The remainder past whole items; if it is more than half an item, the neighbour in that
        // direction becomes current. E.g. with h 60, currentItem 5 and offset 100: count 1, pos 4,
        // remainder 40 > 30, so pos becomes 3 and count 2.
        int fixPos = scrollingOffset % h;
        if (Math.abs(fixPos) <= h / 2) {
            fixPos = 0;
        }
        // At either end pos is clamped and count cut to the items actually passed, so the rest of
        // the offset stays and the end item is pulled off centre.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }

        // setCurrentItem without animation zeroes scrollingOffset, so the value is saved here and
        // the passed items are taken off it afterwards: in the example above, 100 - 2 * 60 = -20.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }

        scrollingOffset = offset - count * h;
        // At the ends the wheel may be pulled at most half the view past the last item.
        int limit = getHeight() / 2;
        // A view not yet laid out has height 0, and then no limit applies.
        if (limit > 0) {
            if (scrollingOffset > limit) {
                scrollingOffset = limit;
            } else if (scrollingOffset < -limit) {
                scrollingOffset = -limit;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending animation frames so no step runs after the view leaves the window.
        removeCallbacks(animationStep);
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }

    /**
     * Tag that marks a placeholder view shown outside the adapter's items.
     */
    private static class EmptyMarker {
    }
}
