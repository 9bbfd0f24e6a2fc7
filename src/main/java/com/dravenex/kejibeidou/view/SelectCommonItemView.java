/*
 * Row with a title, a value text, an arrow and a horizontal divider view, all inflated by initView
 * from either constructor. Only the attribute constructor applies SelectCommonItemView attributes.
 * Afterward, the setters update the title, value, hint, color and arrow at runtime.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.StringUtils;

public class SelectCommonItemView extends LinearLayout {

    private TextView title;
    private TextView text;
    private ImageView arrow;
    private View horizontalView;

    public SelectCommonItemView(Context context) {
        super(context);
        initView(context);
    }

    public SelectCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first so the fields exist before the attributes are applied.
        initView(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectCommonItemView);
        //title
        CharSequence titleString = typedArray.getText(0);
        if (titleString != null) {
            title.setText(titleString);
        }

        //hint
        CharSequence textString = typedArray.getText(1);
        if (textString != null) {
            text.setHint(textString);
        }

        //text color
        int hintColor = typedArray.getColor(2,0);
        // Attribute 2 sets the value text's color. 0 means unset and keeps the layout color.
        if(hintColor != 0){
            text.setTextColor(hintColor);
        }


        //设置水平view显示或隐藏
        boolean isShowHorizontal=typedArray.getBoolean(3,false);
        // The divider is hidden unless attribute 3 is true, including when the attribute is
        // absent.
        if (isShowHorizontal){
            horizontalView.setVisibility(VISIBLE);
        }else{
            horizontalView.setVisibility(GONE);
        }

        typedArray.recycle();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_select_common_item_layout_view, this);
        title = (TextView) view.findViewById(R.id.textView_title_select_common_item);
        text = (TextView) view.findViewById(R.id.textView_text_select_common_item);
        arrow = (ImageView) view.findViewById(R.id.arrow);
        horizontalView=view.findViewById(R.id.horizontal_view);
    }

    public void setText(String text){
        this.text.setText(text);
    }

    public void setHint(String text){
        this.text.setHint(text);
    }

    public String getText(){
        // The value is trimmed, so a value of only spaces reads as "".
        return text.getText().toString().trim();
    }

    public void setTitle(String title){
        // Empty titles are ignored and the current title stays.
        if(!StringUtils.isEmpty(title)){
            this.title.setText(title);
        }
    }

    /**
     * 设置箭头是否可见
     * @param setVisibility
     */
    public void setArrowVisibility(boolean setVisibility){
        if(arrow!=null){
            // INVISIBLE keeps the arrow's space, so the value text does not move when the arrow is
            // hidden.
            arrow.setVisibility(setVisibility?VISIBLE:INVISIBLE);
        }
    }

    public void setTextColor(int color){
        this.text.setTextColor(color);
    }
}
