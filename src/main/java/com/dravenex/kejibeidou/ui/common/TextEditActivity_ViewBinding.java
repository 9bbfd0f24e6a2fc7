/*
 * Binds the target's linearLayout field and routes clicks on the leftlayout view to the target's
 * onClick(View); unbind undoes both and may run only once.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of TextEditActivity onto the target; unbind clears them again.
 */
public class TextEditActivity_ViewBinding<T extends TextEditActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the leftlayout view only so unbind can remove its listener; that view has no field on
     * the target.
     */
    private View view2131624075;

    public TextEditActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_text_edt, "field 'linearLayout'", LinearLayout.class);
        // findRequiredView throws if the layout lacks leftlayout, so the activity's layout must
        // include it.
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

        target.linearLayout = null;

        // Removing the listener drops the anonymous class's reference to target.
        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
