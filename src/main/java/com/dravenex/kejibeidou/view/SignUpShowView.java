/*
 * Single text line built from the constructor arguments as name, colon, value. "Phone" and "123"
 * show "Phone:123", and a null argument shows as "null".
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

public class SignUpShowView extends LinearLayout {

    private TextView textView;

    public SignUpShowView(Context context,String editName,String value) {
        super(context);
        View view = View.inflate(context, R.layout.view_sign_up_show, this);
        textView= (TextView) view.findViewById(R.id.textView_view_sign_up_show);
        textView.setText(editName+":"+ value);
    }


}
