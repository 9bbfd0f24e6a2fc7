/*
 * Collects what the DialogPlus constructor reads: the context, the Dialog that supplies the view,
 * and the click listener. Setters return the builder for chaining, and create() passes it straight
 * to the DialogPlus constructor, so everything must be set before create(). A null context or null
 * Dialog is rejected at once with a NullPointerException.
 */
package com.dravenex.dialogplus;

import android.content.Context;
import android.view.View;

/**
 * @desc: Dialog构造类
 */

public class DialogPlusBuilder {
    private Dialog dialog;
    private Context context;

    private View contentView;
    private String title;
    private OnClickListener onClickListener;
    private static final int INVALID=-1;

    public Dialog getDialog() {
        return dialog;
    }

    public DialogPlusBuilder setDialog(Dialog dialog) {
        if (dialog == null) {
            throw new NullPointerException("Dialog may not be null");
        }
        this.dialog = dialog;
        return this;
    }

    /**
     * Package-private; callers obtain a builder through DialogPlus.newDialogPlus.
     */
    DialogPlusBuilder(Context context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        this.context=context;
    }

    /**
     * Each call builds a separate DialogPlus with its own inflated root view.
     */
    public DialogPlus create() {
        return new DialogPlus(this);
    }

    public DialogPlusBuilder setContentView(View view){
        this.contentView=view;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
        return this;
    }

    public DialogPlusBuilder setDialogTitle(String title){
        this.title=title;
        return this;
    }

    OnClickListener getOnClickListener() {
        return onClickListener;
    }

    Context getContext() {
        return context;
    }

    String getDialogTitle(){
        return title;
    }

    /**
     * Throws instead of returning null when no content view has been set.
     */
    View getContentView() {
        if (contentView == null){
            throw new NullPointerException("contentView may not be null");
        }
        return contentView;
    }

}
