package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CreateEnterpriseExplainEditNameActivity onto the target; unbind clears them again.
 */
public class CreateEnterpriseExplainEditNameActivity_ViewBinding<T extends CreateEnterpriseExplainEditNameActivity> implements Unbinder {
    protected T target;

    /**
     * There is only one required lookup. It throws if ll_activity_text_edt is absent from source
     * or is not a LinearLayout, so binding must follow layout inflation.
     */
    public CreateEnterpriseExplainEditNameActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_activity_text_edt, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearLayout = null;

        this.target = null;
    }
}
