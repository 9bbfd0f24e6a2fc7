/*
 * Wraps an inflated layout that holds a multi-line editor and an "n/max" character counter. It is
 * not a View itself, so callers must add getmRootView() to their own hierarchy. A watcher updates
 * the counter on every edit and trims input that goes past maxNum. setTextNum changes that limit
 * and resets the counter.
 */
package com.dravenex.kejibeidou.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * 带字数限制的文本编辑框
 *
 */
public class TextEditView {
	private Activity mActivity;
	private View mRootView;
	private EditText etContent;
	private TextView tvHasnum;
	private int maxNum = 200;

	public TextEditView(Activity activity) {

		mActivity = activity;
		initViews();
	}

	public void initViews() {
		// 初始化主组件
		mRootView = View.inflate(mActivity, R.layout.view_text_edit_view, null);

		etContent = (EditText) mRootView.findViewById(R.id.et_content);
		tvHasnum = (TextView) mRootView.findViewById(R.id.tv_hasnum);

		etContent.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int selectionStart;
			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				int number = s.length();
				// The counter is written as a hint, so it only shows while tvHasnum has no text of
				// its own.
				tvHasnum.setHint(number + "/" + maxNum);

				selectionStart = etContent.getSelectionStart();
				selectionEnd = etContent.getSelectionEnd();
				// temp was stored by onTextChanged just before this runs. Because s.length() and
				// temp.length() are the same text, the check is equal to number > maxNum.
				if (temp.length() > maxNum) {
					// This removes the character before the cursor, together with any selection.
					// For example, with maxNum 200, typing a 201st character at the end leaves the
					// cursor at 201, so range 200–201 is deleted and the text is back to 200
					// characters.
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionEnd;
					etContent.setText(s);
					etContent.setSelection(tempSelection);
				}
			}

		});

	}

	public void setTextNum(int i) {
		maxNum = i;
		// The counter reads "0/i" no matter how much text is already in the field, until the next
		// edit.
		tvHasnum.setHint(String.valueOf("0/" + i));
	}

	/** 设置文本框内hint内容 */
	public void setContentHint(String str) {
		etContent.setHint(str);
	}

	public void setContent(String str) {
		etContent.setText(str);
	}

	/** 获取布局组件 */
	public View getmRootView() {
		return mRootView;
	}

	/** 获取文本信息 */
	public String getEtContent() {
		if (etContent != null) {
			return etContent.getText().toString().trim();
		}
		return "";
	}

	/** 设置字体大小 */
	public void setTextSize(float size) {
		if (etContent != null) {
			etContent.setTextSize(size);
		}
	}

	/**
	 * 获取文本域
	 */
	public EditText getEditText() {
		return this.etContent;
	}

}
