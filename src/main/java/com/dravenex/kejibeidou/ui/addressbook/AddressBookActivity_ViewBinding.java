/*
 * Wires AddressBookActivity to its layout with ButterKnife. The constructor looks up each required
 * view and casts it into the matching target field, and for five views it installs a debounced
 * click listener that forwards to target.onClick. unbind undoes this by nulling the target's
 * fields, detaching the listeners and then dropping target, so it may run only once after
 * construction.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.NoScrollListView;

/**
 * Binds the views and handlers of AddressBookActivity onto the target; unbind clears them again.
 */
public class AddressBookActivity_ViewBinding<T extends AddressBookActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared last in unbind; a null value marks the binding as already
     * released.
     */
    protected T target;

    /**
     * Views that got a click listener are kept here only so unbind can detach it; views bound
     * without a handler need no such field.
     */
    private View llAddressBookPhoneView;
    private View llAddressBookFriendView;
    private View llAddressBookGroupView;
    private View rlAddressBookMeCreateCompanyView;
    /**
     * The right layout gets a handler but no target field, so this is the only reference kept for
     * detaching its listener.
     */
    private View view2131624078;

    public AddressBookActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is absent from the
        // layout, so a renamed or removed view fails at bind time rather than later as a null
        // field.
        view = finder.findRequiredView(source, R.id.ll_address_book_phone, "field 'llAddressBookPhone' and method 'onClick'");
        // castView checks the found view against LinearLayout; a view of another widget type fails
        // here with the same kind of message.
        target.llAddressBookPhone = finder.castView(view, R.id.ll_address_book_phone, "field 'llAddressBookPhone'", LinearLayout.class);
        llAddressBookPhoneView = view;
        // Every debounced listener calls the single target.onClick, which must tell the views
        // apart by id; the debouncing drops further clicks until the first has been handled, so a
        // quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_book_friend, "field 'mLlAddressBookFriend' and method 'onClick'");
        target.mLlAddressBookFriend = finder.castView(view, R.id.ll_address_book_friend, "field 'mLlAddressBookFriend'", LinearLayout.class);
        llAddressBookFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address_book_group, "field 'mLlAddressBookGroup' and method 'onClick'");
        target.mLlAddressBookGroup = finder.castView(view, R.id.ll_address_book_group, "field 'mLlAddressBookGroup'", LinearLayout.class);
        llAddressBookGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are bound by type only, with no click handler, so no view reference is stored
        // for them.
        target.mRlIncludeAddressBookSearch = finder.findRequiredViewAsType(source, R.id.rl_include_search, "field 'mRlIncludeAddressBookSearch'", RelativeLayout.class);
        target.llAddressBookBeShow = finder.findRequiredViewAsType(source, R.id.ll_address_book_be_show, "field 'llAddressBookBeShow'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.rl_address_book_me_create_company, "field 'mRlAddressBookMeCreateCompany' and method 'onClick'");
        target.mRlAddressBookMeCreateCompany = finder.castView(view, R.id.rl_address_book_me_create_company, "field 'mRlAddressBookMeCreateCompany'", RelativeLayout.class);
        rlAddressBookMeCreateCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvAddressBookMeListview = finder.findRequiredViewAsType(source, R.id.lv_address_book_me_listview, "field 'lvAddressBookMeListview'", NoScrollListView.class);
        target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
        // Bound only for its click; the target has no field for this view.
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields stops the activity from holding its views after unbind; any
        // later use of them there sees null.
        target.llAddressBookPhone = null;
        target.mLlAddressBookFriend = null;
        target.mLlAddressBookGroup = null;
        target.mRlIncludeAddressBookSearch = null;
        target.llAddressBookBeShow = null;
        target.mRlAddressBookMeCreateCompany = null;
        target.lvAddressBookMeListview = null;
        target.ndvNoDataView = null;

        // Each listener is removed before its reference is dropped, because the listener holds the
        // target and would otherwise keep it reachable from the view.
        llAddressBookPhoneView.setOnClickListener(null);
        llAddressBookPhoneView = null;
        llAddressBookFriendView.setOnClickListener(null);
        llAddressBookFriendView = null;
        llAddressBookGroupView.setOnClickListener(null);
        llAddressBookGroupView = null;
        rlAddressBookMeCreateCompanyView.setOnClickListener(null);
        rlAddressBookMeCreateCompanyView = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
