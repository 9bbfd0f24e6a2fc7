/*
 * Provides a form row that pairs a caption with a text input, inflated from one layout into this
 * LinearLayout. One constructor sets only the caption; the other also prefills the input. Both
 * getters read the current widget contents and trim surrounding whitespace.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

public class SignUpView extends LinearLayout {

    private EditText text;
    private TextView title;

    public SignUpView(Context context, String textString) {
        super(context);
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below can search the returned view.
        View view = View.inflate(context, R.layout.view_sign_up, this);

        title = (TextView) view.findViewById(R.id.textView_title_view_sign_up);
        title.setText(textString);
        text = (EditText) view.findViewById(R.id.editText_text_view_sign_up);
    }

    public SignUpView(Context context, String fileShowName, String fieldValue) {
        super(context);
        View view = View.inflate(context, R.layout.view_sign_up, this);

        title = (TextView) view.findViewById(R.id.textView_title_view_sign_up);
        title.setText(fileShowName);
        text = (EditText) view.findViewById(R.id.editText_text_view_sign_up);
        text.setText(fieldValue);
    }

    public String getText() {
        // Trimming means input made only of spaces comes back as an empty string.
        return text.getText().toString().trim();
    }

    public String getTitle() {
        return title.getText().toString().trim();
    }
}
