/*
 * Screen where the user types one new form item. The finish button trims the text and rejects it
 * if it is empty or already in the "items" list passed in the launching intent. Otherwise the
 * screen returns the text as the "item" extra with result code 276 and closes.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

import java.util.ArrayList;

public class AddFormItemActivity extends BaseWithTitleActivity {
    @BindView(R.id.et_add_form_item)
    EditText etItem;
    @BindView(R.id.right_text_btn)
    TextView tvFinish;
    private Intent intent;
    /**
     * Filled from the "items" extra. The finish check calls contains on it, so the launching
     * intent must carry this list.
     */
    private ArrayList<String> items;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_form_item);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.str_cancel), getString(R.string.add_form_item) ,getString(R.string.str_finish));
        intent=getIntent();
        items = intent.getStringArrayListExtra("items");
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick(R.id.right_text_btn)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_text_btn:
                // Because of the trim, the empty and duplicate checks compare trimmed text. For
                // example, "  a " matches an existing "a", and input made only of spaces becomes
                // "" and triggers the empty-item toast.
                String item = etItem.getText().toString().trim();
                if (TextUtils.isEmpty(item)) {
                    showShortToast("表单项不能为空！");
                } else if (items.contains(item)) {
                    showShortToast("项目已存在！");
                } else{
                    // The incoming intent is reused as the result, so any extras it came with,
                    // including "items", are returned along with "item".
                    intent.putExtra("item", item);
                    setResult(276 , intent);
                    finish();
                }
                break;
        }
    }
}
