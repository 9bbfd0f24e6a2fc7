/*
 * Contract for a dialog body: inflate its view, accept the key listener DialogPlus installs, and
 * report its current text.
 */
package com.dravenex.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Dialog {

    View getView(LayoutInflater inflater, ViewGroup container);

    void setOnKeyListener(View.OnKeyListener callback);

    String getText();

}
