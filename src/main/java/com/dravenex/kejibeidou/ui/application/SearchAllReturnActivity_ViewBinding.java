/*
 * Wires SearchAllReturnActivity's views into its fields when the binding is constructed. etSearch,
 * ivDelete, lvSearchAllReturn and tvCancel are looked up by id and cast. The delete, cancel and
 * back views get click listeners, and each one forwards to target.onClick. The clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners after it has nulled
 * the target's view fields.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of SearchAllReturnActivity onto the target; unbind clears them again.
 */
public class SearchAllReturnActivity_ViewBinding<T extends SearchAllReturnActivity> implements Unbinder {
    /**
     * Holds the activity until unbind. A null value means the bindings are cleared.
     */
    protected T target;

    private View ivDeleteTextView;
    private View view2131624735;
    private View ivSearchBackView;

    public SearchAllReturnActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A required lookup raises an error whose message uses the quoted description when the id
        // is missing from source.
        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // ivDelete is both a field and a click target. The view is fetched once, cast to ImageView
        // for the field and kept in ivDeleteTextView for unbind.
        view = finder.findRequiredView(source, R.id.iv_delete_text, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = finder.castView(view, R.id.iv_delete_text, "field 'ivDelete'", ImageView.class);
        ivDeleteTextView = view;
        // The debouncing listener drops rapid repeat clicks. doClick then passes the clicked view
        // to the activity's single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvSearchAllReturn = finder.findRequiredViewAsType(source, R.id.lv_search_all_return, "field 'lvSearchAllReturn'", PullToRefreshListView.class);
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131624735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_search_back only gets a click handler and no target field, so this binding holds the
        // only reference that unbind can use.
        view = finder.findRequiredView(source, R.id.iv_search_back, "method 'onClick'");
        ivSearchBackView = view;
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

        target.etSearch = null;
        target.ivDelete = null;
        target.lvSearchAllReturn = null;
        target.tvCancel = null;

        // Listeners are removed through the views kept here, because the target's fields were just
        // nulled.
        ivDeleteTextView.setOnClickListener(null);
        ivDeleteTextView = null;
        view2131624735.setOnClickListener(null);
        view2131624735 = null;
        ivSearchBackView.setOnClickListener(null);
        ivSearchBackView = null;

        this.target = null;
    }
}
