/*
 * Shows a text label with a delete icon layered over it in a FrameLayout. The delete icon is
 * public so callers can attach their own click handling.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * 带删除按钮的标签
 */
public class WrapDeleteTextView extends FrameLayout {

	public ImageView delete;
	private TextView text;

	public WrapDeleteTextView(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.view_wrap_delete_text_view, this);

		delete = (ImageView) view.findViewById(R.id.imageView_delete_view_wrap_delete_textView);
		text = (TextView) view.findViewById(R.id.textView_text_view_wrap_delete_textView);
	}

	public void setTab(String str) {
		text.setText(str);
	}

	@Override
	public String getTag() {
		return text.getText().toString();
	}

	public void setTextColor(int color) {
		text.setTextColor(color);
	}
	
	/**
	 * This overloads rather than overrides View.setBackground, and applies the resource only to
	 * the label, not to this frame.
	 */
	public void setBackground(int id){
		text.setBackgroundResource(id);
	}

}
