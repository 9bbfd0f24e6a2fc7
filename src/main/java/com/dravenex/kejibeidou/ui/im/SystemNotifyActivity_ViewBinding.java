/*
 * Finds the notification list of SystemNotifyActivity by id, stores it in lvNotify, and forwards
 * both item taps and item long presses to the activity's matching methods. The list is required,
 * so a missing id or a view that is not a ListView makes the constructor throw. unbind nulls the
 * field, removes both listeners from the kept view and may be called only once.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of SystemNotifyActivity onto the target; unbind clears them again.
 */
public class SystemNotifyActivity_ViewBinding<T extends SystemNotifyActivity> implements Unbinder {
    protected T target;

    private View lvSystemNotifyView;

    public SystemNotifyActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.lv_system_notify, "field 'lvNotify', method 'onItemClick', and method 'onItemLongClick'");
        target.lvNotify = finder.castView(view, R.id.lv_system_notify, "field 'lvNotify'", ListView.class);
        lvSystemNotifyView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The activity's result is passed back, and true marks the long press as consumed,
                // so the list does not also fire an item click for it.
                return target.onItemLongClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvNotify = null;

        ((AdapterView<?>) lvSystemNotifyView).setOnItemClickListener(null);
        ((AdapterView<?>) lvSystemNotifyView).setOnItemLongClickListener(null);
        lvSystemNotifyView = null;

        this.target = null;
    }
}
