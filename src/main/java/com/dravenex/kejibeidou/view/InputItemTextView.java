/*
 * Combines a label, an editable field and a clear icon, configured from InputItemTextView
 * attributes read by index in the constructor. The view watches its own field: the clear icon
 * shows while the field has text, and tapping it empties the field and refocuses it. Callers
 * switch between an editable blue style and a disabled gray one, and can add input filters that
 * are merged with any length limit from the attributes.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.LogUtils;

public class InputItemTextView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private TextView tvLeft;
    private EditText etRight;
    private ImageView imgClean;
    /**
     * Length limit built from attribute 9. It stays null unless that attribute differs from 50,
     * and setFilter keeps it after any caller filter.
     */
    private InputFilter lengthFilter;

    private static String TAG = InputItemTextView.class.getSimpleName();

    public InputItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view=View.inflate(context,R.layout.view_text_input_layout,this);
        RelativeLayout rlRoot=(RelativeLayout) view.findViewById(R.id.rl_input_layout);
        tvLeft=(TextView)view.findViewById(R.id.tv_item_left);
        etRight=(EditText)view.findViewById(R.id.et_item_right);
        imgClean=(ImageView)view.findViewById(R.id.img_item_clean_text);

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.InputItemTextView);
        //根节点padding
        int rlPadding=typedArray.getDimensionPixelSize(0,0);
        // Zero means unset, so only a nonzero value replaces the horizontal padding. Vertical
        // padding becomes 0.
        if(rlPadding!=0){
            rlRoot.setPadding(rlPadding,0,rlPadding,0);
        }

        //左边文字
        CharSequence leftText=typedArray.getText(1);
        if(leftText!=null){
            tvLeft.setText(leftText);
        }

        float leftSize=typedArray.getDimension(2,0);
        if(leftSize!=0){
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftSize);
        }

        int leftColor=typedArray.getColor(3, 0);
        if(leftColor!=0){
            tvLeft.setTextColor(leftColor);
        }

        //右边文字
        CharSequence rightText=typedArray.getText(4);
        if(rightText!=null){
            etRight.setText(rightText);
        }

        float rightSize=typedArray.getDimension(5,0);
        if(rightSize!=0){
            etRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        }

        int rightColor=typedArray.getColor(6,0);
        if (rightColor!=0){
            etRight.setTextColor(rightColor);
        }


        CharSequence rightHint=typedArray.getText(7);
        if(rightHint!=null){
            etRight.setHint(rightHint);
        }

        // 50 is both the default and the no-limit marker. maxLength 20 gives a LengthFilter(20),
        // while an explicit 50 gives no filter.
        int length=typedArray.getInt(9,50);
        if(length!=50){
            lengthFilter=new InputFilter.LengthFilter(length);
            setFilter(lengthFilter);
        }

        int inputNum = typedArray.getInteger(8,R.integer.input_type_text);
        etRight.setInputType(getType(inputNum));


        // Listeners are added after the attribute text is set, so the initial text does not update
        // the clear icon.
        imgClean.setOnClickListener(this);
        etRight.addTextChangedListener(this);

        typedArray.recycle();
    }

    /**
     * Only a value equal to R.integer.input_type_number gives the number class. Every other value,
     * including the default resource id, gives the text class.
     */
    private int getType(int type) {
        switch (type) {
            case R.integer.input_type_number:
                return InputType.TYPE_CLASS_NUMBER;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_item_clean_text:
                etRight.setText("");
                etRight.requestFocus();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks that the edit comes from etRight, the only field this watcher is added to.
        if(s == etRight.getText()){
            LogUtils.e(TAG, s.length() + "");
            // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift as
            // text appears.
            if(s.length()==0){
                imgClean.setVisibility(INVISIBLE);
            }
            else{
                imgClean.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Null or empty text becomes "". The icon is hidden after the text is set because that setText
     * makes the watcher show the icon again.
     */
    public void setUnableText(CharSequence text) {
        etRight.setText(TextUtils.isEmpty(text) ? "" : text);
        etRight.setTextColor(getResources().getColor(R.color.color_font_gray_a8));
        imgClean.setVisibility(GONE);
        setIsEditable(false);
    }

    /**
     * Re-enables editing in blue. A String argument resolves to the setText(String) overload
     * instead, which changes only the text.
     */
    public void setText(CharSequence text){
        etRight.setText(TextUtils.isEmpty(text) ? "" : text);
        etRight.setTextColor(getResources().getColor(R.color.color_font_blue_a9));
        setIsEditable(true);
    }

    public void setIsEditable(boolean isEditable){
        etRight.setEnabled(isEditable);
    }

    public String getText() {
        return etRight!= null ? etRight.getText().toString() : "";
    }

    public void setText(String text) {
        etRight.setText(text);
    }

    public void setInputType(int type){
        if (etRight != null) {
            etRight.setInputType(type);
        }
    }

    /**
     * Each call replaces all filters. Without a length limit the result is just filter. With one,
     * it is filter followed by lengthFilter, or lengthFilter alone when filter is null.
     */
    public void setFilter(InputFilter filter){
        if(lengthFilter == null){
            etRight.setFilters(new InputFilter[]{filter});
        }
        else{
            if(filter == null){
                etRight.setFilters(new InputFilter[]{lengthFilter});
            }
            else {
                etRight.setFilters(new InputFilter[]{filter, lengthFilter});
            }
        }
    }
}
