/*
 * Read-only row of a left label and a right value, configured from SelectItemTextView attributes
 * read by index. A value of 0 or a missing attribute keeps the layout's setting. Only the
 * attribute constructor exists. At runtime, callers set the value or switch it between a gray hint
 * style and a blue filled style.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

public class SelectItemTextView extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    
    public SelectItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.view_text_select_layout, this);
        RelativeLayout rlRoot = (RelativeLayout) view.findViewById(R.id.rl_select_layout);
        tvLeft=(TextView)view.findViewById(R.id.tv_item_left);
        tvRight=(TextView)view.findViewById(R.id.tv_item_right);

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.SelectItemTextView);

        //根节点padding
        int rlPadding = typedArray.getDimensionPixelSize(0, 0);
        // Only nonzero padding is applied, to the left and right sides; top and bottom become 0.
        if(rlPadding != 0){
            rlRoot.setPadding(rlPadding,0,rlPadding,0);
        }


        //左边文字
        CharSequence leftText=typedArray.getText(1);
        if(leftText!=null){
            tvLeft.setText(leftText);
        }

        float leftSize=typedArray.getDimension(2,0);
        // The pixel size from getDimension is applied in pixels, so it is not rescaled.
        if(leftSize!=0){
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        }

        int leftColor=typedArray.getColor(3,0);
        if(leftColor!=0){
            tvLeft.setTextColor(leftColor);
        }

        //右边文字
        CharSequence rightText=typedArray.getText(4);
        if(rightText != null){
            tvRight.setText(rightText);
        }

        float rightSize=typedArray.getDimension(5,0);
        if(rightSize!=0){
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }

        int rightColor=typedArray.getColor(6, 0);
        if (rightColor!=0){
            tvRight.setTextColor(rightColor);
        }

        typedArray.recycle();
    }

    public void setText(String text){
        tvRight.setText(text);
    }

    public void setTextHintColor(boolean isHint){
        // Shows the required string as the text, in whichever style isHint selects.
        setTextHintColor(isHint, getResources().getText(R.string.required));
    }

    public void setTextHintColor(boolean isHint, CharSequence text){
        tvRight.setText(text);
        // true gives gray for a placeholder and false gives blue for a chosen value. The text is
        // replaced in both cases.
        tvRight.setTextColor(getResources().getColor(isHint ? R.color.color_font_gray_a8 : R.color.color_font_blue_a9));
    }
}
