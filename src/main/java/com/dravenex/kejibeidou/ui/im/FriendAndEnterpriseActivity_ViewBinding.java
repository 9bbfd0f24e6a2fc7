/*
 * Binds a friend-and-enterprise screen: a friend item view and a back view send clicks to
 * target.onClick, and an enterprise list sends item taps to target.onItemClick. Views that get a
 * listener are also kept in private fields, so unbind can detach them after nulling the target's
 * fields and then clear target.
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
 * Binds the views and handlers of FriendAndEnterpriseActivity onto the target; unbind clears them again.
 */
public class FriendAndEnterpriseActivity_ViewBinding<T extends FriendAndEnterpriseActivity> implements Unbinder {
    protected T target;

    private View ccivChatFriendView;
    private View nslvEnterpriseListView;
    private View ccivLeftView;

    public FriendAndEnterpriseActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws from the constructor if cciv_chat_friend is absent, and castView throws if it is
        // not a ClickCommonItemView.
        view = finder.findRequiredView(source, R.id.cciv_chat_friend, "field 'ccivFriend' and method 'onClick'");
        target.ccivFriend = finder.castView(view, R.id.cciv_chat_friend, "field 'ccivFriend'", ClickCommonItemView.class);
        ccivChatFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same view serves as NoScrollListView for the field and as AdapterView for the item
        // listener.
        view = finder.findRequiredView(source, R.id.nslv_enterprise_list, "field 'nslvEnterprise' and method 'onItemClick'");
        target.nslvEnterprise = finder.castView(view, R.id.nslv_enterprise_list, "field 'nslvEnterprise'", NoScrollListView.class);
        nslvEnterpriseListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        // cciv_left has no target field; its click still reaches onClick, which gets this view and
        // can tell it apart from ccivFriend that way.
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

        target.ccivFriend = null;
        target.nslvEnterprise = null;

        // Detaching the listeners drops the references from the views back to the target that the
        // anonymous listeners captured.
        ccivChatFriendView.setOnClickListener(null);
        ccivChatFriendView = null;
        ((AdapterView<?>) nslvEnterpriseListView).setOnItemClickListener(null);
        nslvEnterpriseListView = null;
        ccivLeftView.setOnClickListener(null);
        ccivLeftView = null;

        this.target = null;
    }
}
