package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of MyOpinionActivity onto the target; unbind clears them again.
 */
public class MyOpinionActivity_ViewBinding<T extends MyOpinionActivity> implements Unbinder {
    protected T target;

    public MyOpinionActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.feedback = finder.findRequiredViewAsType(source, R.id.editText_feedback_activity_my_opinion, "field 'feedback'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedback = null;

        this.target = null;
    }
}
