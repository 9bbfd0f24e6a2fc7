/*
 * Builds a bottom action sheet entirely in code, with no layout file. builder() creates the views
 * and the Dialog once and keeps them in fields, which setTitle, setCancelable and
 * setCanceledOnTouchOutside then change, so builder() must run first. addSheetItem only records
 * items in a list. show() turns that list into rows each time it runs, then shows the dialog. Each
 * row's click runs its listener with the row's 1-based position and dismisses the dialog, while
 * the cancel button only dismisses.
 */
package com.dravenex.kejibeidou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项框: an optional title, the items added with addSheetItem in order, and a separate
 * "取消" button, at the bottom of the screen. Tapping an item calls its listener with the item's
 * 1-based position and closes the sheet. Built by chained calls starting with builder().
 */
public class EmccActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    /**
     * Holds the item rows and dividers; setSheetItems clears and refills it on every show().
     */
    private LinearLayout lLayoutContent;
    /**
     * Wraps lLayoutContent so a long list can scroll; its height is fixed only once the list
     * reaches seven items.
     */
    private ScrollView sLayoutContent;
    /**
     * Set by setTitle and read when dividers are placed, so it must be set before show() to affect
     * that show's dividers.
     */
    private boolean showTitle = false;
    /**
     * Stays null until the first addSheetItem; setSheetItems treats null and empty alike.
     */
    private List<SheetItem> sheetItemList;

    public EmccActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the sheet views; call before the other setters.
     */
    public EmccActionSheetDialog builder() {
        // dp() truncates the converted pixel value, e.g. 8 dp at density 2.75 gives 22 px. This
        // margin pads the root and also separates the panel from the cancel button.
        int margin = dp(8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Each call to rounded() makes a new drawable, so the panel and the cancel button do not
        // share one drawable's state.
        panel.setBackgroundDrawable(rounded());
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txtTitle.setTextColor(0xFF8F8F8F);
        txtTitle.setPadding(dp(16), dp(14), dp(16), dp(14));
        // Hidden until setTitle, so an untitled sheet starts directly with its first item.
        txtTitle.setVisibility(View.GONE);
        panel.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        sLayoutContent = new ScrollView(context);
        // A zero fade length means no fading edge shows when the list scrolls.
        sLayoutContent.setFadingEdgeLength(0);
        lLayoutContent = new LinearLayout(context);
        lLayoutContent.setOrientation(LinearLayout.VERTICAL);
        sLayoutContent.addView(lLayoutContent, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(sLayoutContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel button sits outside the scrolling panel, so it stays visible however many
        // items are added.
        TextView txtCancel = makeItemText("取消", 0xFF037BFF);
        txtCancel.setBackgroundDrawable(rounded());
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; no item listener runs for cancel.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = margin;
        root.addView(txtCancel, cancelParams);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Together with the MATCH_PARENT window width below, this makes the content at least as
        // wide as the screen.
        root.setMinimumWidth(screenWidth);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Pins the window to the bottom-left corner with zero x/y offsets, so at full width it
            // spans the bottom of the screen.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    public EmccActionSheetDialog setTitle(String title) {
        // The flag makes setSheetItems draw a divider above the first item, separating it from the
        // title.
        showTitle = true;
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    /**
     * Whether the back key closes the sheet.
     */
    public EmccActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Whether a touch outside the sheet closes it.
     */
    public EmccActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds an item below the ones added before.
     *
     * @param strItem  条目名称
     * @param color    条目字体颜色，null 时为黑色
     * @param listener 点击回调，参数为条目从 1 开始的序号
     */
    public EmccActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                              OnSheetItemClickListener listener) {
        // Created lazily, so a sheet never given items shows only the title and the cancel button.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * Lays the items out; more than seven items scroll inside about half the screen height.
     */
    private void setSheetItems() {
        // Clears the rows from any earlier show(), so calling show() twice does not duplicate
        // items.
        lLayoutContent.removeAllViews();
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();
        // From seven items on, the scroll area gets half the screen height, e.g. 960 px on a 1920
        // px tall screen; with fewer items it wraps its rows.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayoutContent.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            sLayoutContent.setLayoutParams(params);
        }

        for (int i = 1; i <= size; i++) {
            // A final copy of the 1-based position for the click listener; the loop runs from 1 to
            // size and reads item i - 1.
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            // A null colour falls back to Black.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Black : sheetItem.color;

            // A divider goes above every item except the first, and above the first too when there
            // is a title. A titled sheet with three items gets three dividers; an untitled one
            // gets two.
            if (i > 1 || showTitle) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                lLayoutContent.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            // The enum holds a "#RRGGBB" string, which Color.parseColor turns into an int colour.
            TextView textView = makeItemText(sheetItem.name, Color.parseColor(color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the row then just closes the sheet.
                    if (listener != null) {
                        listener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayoutContent.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
    }

    public void show() {
        // Rows are built here rather than in addSheetItem, so the sheet shows the items and title
        // state as they are at this call.
        setSheetItems();
        dialog.show();
    }

    private TextView makeItemText(String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);
        textView.setClickable(true);
        return textView;
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    /**
     * Converts dp to px using the screen density and drops the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 条目点击回调
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Plain holder for the arguments of one addSheetItem call, read when the rows are built.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * 条目字体颜色
     */
    public enum SheetItemColor {
        /**
         * Colour strings are passed to Color.parseColor, so any new constant needs a form that
         * method accepts.
         */
        Black("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
