/*
 * Shows a bottom-positioned dialog with a wheel picker over a list of strings and reports the
 * chosen string to a listener. The constructors store the list and the initially selected text.
 * onCreate finds that text's index, builds the adapter around it and hooks up listeners. While the
 * wheel turns, the change listener keeps select equal to the centred item's text and enlarges that
 * item's font. Tapping the confirm button passes select to OnSelectCListener, and any handled
 * click closes the dialog.
 */
package com.dravenex.kejibeidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.widget.adapters.AbstractWheelTextAdapter;
import com.dravenex.kejibeidou.view.widget.views.OnWheelChangedListener;
import com.dravenex.kejibeidou.view.widget.views.OnWheelScrollListener;
import com.dravenex.kejibeidou.view.widget.views.WheelView;

import java.util.ArrayList;

public class SingleWheelView extends Dialog implements View.OnClickListener {

	private WheelView wheelView;
	private View lyChangeSex;
	private View lyChangeSexChild;
	private TextView btnSure;
	private int defaultIndex;
	private OnSelectCListener onSelectCListener;
	private String select;
	private String defselect;
	private WheelAdapter adapter;
	private String[] stringArray;
	/**
	 * The array constructor appends into this fresh list, while the list constructor replaces it
	 * with the caller's own list object, so later changes the caller makes to that list are seen
	 * here.
	 */
	private ArrayList<String> stringList = new ArrayList<String>();
	private Context context;
	/**
	 * Font sizes for the centred item and the other items; setTextSize(float) reads them as scaled
	 * pixels.
	 */
	private int maxsize = 22;
	private int minsize = 14;

	public SingleWheelView(Context context, String[] stringArray,
			String defaultSelect) {
		super(context, R.style.WheelViewDialog);
		this.context = context;
		initStringArray(stringArray);
		this.select = defaultSelect;
	}

	public SingleWheelView(Context context, ArrayList<String> list,
			String defSelect) {
		super(context, R.style.WheelViewDialog);
		this.context = context;
		this.defselect = defSelect;
		this.stringList = list;
		this.select = defSelect;
	}
 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_myinfo_changesex);
		setPosition();
		wheelView = (WheelView) findViewById(R.id.wv_sex);
		lyChangeSex = findViewById(R.id.ly_myinfo_changesex);
		lyChangeSexChild = findViewById(R.id.ly_myinfo_changesex_child);
		btnSure = (TextView) findViewById(R.id.btn_myinfo_sure);
		lyChangeSex.setOnClickListener(this);
		lyChangeSexChild.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		// select must not be null here, because getSelectIndex calls equals on it.
		int index = getSelectIndex(select);
		adapter = new WheelAdapter(context, stringList, index, maxsize, minsize);
		// 设置可见条目数量
		wheelView.setVisibleItems(5);
		wheelView.setViewAdapter(adapter);
		wheelView.setCurrentItem(index);
		wheelView.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) adapter.getItemText(wheel
						.getCurrentItem());
				select = currentText; 
				setTextviewSize(currentText, adapter);
			}
		});

		wheelView.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Sizes are applied again once scrolling stops, so the item the wheel rests on is
				// the one drawn large.
				String currentText = (String) adapter.getItemText(wheel
						.getCurrentItem());
				setTextviewSize(currentText, adapter);
			}
		});
	}

	/**
	 * Items are matched by their displayed text, not by position. For example, if the current text
	 * is "B" and the views show A, B and C, B is set to 22 and A and C to 14. If several items
	 * share the same text, all of them are enlarged.
	 */
	public void setTextviewSize(String curriteItemText, WheelAdapter adapter) {
		// Only the item views the adapter currently holds are resized.
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(maxsize);
			} else {
				textvew.setTextSize(minsize);
			}
		}
	}

	public void setOnSelectCListener(OnSelectCListener onSelectCListener) {
		this.onSelectCListener = onSelectCListener;
	}

	/**
	 * Only the confirm button reports a selection. The backdrop, the inner panel and the button
	 * itself all close the dialog.
	 */
	public void onClick(View v) {
		if (v == btnSure) {
			if (onSelectCListener != null) {
				onSelectCListener.onClick(select);
			}

		} else {
			dismiss();
		}
		dismiss();
	}

	/**
	 * 获取选择的条目位置，未找到时返回列表长度
	 * 
	 * @param select
	 */
	private int getSelectIndex(String select) {
		// The scan is linear and returns the first match, so with duplicate strings the earliest
		// one wins.
		int i = 0;
		while (i < stringList.size()) {
			String sex = stringList.get(i);
			if (select.equals(sex)) {
				return i;
			} else {
				i++;
			}
		}
		return i;
	}

	/**
	 * 
	 * 初始化
	 * 
	 * @param stringArray
	 */
	private void initStringArray(String[] stringArray) {
		for (int i = 0; i < stringArray.length; i++) {
			stringList.add(stringArray[i]);
		}
	}

	private class WheelAdapter extends AbstractWheelTextAdapter {

		ArrayList<String> list;

		/**
		 * The list passed in here is the same object that getSelectIndex searched, so the indexes
		 * agree.
		 */
		protected WheelAdapter(Context context, ArrayList<String> list,
				int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_wheel_view, 0, currentItem,
					maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Concatenating with "" turns each entry into a String; a null entry shows as the text
			// "null".
			return "" + list.get(index);
		}
	}

	/**
	 * Receives the text that was centred when the confirm button was pressed, or the initial
	 * selection if the wheel never moved.
	 */
	public interface OnSelectCListener {
		void onClick(String select);
	}

	private void setPosition() {
		Window birthWindow = getWindow();
		WindowManager.LayoutParams wl = birthWindow.getAttributes();
		wl.x = 0;
		// context is cast to Activity, so constructing the dialog with any other Context fails
		// here with a ClassCastException.
		wl.y = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
	}

}
