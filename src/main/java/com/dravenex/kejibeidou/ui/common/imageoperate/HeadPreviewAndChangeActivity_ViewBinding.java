/*
 * Binds the head-image preview screen: a title TextView, a PhotoView, a load-again LinearLayout,
 * and two RelativeLayouts, leftlayout and rightlayout, which also send clicks to the target's
 * onClick(View). The two clickable layouts are each found once, cast into target fields and kept
 * privately. unbind nulls all five target fields, then uses the private copies to remove the
 * listeners. unbind may run only once.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import uk.co.senab.photoview.PhotoView;

/**
 * Binds the views and handlers of HeadPreviewAndChangeActivity onto the target; unbind clears them again.
 */
public class HeadPreviewAndChangeActivity_ViewBinding<T extends HeadPreviewAndChangeActivity> implements Unbinder {
    protected T target;

    /**
     * view2131624075 holds leftlayout and view2131624078 holds rightlayout, kept only so unbind
     * can detach their listeners.
     */
    private View view2131624075;
    private View view2131624078;

    public HeadPreviewAndChangeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.photoViewHead = finder.findRequiredViewAsType(source, R.id.photoView_head, "field 'photoViewHead'", PhotoView.class);
        target.llLoadAgain = finder.findRequiredViewAsType(source, R.id.ll_load_again, "field 'llLoadAgain'", LinearLayout.class);
        // castView checks that the found view is a RelativeLayout; a mismatch throws here, with
        // the field named in the message.
        view = finder.findRequiredView(source, R.id.leftlayout, "field 'leftlayout' and method 'onClick'");
        target.leftlayout = finder.castView(view, R.id.leftlayout, "field 'leftlayout'", RelativeLayout.class);
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
        target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
        view2131624078 = view;
        // Both layouts share the one debounced onClick, so the target branches on the view passed
        // in.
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

        target.title = null;
        target.photoViewHead = null;
        target.llLoadAgain = null;
        target.leftlayout = null;
        target.rightlayout = null;

        // Listeners are removed after the fields are nulled, so after unbind the views no longer
        // reference the target through a listener.
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
