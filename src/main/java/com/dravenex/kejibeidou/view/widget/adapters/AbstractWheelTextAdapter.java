package com.dravenex.kejibeidou.view.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are text views: a subclass gives the count and the text of each
 * item, this class inflates the item layout, fills the text and sizes it (the item at
 * currentIndex gets maxsize, all others minsize, both in sp).
 * 滚轮文字适配器，记录已创建的文字控件以便调整选中项的字体大小
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource that makes the adapter create a plain TextView in code.
     */
    private static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * No resource: the inflated item is itself the text view.
     */
    private static final int NO_RESOURCE = 0;
    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    /**
     * In sp, used only by views made in code, and always overwritten by minsize or maxsize when
     * filled.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;

    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int emptyItemResourceId;

    /**
     * Index whose text is drawn at maxsize when its view is made; the owner resizes later ones.
     */
    private int currentIndex;
    private int maxsize;
    private int minsize;

    /**
     * Every text view this adapter has made so far, in creation order. Views handed back for
     * reuse are not added twice.
     */
    private ArrayList<View> arrayList = new ArrayList<View>();

    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 返回已经创建的文字控件
     */
    public ArrayList<View> getTestViews() {
        return arrayList;
    }

    /**
     * Sets the id of the text view inside the item layout.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Returns the text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null, and WheelView then shows an empty placeholder.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (textView != null) {
                // A convertView handed back is already listed, so the check keeps the list free of
                // duplicates.
                if (!arrayList.contains(textView)) {
                    arrayList.add(textView);
                }
                // This runs before sizing because configureTextView sets the default 18 sp, which
                // the size below must overwrite.
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
                CharSequence text = getItemText(index);
                // A null text shows as empty.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // The size is chosen only when the view is filled; a reused view is sized again on
                // each call.
                if (index == currentIndex) {
                    textView.setTextSize(maxsize);
                } else {
                    textView.setTextSize(minsize);
                }
            }
            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(emptyItemResourceId, parent);
        }
        // Only a view made in code gets the default style; an inflated empty item keeps its own.
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration; unregistering before that does nothing.
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /**
     * Looks a text view up in an item: with no text resource the item itself must be the text view.
     */
    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        try {
            // With NO_RESOURCE and an item that is not a TextView, null is returned and the item
            // gets no text.
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                // The cast fails for a view that is not a TextView, and that failure becomes the
                // IllegalStateException below.
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }

    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                // The item is inflated with the parent's layout params but not attached; the wheel
                // adds it itself.
                return inflater.inflate(resource, parent, false);
        }
    }

    /**
     * Styles a text view the adapter created in code.
     */
    private void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(DEFAULT_TEXT_SIZE);
        view.setLines(1);
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
