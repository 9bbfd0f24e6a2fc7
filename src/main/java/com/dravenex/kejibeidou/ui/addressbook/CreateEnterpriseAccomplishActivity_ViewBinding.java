/*
 * Hooks two required Buttons of CreateEnterpriseAccomplishActivity up to the target. For each
 * button the constructor looks the view up in source, casts it into a target field, records it
 * here and gives it a debounced click listener that forwards to target.onClick. unbind reverses
 * this once: the target fields first, then the listeners, then the target reference itself.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CreateEnterpriseAccomplishActivity onto the target; unbind clears them again.
 */
public class CreateEnterpriseAccomplishActivity_ViewBinding<T extends CreateEnterpriseAccomplishActivity> implements Unbinder {
    protected T target;

    /**
     * Private copies of the two button views. unbind nulls the target fields first, so removing
     * the listeners relies on these.
     */
    private View btnCreateAwaitView;
    private View btnCreateAccomplishView;

    public CreateEnterpriseAccomplishActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.btn_create_await, "field 'btnCreateAwait' and method 'onClick'");
        // castView throws if the view found under this id is not a Button.
        target.btnCreateAwait = finder.castView(view, R.id.btn_create_await, "field 'btnCreateAwait'", Button.class);
        btnCreateAwaitView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_create_accomplish, "field 'btnCreateAccomplish' and method 'onClick'");
        target.btnCreateAccomplish = finder.castView(view, R.id.btn_create_accomplish, "field 'btnCreateAccomplish'", Button.class);
        btnCreateAccomplishView = view;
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

        target.btnCreateAwait = null;
        target.btnCreateAccomplish = null;

        btnCreateAwaitView.setOnClickListener(null);
        btnCreateAwaitView = null;
        btnCreateAccomplishView.setOnClickListener(null);
        btnCreateAccomplishView = null;

        this.target = null;
    }
}
