package com.dravenex.kejibeidou.ui.me.download;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MyDownloadActivity onto the target; unbind clears them again.
 */
public class MyDownloadActivity_ViewBinding<T extends MyDownloadActivity> implements Unbinder {
    protected T target;

    public MyDownloadActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.downList = finder.findRequiredViewAsType(source, R.id.down_list, "field 'downList'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downList = null;

        this.target = null;
    }
}
