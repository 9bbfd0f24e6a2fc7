/*
 * Empty-state panel that inflates a hint text and a button into itself. Setters change the hint
 * and the button's text and visibility.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

public class NoDataView extends LinearLayout {

    private TextView hint;
    private Button add;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoDataView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        View view=View.inflate(context,R.layout.view_no_data_view,this);
        hint=(TextView)view.findViewById(R.id.tv_hint_no_data_view);
        // Searches this layout, which now holds the inflated children, so it finds the same button
        // as view.findViewById would.
        add=(Button)findViewById(R.id.btn_btnAdd);
    }

    public void setHintText(String text){
        hint.setText(text);
    }

    public void setButtonText(String text){
        add.setText(text);
    }

    public void setButtonVisibility(int visibility){
        add.setVisibility(visibility);
    }

    /**
     * Attaches the listener to the button rather than the whole panel, so taps elsewhere on the
     * panel are not delivered.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener){
        add.setOnClickListener(clickListener);
    }
}
