package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of AddGroupDetailsActivity onto the target; unbind clears them again.
 */
public class AddGroupDetailsActivity_ViewBinding<T extends AddGroupDetailsActivity> implements Unbinder {
    protected T target;

    private View btnAddGroupDetailsApplyView;
    private View view2131624075;

    public AddGroupDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.btn_add_group_details_apply, "field 'btnApply' and method 'onClick'");
        target.btnApply = finder.castView(view, R.id.btn_add_group_details_apply, "field 'btnApply'", Button.class);
        btnAddGroupDetailsApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgLogo = finder.findRequiredViewAsType(source, R.id.img_add_group_details_logo, "field 'imgLogo'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_add_group_name, "field 'tvName'", TextView.class);
        target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_add_group_count, "field 'tvCount'", TextView.class);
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

        target.btnApply = null;
        target.imgLogo = null;
        target.tvName = null;
        target.tvCount = null;

        btnAddGroupDetailsApplyView.setOnClickListener(null);
        btnAddGroupDetailsApplyView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
