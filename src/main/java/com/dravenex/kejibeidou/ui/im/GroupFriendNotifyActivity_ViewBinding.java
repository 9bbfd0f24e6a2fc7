package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of GroupFriendNotifyActivity onto the target; unbind clears them again.
 */
public class GroupFriendNotifyActivity_ViewBinding<T extends GroupFriendNotifyActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind.
     */
    protected T target;

    public GroupFriendNotifyActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Only a field is bound here, with no listeners, so unbind just nulls it. Binding throws
        // if lv_system_notify is missing or is not a ListView.
        target.lvNotify = finder.findRequiredViewAsType(source, R.id.lv_system_notify, "field 'lvNotify'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvNotify = null;

        this.target = null;
    }
}
