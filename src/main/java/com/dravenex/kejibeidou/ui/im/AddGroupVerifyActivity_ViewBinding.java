package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of AddGroupVerifyActivity onto the target; unbind clears them again.
 */
public class AddGroupVerifyActivity_ViewBinding<T extends AddGroupVerifyActivity> implements Unbinder {
    protected T target;

    private View rightTextBtnView;
    private View view2131624075;

    public AddGroupVerifyActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.etVerify = finder.findRequiredViewAsType(source, R.id.et_add_group_verify, "field 'etVerify'", EditText.class);
        target.imgHeader = finder.findRequiredViewAsType(source, R.id.img_add_group_verify_header, "field 'imgHeader'", ImageView.class);
        view = finder.findRequiredView(source, R.id.right_text_btn, "field 'btnApply' and method 'onClick'");
        target.btnApply = finder.castView(view, R.id.right_text_btn, "field 'btnApply'", TextView.class);
        rightTextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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

        target.etVerify = null;
        target.imgHeader = null;
        target.btnApply = null;

        rightTextBtnView.setOnClickListener(null);
        rightTextBtnView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
