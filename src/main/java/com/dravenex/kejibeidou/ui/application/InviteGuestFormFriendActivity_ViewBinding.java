/*
 * Wires an InviteGuestFormFriendActivity to its layout. The expert list is stored in the target.
 * The right text button is stored as btnConfirm and forwards clicks to the target's onClick, and
 * the left title layout forwards clicks the same way. Both listeners are debounced. unbind may run
 * once; it nulls the two target fields, removes both listeners and clears the target.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of InviteGuestFormFriendActivity onto the target; unbind clears them again.
 */
public class InviteGuestFormFriendActivity_ViewBinding<T extends InviteGuestFormFriendActivity> implements Unbinder {
    protected T target;

    private View rightTextBtnView;
    private View view2131624075;

    public InviteGuestFormFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.lvSelectExpert = finder.findRequiredViewAsType(source, R.id.lv_select_expert, "field 'lvSelectExpert'", PullToRefreshListView.class);
        // The view is found once and used for both the btnConfirm field and the click listener.
        // castView checks that it is a TextView.
        view = finder.findRequiredView(source, R.id.right_text_btn, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.right_text_btn, "field 'btnConfirm'", TextView.class);
        rightTextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The left layout is bound only for clicks. Its view is kept in a field so that unbind can
        // detach the listener.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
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

        target.lvSelectExpert = null;
        target.btnConfirm = null;

        rightTextBtnView.setOnClickListener(null);
        rightTextBtnView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
