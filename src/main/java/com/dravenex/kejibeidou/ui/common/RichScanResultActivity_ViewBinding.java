package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of RichScanResultActivity onto the target; unbind clears them again.
 */
public class RichScanResultActivity_ViewBinding<T extends RichScanResultActivity> implements Unbinder {
    protected T target;

    /**
     * One field and no listeners, so no view is stored and unbind just clears the field. A missing
     * tv_rich_scan_code_title id throws at bind time.
     */
    public RichScanResultActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvRichScanCodeTitle = finder.findRequiredViewAsType(source, R.id.tv_rich_scan_code_title, "field 'tvRichScanCodeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRichScanCodeTitle = null;

        this.target = null;
    }
}
