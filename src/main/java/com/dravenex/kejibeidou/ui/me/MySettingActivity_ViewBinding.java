/*
 * Binds MySettingActivity's cache, version and btnSave fields and sends clicks from four views to
 * target.onClick. cache and version are bound without a listener, btn_click_handle is stored as
 * btnSave and also gets a listener, and the other three views only get a listener. unbind nulls
 * the three fields, removes the four listeners, drops the stored views and clears target, so a
 * second call throws.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MySettingActivity onto the target; unbind clears them again.
 */
public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the clickable views only so unbind can remove their listeners later.
     */
    private View view2131624146;
    private View view2131624599;
    private View view2131624600;
    private View view2131624604;
    // 2131624602 from the @OnClick list is not bound: no name for it appears in the activity's
    // code, and its onClick has no case for it.

    public MySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.cache = finder.findRequiredViewAsType(source, R.id.textView_cache_activity_my_setting, "field 'cache'", TextView.class);
        target.version = finder.findRequiredViewAsType(source, R.id.textView_version_activity_my_setting, "field 'version'", TextView.class);
        // This view serves as both the btnSave field and a click source, so it is found once and
        // then cast, not looked up twice.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view2131624146 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clickCommonItemView_modifyPass_activity_my_setting, "method 'onClick'");
        view2131624599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relativeLayout_clearCache_activity_my_setting, "method 'onClick'");
        view2131624600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clickCommonItemView_copyright_activity_my_setting, "method 'onClick'");
        view2131624604 = view;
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

        // The target fields are released before the listeners are removed.
        target.cache = null;
        target.version = null;
        target.btnSave = null;

        // Each listener holds target, so it is cleared before its view reference is dropped.
        view2131624146.setOnClickListener(null);
        view2131624146 = null;
        view2131624599.setOnClickListener(null);
        view2131624599 = null;
        view2131624600.setOnClickListener(null);
        view2131624600 = null;
        view2131624604.setOnClickListener(null);
        view2131624604 = null;

        // Clearing target last makes the guard above reject a second unbind.
        this.target = null;
    }
}
