package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CopyrightActivity onto the target; unbind clears them again.
 */
public class CopyrightActivity_ViewBinding<T extends CopyrightActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind.
     */
    protected T target;

    public CopyrightActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Both views are field-only, with no listeners, so unbind just nulls them. Binding throws
        // if either id is missing or has the wrong view type.
        target.version = finder.findRequiredViewAsType(source, R.id.textView_version_activity_copyright, "field 'version'", TextView.class);
        target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.version = null;
        target.webView = null;

        this.target = null;
    }
}
