/*
 * Binds a create-group-chat screen: two item views and a back view send taps to target.onClick,
 * and an address-book list sends item taps to target.onItemClick. The constructor finds each
 * required view in source, stores the typed ones on target, and keeps every view that got a
 * listener in a private field. unbind nulls the three target fields, removes all four listeners
 * through those private fields, then clears target.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;

/**
 * Binds the views and handlers of CreateGroupChatActivity onto the target; unbind clears them again.
 */
public class CreateGroupChatActivity_ViewBinding<T extends CreateGroupChatActivity> implements Unbinder {
    protected T target;

    private View ccivCreateGroupChatGroupView;
    private View ccivCreateGroupChatFriendView;
    private View nslvEnterpriseAddressbookView;
    private View ccivLeftView;

    public CreateGroupChatActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws if this id is missing from source, and the message names both the field and the
        // method.
        view = finder.findRequiredView(source, R.id.cciv_create_group_chat_group, "field 'ccivExistGroup' and method 'onClick'");
        target.ccivExistGroup = finder.castView(view, R.id.cciv_create_group_chat_group, "field 'ccivExistGroup'", ClickCommonItemView.class);
        ccivCreateGroupChatGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_create_group_chat_friend, "field 'ccivMyFriend' and method 'onClick'");
        target.ccivMyFriend = finder.castView(view, R.id.cciv_create_group_chat_friend, "field 'ccivMyFriend'", ClickCommonItemView.class);
        ccivCreateGroupChatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list view is stored on target and also given an item listener, so it must pass as
        // NoScrollListView for the field and as AdapterView for the cast below.
        view = finder.findRequiredView(source, R.id.nslv_enterprise_addressbook, "field 'nslvEnterpriseAddressbook' and method 'onItemClick'");
        target.nslvEnterpriseAddressbook = finder.castView(view, R.id.nslv_enterprise_addressbook, "field 'nslvEnterpriseAddressbook'", NoScrollListView.class);
        nslvEnterpriseAddressbookView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Item taps are not debounced; parent, row view, position and row id reach
            // target.onItemClick unchanged.
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        // cciv_left has only a click handler, so ccivLeftView is its only reference for unbind.
        view = finder.findRequiredView(source, R.id.cciv_left, "method 'onClick'");
        ccivLeftView = view;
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

        // Target fields are nulled first; the listeners are then detached through the private
        // fields, which still hold the views.
        target.ccivExistGroup = null;
        target.ccivMyFriend = null;
        target.nslvEnterpriseAddressbook = null;

        ccivCreateGroupChatGroupView.setOnClickListener(null);
        ccivCreateGroupChatGroupView = null;
        ccivCreateGroupChatFriendView.setOnClickListener(null);
        ccivCreateGroupChatFriendView = null;
        ((AdapterView<?>) nslvEnterpriseAddressbookView).setOnItemClickListener(null);
        nslvEnterpriseAddressbookView = null;
        ccivLeftView.setOnClickListener(null);
        ccivLeftView = null;

        this.target = null;
    }
}
