/*
 * Connects a GetImgCodeActivity to its layout. The constructor looks up four views by id and
 * stores them in the activity's fields, then attaches debouncing click listeners to the image and
 * the confirm button, both forwarding to the activity's onClick. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears the activity's fields and
 * this object's references, and throws if it is called a second time.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class GetImgCodeActivity_ViewBinding<T extends GetImgCodeActivity> implements Unbinder {
    protected T target;
    private View imgCodeView;

    private View btnConfirmView;

    public GetImgCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // The findRequired lookups throw an exception naming the field when an id is missing from
        // the layout, so every listed view must exist.
        target.etImageCode = finder.findRequiredViewAsType(source, R.id.et_input_image_code, "field 'etImageCode'", EditText.class);
        View view = finder.findRequiredView(source, R.id.img_image_code, "field 'imgCode' and method 'onClick'");
        target.imgCode = finder.castView(view, R.id.img_image_code, "field 'imgCode'", ImageView.class);
        imgCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending, which filters out rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
                target.onClick(v);
           }
        });
        target.txtInfo = finder.findRequiredViewAsType(source, R.id.txt_img_code_info, "field 'txtInfo'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_confirm_img_code, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm_img_code, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View v) {
                target.onClick(v);
           }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second call throws instead
        // of running on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etImageCode = null;
        target.imgCode = null;
        target.txtInfo = null;
        target.btnConfirm = null;

        imgCodeView.setOnClickListener(null);
        imgCodeView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        this.target = null;
    }
}
