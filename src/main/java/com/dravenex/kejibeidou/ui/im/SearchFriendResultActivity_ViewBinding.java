/*
 * Looks up the search box, the cancel text and the result list of SearchFriendResultActivity in
 * source by id, writes them into the activity's fields, and sends cancel clicks to its onClick and
 * list taps to its onItemClick. Each lookup is required, so the constructor throws
 * IllegalStateException naming the field if the layout lacks an id or holds a view of another
 * type. The two views that carry listeners are also kept in this object, so unbind can detach them
 * after the target's fields are nulled, and unbind may run only once.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;

/**
 * Binds the views and handlers of SearchFriendResultActivity onto the target; unbind clears them again.
 */
public class SearchFriendResultActivity_ViewBinding<T extends SearchFriendResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvCancel so unbind can still reach the view to remove its listener.
     */
    private View tvAddFriendSearchCancelView;
    private View lvAddFriendSearchResultView;

    public SearchFriendResultActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.cetvSearch = finder.findRequiredViewAsType(source, R.id.cetv_group_friend_book_search, "field 'cetvSearch'", ClearEditTextView.class);
        view = finder.findRequiredView(source, R.id.tv_add_friend_search_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tv_add_friend_search_cancel, "field 'tvCancel'", TextView.class);
        tvAddFriendSearchCancelView = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a quick double tap on cancel reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_add_friend_search_result, "field 'lvResult' and method 'onItemClick'");
        target.lvResult = finder.castView(view, R.id.lv_add_friend_search_result, "field 'lvResult'", ListView.class);
        lvAddFriendSearchResultView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cetvSearch = null;
        target.tvCancel = null;
        target.lvResult = null;

        tvAddFriendSearchCancelView.setOnClickListener(null);
        tvAddFriendSearchCancelView = null;
        ((AdapterView<?>) lvAddFriendSearchResultView).setOnItemClickListener(null);
        lvAddFriendSearchResultView = null;

        this.target = null;
    }
}
