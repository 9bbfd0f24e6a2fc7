/*
 * Binds a message screen: a session list stored on target without a listener, a search layout that
 * is stored and clickable, and a right layout that is clickable only, with both clicks going to
 * target.onClick. unbind nulls both target fields, detaches the two listeners through
 * view2131624960 and view2131624078, then clears target.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MessageActivity onto the target; unbind clears them again.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    private View view2131624960;
    private View view2131624078;

    public MessageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws from the constructor if lv_session is absent or is not a ListView.
        target.lvSession = finder.findRequiredViewAsType(source, R.id.lv_session, "field 'lvSession'", ListView.class);
        view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlSearch' and method 'onClick'");
        target.rlSearch = finder.castView(view, R.id.rl_include_search, "field 'rlSearch'", RelativeLayout.class);
        view2131624960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rightlayout is bound only for its click, so view2131624078 is its only reference for
        // unbind.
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

        target.lvSession = null;
        target.rlSearch = null;

        // Detaching the listeners releases the target that each anonymous listener captured.
        view2131624960.setOnClickListener(null);
        view2131624960 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
