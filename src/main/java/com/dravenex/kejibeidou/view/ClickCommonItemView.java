/*
 * Row view that inflates its item layout into itself and sets the label from the first attribute
 * of the ClickCommonItemView styleable given in XML; when that attribute is absent, the layout's
 * own text stays.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

public class ClickCommonItemView extends LinearLayout{
    private TextView name;
    public ClickCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_click_common_item_view, this);
        name = (TextView) view.findViewById(R.id.tv_click_common_item_name);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickCommonItemView);
        CharSequence text = typedArray.getText(0);
        if (text!=null){
            name.setText(text);
        }
        // The TypedArray has to be recycled once its values are read.
        typedArray.recycle();
    }
}
