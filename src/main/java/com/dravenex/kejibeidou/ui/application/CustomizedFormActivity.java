/*
 * Edits a list of custom form field names. items holds the two fixed fields (name and phone
 * number) plus every custom name shown; it is used to skip duplicates and is passed to
 * AddFormItemActivity. forms holds only the custom names; it starts from the launching intent and
 * is returned to the caller. Each custom name gets a row with a delete button. New names come back
 * from AddFormItemActivity under request 275 with result 276, and the finish button returns forms
 * with result code 274.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

import java.util.ArrayList;

/**
 * 描述：自定义表单
 */
public class CustomizedFormActivity extends BaseWithTitleActivity {

    @BindView(R.id.ll_customized_item)
    LinearLayout llCustomizedItem;
    @BindView(R.id.btn_add_new_form_item)
    RelativeLayout btnAddNewFormItem;
    /**
     * Custom field names received under the "forms" extra and returned under the same key; the
     * list is changed in place as rows are added or deleted.
     */
    private ArrayList<String> forms;

    private ArrayList<String> items;

    @Override
    protected void initPreViewAction() {
        forms = getIntent().getStringArrayListExtra("forms");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_customized_form);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.str_cancel), getString(R.string.customized_form), getString(R.string.str_finish));
        initItem();
        fillItem();
    }

    private void initItem() {
        items = new ArrayList<>();
        items.clear();
        // The fixed fields go in first, so fillItem never adds a row for them even if forms
        // contains them.
        items.add("姓名");
        items.add("手机号");
    }

    private void fillItem() {
        if (forms != null) {
            for (String item : forms) {
                // A name already in items, whether fixed or repeated, gets no second row, but
                // repeated entries stay in forms.
                if (!items.contains(item)) {
                    items.add(item);
                    addItem(item);
                }
            }
        }
    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.right_text_btn, R.id.btn_add_new_form_item})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_new_form_item:
                // The cap counts only the custom names in forms, so with six already present the
                // picker is not opened.
                if (forms.size() >= 6) {
                    showShortToast("最多只能添加6个自定义选项");
                } else {
                    Intent intent = new Intent(this, AddFormItemActivity.class);
                    // The full items list, fixed fields included, goes to the picker; its answer
                    // arrives in onActivityResult under request 275.
                    intent.putStringArrayListExtra("items", items);
                    startActivityForResult(intent, 275);
                }
                break;
            case R.id.right_text_btn:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("forms", forms);
                setResult(274, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 276 for request 275 carries a new name in the "item" extra; the name is
        // added to both lists and gets a row.
        if (requestCode == 275 && resultCode == 276) {
            String item = data.getStringExtra("item");
            items.add(item);
            forms.add(item);//最多可以添加六个自定义选项
            addItem(item);
        }
    }

    private void addItem(final String item) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_add_form, null);
        TextView tvItem = (TextView) view.findViewById(R.id.tv_add_form_title);
        ImageView imgDel = (ImageView) view.findViewById(R.id.img_add_form_delete);
        tvItem.setText(item);
        view.setTag(item);
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the name from both lists by value and drops this row from the container.
                items.remove(item);
                forms.remove(item);
                llCustomizedItem.removeView(view);
            }
        });
        llCustomizedItem.addView(view);
    }

}
