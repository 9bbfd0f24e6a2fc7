/*
 * Wires AddEducationActivity's school and major inputs, its three selectable rows, its save button
 * and the leftlayout and rightlayout views, found by id in source, to the activity. Found views
 * are written into the activity's fields, except leftlayout and rightlayout, which get no field.
 * All six clickable views send taps to the one onClick method. Views with listeners are also held
 * in this object so unbind can remove every listener after nulling the fields, and it then drops
 * target so a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * Binds the views and handlers of AddEducationActivity onto the target; unbind clears them again.
 */
public class AddEducationActivity_ViewBinding<T extends AddEducationActivity> implements Unbinder {
    protected T target;

    private View selectCommonItemViewBackgroundActivityAddEducationView;
    private View selectCommonItemViewDegreeActivityAddEducationView;
    private View selectCommonItemViewTimeActivityAddEducationView;
    /**
     * Holds the save button found below, and the two fields after it hold leftlayout and
     * rightlayout.
     */
    private View view2131624146;
    private View view2131624075;
    private View view2131624078;

    public AddEducationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // These are plain field bindings with no listener, and findRequiredViewAsType throws
        // IllegalStateException, naming the field, if the id is missing or the view is not a
        // TextCommonItemView.
        target.schoolName = finder.findRequiredViewAsType(source, R.id.textCommonItemView_schoolName_activity_add_education, "field 'schoolName'", TextCommonItemView.class);
        target.eduMajor = finder.findRequiredViewAsType(source, R.id.textCommonItemView_eduMajor_activity_add_education, "field 'eduMajor'", TextCommonItemView.class);
        // The description string is only used in the exception message, where it names both the
        // field and the handler that required the view.
        view = finder.findRequiredView(source, R.id.selectCommonItemView_background_activity_add_education, "field 'background' and method 'onClick'");
        target.background = finder.castView(view, R.id.selectCommonItemView_background_activity_add_education, "field 'background'", SelectCommonItemView.class);
        selectCommonItemViewBackgroundActivityAddEducationView = view;
        // All six listeners call the same target.onClick, so the activity must tell the views
        // apart, for example by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_degree_activity_add_education, "field 'degree' and method 'onClick'");
        target.degree = finder.castView(view, R.id.selectCommonItemView_degree_activity_add_education, "field 'degree'", SelectCommonItemView.class);
        selectCommonItemViewDegreeActivityAddEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.selectCommonItemView_time_activity_add_education, "field 'time' and method 'onClick'");
        target.time = finder.castView(view, R.id.selectCommonItemView_time_activity_add_education, "field 'time'", SelectCommonItemView.class);
        selectCommonItemViewTimeActivityAddEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_click_handle is bound as btnSave, and its view is kept in view2131624146 for unbind.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view2131624146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // leftlayout is bound only for its click, so the kept reference is the only handle unbind
        // has on it.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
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

        // Fields are nulled before listeners are removed, because the listeners are reached
        // through the kept views, not through these fields.
        target.schoolName = null;
        target.eduMajor = null;
        target.background = null;
        target.degree = null;
        target.time = null;
        target.btnSave = null;

        // Each listener is cleared before its reference is dropped, since the anonymous listeners
        // hold target and would otherwise keep calling the activity.
        selectCommonItemViewBackgroundActivityAddEducationView.setOnClickListener(null);
        selectCommonItemViewBackgroundActivityAddEducationView = null;
        selectCommonItemViewDegreeActivityAddEducationView.setOnClickListener(null);
        selectCommonItemViewDegreeActivityAddEducationView = null;
        selectCommonItemViewTimeActivityAddEducationView.setOnClickListener(null);
        selectCommonItemViewTimeActivityAddEducationView = null;
        view2131624146.setOnClickListener(null);
        view2131624146 = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
