package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of CompanySelectActivit onto the target; unbind clears them again.
 */
public class CompanySelectActivit_ViewBinding<T extends CompanySelectActivit> implements Unbinder {
    protected T target;

    /**
     * Throws when the list id is missing from source or is not a ListView, so the layout has to be
     * in place before binding runs.
     */
    public CompanySelectActivit_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mLvCompanySelectList = finder.findRequiredViewAsType(source, R.id.lv_activity_company_select_list, "field 'mLvCompanySelectList'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLvCompanySelectList = null;

        this.target = null;
    }
}
