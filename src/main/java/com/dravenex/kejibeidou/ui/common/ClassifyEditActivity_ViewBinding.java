/*
 * Connects ClassifyEditActivity to its layout. It stores a BGAFlowLayout, an EditText and a
 * LinearLayout on the activity. Clicks on leftlayout and on the add image go to target.onClick
 * through debounced listeners. The two clicked views are held only here, for unbind, which nulls
 * the three fields, detaches both listeners and drops the target.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

/**
 * Binds the views and handlers of ClassifyEditActivity onto the target; unbind clears them again.
 */
public class ClassifyEditActivity_ViewBinding<T extends ClassifyEditActivity> implements Unbinder {
    protected T target;

    /**
     * view2131624075 holds leftlayout and imageViewAddActivityLabelEditView holds the add image;
     * neither view is assigned to a field of the activity.
     */
    private View view2131624075;
    private View imageViewAddActivityLabelEditView;

    public ClassifyEditActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The stored fields are bound first, so a missing one fails before any listener exists.
        target.bgaFlowLayout = finder.findRequiredViewAsType(source, R.id.bgaFlowLayout_activity_my_label_edit, "field 'bgaFlowLayout'", BGAFlowLayout.class);
        target.labelEditText = finder.findRequiredViewAsType(source, R.id.editText_labelEdit_activity_label_edit, "field 'labelEditText'", EditText.class);
        target.addedTitle = finder.findRequiredViewAsType(source, R.id.linearLayout_addedTitle_activity_my_label_edit, "field 'addedTitle'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        // Debounced, so a tap on leftlayout and a tap on the add image within one main-loop turn
        // reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both clicks reach the same onClick, which tells the add image from leftlayout by the
        // view passed in.
        view = finder.findRequiredView(source, R.id.imageView_add_activity_label_edit, "method 'onClick'");
        imageViewAddActivityLabelEditView = view;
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

        // The EditText and the flow layout lose only their field references; any text or children
        // they hold are left as they are.
        target.bgaFlowLayout = null;
        target.labelEditText = null;
        target.addedTitle = null;

        // Each listener is removed before its holder is nulled, because the holder is the only
        // reference this binding has to the view.
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        imageViewAddActivityLabelEditView.setOnClickListener(null);
        imageViewAddActivityLabelEditView = null;

        this.target = null;
    }
}
