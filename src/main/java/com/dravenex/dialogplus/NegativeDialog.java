/*
 * Supplies a text-input dialog body. getView inflates an outer layout and a nested input layout,
 * and setContent binds the EditText, the counter and the positive button. Key events from the
 * content container and from the EditText are forwarded to the listener DialogPlus installs, which
 * dismisses the dialog on back. As the text changes, the button background switches and the
 * counter shows the length out of 50, pulsing at 50 or more. getText returns the current input for
 * DialogPlus click callbacks.
 */
package com.dravenex.dialogplus;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.R;

/**
 * @desc: 输入框
 */
public class NegativeDialog implements Dialog {
    private static final int INVALID = -1;
    private EditText text;
    private TextView textNum;
    private TextView positive;
    private Context context;
    // 布局Id
    private int viewResourceId = INVALID;
    /**
     * Installed by DialogPlus.show. Both key forwarders call it, so it must be set before any key
     * event reaches them.
     */
    private View.OnKeyListener keyListener;

    public NegativeDialog(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, because DialogPlus adds the returned view to its lead
        // container.
        View view = inflater.inflate(R.layout.dialog_plus_lead_view, container, false);
        View mainLayout = view.findViewById(R.id.dialog_plus_container);
        ViewGroup contentContainer = (ViewGroup) view.findViewById(R.id.content_container);
        contentContainer.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyListener==null){
                }
                return keyListener.onKey(v, keyCode, event);
            }
        });

        // The input layout goes inside the content container, and setContent then binds its
        // widgets.
        View contentView = inflater.inflate(R.layout.negative_dialog_view, contentContainer, false);
        contentContainer.addView(contentView);
        setContent(contentView);
        return view;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener callback) {
        this.keyListener=callback;
    }

    @Override
    public String getText() {
        // Returns the text untrimmed, so input of "  hi " keeps its spaces.
        return text.getText().toString();
    }

    /**
     * 初始化输入框并设置按键和文字变化监听
     * @param view
     */
    public void setContent(View view) {
        textNum = (TextView) view.findViewById(R.id.textNum);
        text = (EditText)view.findViewById(R.id.editText);
        positive =(TextView) view.findViewById(R.id.positive);

        text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Forwards EditText keys, so back pressed while typing still reaches DialogPlus.
                return keyListener.onKey(view,i,keyEvent);
            }
        });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so "   " keeps the bg_button background.
                if(editable.toString().trim().length()>0){
                    positive.setBackgroundResource(R.drawable.bg_positive_click);
                }else{
                    positive.setBackgroundResource(R.drawable.bg_button);
                }

                // Counts the raw length, spaces included, so typing "ab c" shows 4/50.
                int num = editable.length();
                textNum.setText(num+"/50");
                // The pulse is loaded and started on every change at or above 50, so each further
                // keystroke replays it.
                if(editable.length() >= 50){
                    Animation animation = AnimationUtils.loadAnimation(context,R.anim.big_anim);
                    textNum.startAnimation(animation);
                }
            }
        });
    }

}
