/*
 * Builds a centred alert dialog in code, holding a message and a row of up to two buttons.
 * builder() creates every view and the Dialog and stores them in fields, so it must be called
 * before setMsg or either button setter. The button setters only set text, a wrapped listener and
 * a flag. show() calls setLayout, which uses the two flags to decide which buttons and which
 * divider are visible, then shows the dialog.
 */
package com.dravenex.kejibeidou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * 提示框: a centred message with a cancel button on the left and a confirm button on the right,
 * set up by chained calls, e.g.
 * {@code new EmccAlertDialog(context).builder().setMsg(..).setPositiveButton(..).setNegativeButton(..).show()}.
 * Either button runs its listener and closes the dialog. With only one button set, that button
 * fills the row; with none, a single "确定" button just closes it.
 */
public class EmccAlertDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    /**
     * Vertical divider between the two buttons, shown only when both buttons are set.
     */
    private View btnLine;
    /**
     * Set by setPositiveButton and setNegativeButton, and read only in setLayout at show().
     */
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public EmccAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog views; call before the setters.
     */
    public EmccAlertDialog builder() {
        int pad = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // The root's background is a white rounded rectangle; the window background is made
        // transparent below so the corners show.
        root.setBackgroundDrawable(bg);

        txtMsg = new TextView(context);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtMsg.setTextColor(context.getResources().getColor(R.color.color_black));
        txtMsg.setPadding(pad, dp(28), pad, dp(28));
        // Keeps a short message from making the box too short.
        txtMsg.setMinHeight(dp(80));
        root.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        btnNeg = makeButton(context.getResources().getColor(R.color.color_font_gray_a5));
        // Zero width with weight 1 gives each visible button an equal share of the row. When the
        // other button is GONE, the visible one takes the full width.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        btnLine = new View(context);
        btnLine.setBackgroundColor(0xFFDDDDDD);
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        btnPos = makeButton(context.getResources().getColor(R.color.color_font_blue_a10));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        btnNeg.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);
        // All buttons start hidden; setLayout decides their visibility at show().
        btnPos.setVisibility(View.GONE);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 80% of the screen width, e.g. 864 px on a 1080 px wide screen; its
            // height wraps the content.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Shared style for both buttons; only the text colour differs.
     */
    private TextView makeButton(int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(textColor);
        button.setClickable(true);
        return button;
    }

    /**
     * Sets the message; styled text (spans) is shown as styled.
     */
    public EmccAlertDialog setMsg(CharSequence msg) {
        // Null and empty both clear the text; a non-empty CharSequence is set as is.
        if (TextUtils.isEmpty(msg)) {
            txtMsg.setText("");
        } else {
            txtMsg.setText(msg);
        }
        return this;
    }

    public EmccAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // Empty or null text falls back to "确定".
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismisses after the caller's listener has run, and also when the listener is
                // null.
                dialog.dismiss();
            }
        });
        return this;
    }

    public EmccAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // Empty or null text falls back to "取消".
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        // With no button set, the positive button becomes a "确定" that only closes the dialog.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // The positive button shows when it was set or when neither was set. With only the
        // negative set: positive GONE, negative VISIBLE, divider GONE.
        btnPos.setVisibility(showPosBtn || !showNegBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        btnLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Converts dp to px using the screen density and drops the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
