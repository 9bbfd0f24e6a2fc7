/*
 * Binds a group-management screen. A logo image and a name input are stored on target without
 * listeners, an introduce item and a take-photo image are stored and clickable, and two layout
 * views are clickable only. Every click goes to target.onClick along with the clicked view. The
 * four clickable views are held in private fields, so unbind can detach them after nulling the
 * four target fields before it clears target.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;

/**
 * Binds the views and handlers of GroupManageActivity onto the target; unbind clears them again.
 */
public class GroupManageActivity_ViewBinding<T extends GroupManageActivity> implements Unbinder {
    protected T target;

    /**
     * These private view fields exist only for removing listeners in unbind; view2131624075 holds
     * the leftlayout view.
     */
    private View sitvGroupManageIntroduceView;
    private View imgGroupManageTakephotoView;
    private View view2131624075;
    private View rightTextBtnView;

    public GroupManageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and type-checks in one step, and throws if the view is
        // absent or is not an ImageView.
        target.imgLogo = finder.findRequiredViewAsType(source, R.id.img_group_manage_logo, "field 'imgLogo'", ImageView.class);
        target.iitvName = finder.findRequiredViewAsType(source, R.id.iitv_group_manage_name, "field 'iitvName'", InputItemTextView.class);
        // The description names both the field and the method, and it appears in the exception if
        // the id is missing.
        view = finder.findRequiredView(source, R.id.sitv_group_manage_introduce, "field 'sitveIntroduce' and method 'onClick'");
        target.sitveIntroduce = finder.castView(view, R.id.sitv_group_manage_introduce, "field 'sitveIntroduce'", SelectItemTextView.class);
        sitvGroupManageIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_group_manage_takephoto, "field 'imgTakephoto' and method 'onClick'");
        target.imgTakephoto = finder.castView(view, R.id.img_group_manage_takephoto, "field 'imgTakephoto'", ImageView.class);
        imgGroupManageTakephotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // leftlayout and right_text_btn have no target fields, so onClick can only tell them apart
        // by the view it receives.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_text_btn, "method 'onClick'");
        rightTextBtnView = view;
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

        // Only the four bound fields are cleared on target; the two click-only views never had
        // fields there.
        target.imgLogo = null;
        target.iitvName = null;
        target.sitveIntroduce = null;
        target.imgTakephoto = null;

        sitvGroupManageIntroduceView.setOnClickListener(null);
        sitvGroupManageIntroduceView = null;
        imgGroupManageTakephotoView.setOnClickListener(null);
        imgGroupManageTakephotoView = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        rightTextBtnView.setOnClickListener(null);
        rightTextBtnView = null;

        this.target = null;
    }
}
