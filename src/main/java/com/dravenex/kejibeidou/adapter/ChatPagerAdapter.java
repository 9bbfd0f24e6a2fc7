package com.dravenex.kejibeidou.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * {@link PagerAdapter} that reports data set changes to a single
 * {@link DataSetObserver} instead of the pager.
 */
public abstract class ChatPagerAdapter extends PagerAdapter {
    /**
     * These shadow the PagerAdapter constants of the same name and value; getItemPosition uses the
     * PagerAdapter one.
     */
    public static final int POSITION_NONE = -2;
    public static final int POSITION_UNCHANGED = -1;
    /**
     * Holds only one observer; each setDataSetObserver call replaces the previous one.
     */
    private DataSetObserver mObserver;

    /**
     * This interface should be implemented by classes that wish to
     * observe the changes in the underlying data set used by a
     * {@link ChatPagerAdapter}.
     */
    public interface DataSetObserver {
        /**
         * This method is called when the entire data set has changed,
         */
        void onDataSetChanged();
    }

    /**
     * Items never change position.
     */
    @Override
    public int getItemPosition(Object object) {
        // Always unchanged, so existing pages are never destroyed or re-created when the data
        // changes.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public void notifyDataSetChanged() {
        // With no observer registered the change is silently dropped; the pager itself is not
        // told, since super is not called.
        if (mObserver != null) {
            mObserver.onDataSetChanged();
        }
    }

    /**
     * Register an observer to receive callbacks related to the adapter's data.
     *
     * @param observer
     */
    public void setDataSetObserver(DataSetObserver observer) {
        // Passing null stops further change callbacks.
        mObserver = observer;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public abstract int getCount();

    @Override
    public abstract void startUpdate(View container);

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(View)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public abstract Object instantiateItem(View container, int position);

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(View)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(View, int)}.
     */
    @Override
    public abstract void destroyItem(View container, int position, Object object);

    @Override
    public abstract void finishUpdate(View container);

    /**
     * Return true if the value returned from {@link #instantiateItem(View, int)} is the
     * same object as the given {@link View}.
     */
    @Override
    public abstract boolean isViewFromObject(View view, Object o);

    /**
     * Return a Parcelable representing the state of the adapter. Null may be
     * returned for no state.
     *
     * @return a Parcelable representing the state of the adapter
     * @see #restoreState(Parcelable, ClassLoader)
     */
    @Override
    public abstract Parcelable saveState();

    /**
     * Restore the state of the adapter.
     *
     * @param state       The state that was returned by a previous call to {@link #saveState()}.
     * @param classLoader The ClassLoader to use for restoring the state.
     * @see #saveState()
     */
    @Override
    public abstract void restoreState(Parcelable state, ClassLoader classLoader);
}
