/*
 * Attaches click handling to five share buttons of MyInviteActivity and removes it again. Each
 * button is found by id in source, kept in a private field and given a DebouncingOnClickListener
 * that calls target.onClick with the clicked view. No fields on the target are set. unbind removes
 * all five listeners, drops the views and clears target, so it works only once.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MyInviteActivity onto the target; unbind clears them again.
 */
public class MyInviteActivity_ViewBinding<T extends MyInviteActivity> implements Unbinder {
    protected T target;

    /**
     * Stored only so unbind can detach the listener; the target has no field for these buttons.
     */
    private View shareShortMessageView;
    private View shareWeixinView;
    private View sharePengyouView;
    private View shareQqView;
    private View shareWeiboView;

    public MyInviteActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredView throws when the id is absent, so all five buttons must be present in
        // the layout.
        View view;
        view = finder.findRequiredView(source, R.id.share_short_message, "method 'onClick'");
        shareShortMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One onClick serves all five buttons and must tell them apart by the view it
                // receives.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_weixin, "method 'onClick'");
        shareWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_pengyou, "method 'onClick'");
        sharePengyouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_weibo, "method 'onClick'");
        shareWeiboView = view;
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

        // Each listener holds target, so it is removed before the view reference is dropped.
        shareShortMessageView.setOnClickListener(null);
        shareShortMessageView = null;
        shareWeixinView.setOnClickListener(null);
        shareWeixinView = null;
        sharePengyouView.setOnClickListener(null);
        sharePengyouView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareWeiboView.setOnClickListener(null);
        shareWeiboView = null;

        // Clearing target makes a repeated unbind hit the guard above.
        this.target = null;
    }
}
