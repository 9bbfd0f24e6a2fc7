/*
 * Wires two required LinearLayout rows of CreateChatActivity to the target. For each row the
 * constructor finds the view in source, casts it into a target field, keeps its own reference and
 * attaches a debounced listener that calls target.onClick with the tapped view. unbind is meant to
 * run once, after the constructor: it nulls both target fields, removes both listeners through the
 * kept references, then drops target.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CreateChatActivity onto the target; unbind clears them again.
 */
public class CreateChatActivity_ViewBinding<T extends CreateChatActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target fields so that unbind can still reach these views to remove their
     * listeners.
     */
    private View llMyGroupCreateChatView;
    private View llMyGroupLaunchChatView;

    public CreateChatActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id; the text names the field and method in that
        // error.
        view = finder.findRequiredView(source, R.id.ll_my_group_create_chat, "field 'mLlMyGroupCreateChat' and method 'onClick'");
        target.mLlMyGroupCreateChat = finder.castView(view, R.id.ll_my_group_create_chat, "field 'mLlMyGroupCreateChat'", LinearLayout.class);
        llMyGroupCreateChatView = view;
        // Both rows call the same target.onClick, which gets the clicked view as p0 to tell them
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_group_launch_chat, "field 'mLlMyGroupLaunchChat' and method 'onClick'");
        target.mLlMyGroupLaunchChat = finder.castView(view, R.id.ll_my_group_launch_chat, "field 'mLlMyGroupLaunchChat'", LinearLayout.class);
        llMyGroupLaunchChatView = view;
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

        target.mLlMyGroupCreateChat = null;
        target.mLlMyGroupLaunchChat = null;

        // Removing the listeners drops the inner classes that capture target.
        llMyGroupCreateChatView.setOnClickListener(null);
        llMyGroupCreateChatView = null;
        llMyGroupLaunchChatView.setOnClickListener(null);
        llMyGroupLaunchChatView = null;

        this.target = null;
    }
}
