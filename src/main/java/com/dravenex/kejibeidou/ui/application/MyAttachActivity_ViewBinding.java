/*
 * Binds MyAttachActivity's single pull-to-refresh list field to its view by id, and clears that
 * field again on unbind.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyAttachActivity_ViewBinding<T extends MyAttachActivity> implements Unbinder {
    protected T target;

    public MyAttachActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.lvCourseware = finder.findRequiredViewAsType(source, R.id.lv_personal_courseware, "field 'lvCourseware'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of touching
        // a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvCourseware = null;

        this.target = null;
    }
}
