/*
 * Builds a labelled text field with a clear icon, inflated into this LinearLayout from XML. Styled
 * attributes give the label text (index 0), the hint (index 1) and the text colour (index 2). The
 * watcher's afterTextChanged shows the clear icon whenever the field holds text and hides it when
 * it is empty. Tapping the icon empties the field and gives it focus, which fires the watcher
 * again and hides the icon.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.LogUtils;

/**
 * 通用文本输入组件，具有清空功能
 */
public class TextCommonItemView extends LinearLayout implements View.OnClickListener,TextWatcher {

	private static String TAG = TextCommonItemView.class.getSimpleName();
	private TextView textView;
	private EditText editText;
	private ImageView clean;

	public TextCommonItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.view_text_common_layout, this);

		textView = (TextView) view.findViewById(R.id.tv_layout_text_common_item);
		editText = (EditText) view.findViewById(R.id.et_layout_text_common_item);
		editText.addTextChangedListener(this);

		clean = (ImageView) view.findViewById(R.id.imageView_clean_layout_text_common_item);
		clean.setOnClickListener(this);

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextCommonItemView);

		// A colour of 0 counts as unset, so a fully transparent value cannot be applied through
		// XML.
		int color = array.getColor(2, 0);
		if (color != 0) {
			editText.setTextColor(color);
		}

		CharSequence text = array.getText(0);
		if (text != null) {
			textView.setText(text);
		}

		CharSequence hint = array.getText(1);
		if (hint != null) {
			editText.setHint(hint);
		}

		// The TypedArray must be recycled after use; it cannot be read once this call has run.
		array.recycle();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView_clean_layout_text_common_item:
			editText.setText("");
			editText.requestFocus();
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reference comparison limits the visibility update to changes of this view's own editor.
		if(s==editText.getText()){
			LogUtils.e(TAG, s.length()+"");
			if(s.length()==0){
				clean.setVisibility(View.INVISIBLE);
			}else{
				clean.setVisibility(View.VISIBLE);
			}
		}
	}

	public String getText() {
		if (editText != null) {
			return editText.getText().toString().trim();
		}
		return "";
	}

	/**
	 * 设置文本
	 * 
	 * @param string
	 */
	public void setText(String string) {
		editText.setText(string);
	}

	/**
	 * 设置输入类型
	 * 
	 * @param inputType
	 */
	public void setInputType(int inputType) {
		if (editText != null)
			editText.setInputType(inputType);

	}
	/**
	 * 设置筛选器,比如去除空格等
	 * @param inputFilters
	 */
	public void setFilters(InputFilter[] inputFilters){
		// A null or empty array is ignored, which keeps whatever filters are already set.
		if (editText != null && inputFilters != null && inputFilters.length>0){
			editText.setFilters(inputFilters);
		}
	}
	/**
	 * 是否可用
	 * 
	 * @param enabled
	 */
	public void setEnabledNot(boolean enabled) {
		editText.setEnabled(enabled);
		// Re-enabling always shows the icon, even on an empty field, until the next text change
		// recalculates it.
		clean.setVisibility(enabled ? VISIBLE : INVISIBLE);
	}

	/**
	 * 设置输入最大长度
	 * 
	 * @param length
	 */
	public void setMaxLength(int length) {
		// This replaces every existing filter, so anything installed through setFilters is lost.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}

	/**
	 * 获取文本域
	 */
	public EditText getEditText() {
		return this.editText;
	}
}
