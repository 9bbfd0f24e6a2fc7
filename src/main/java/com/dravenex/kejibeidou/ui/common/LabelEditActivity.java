/*
 * Lets the user build a list of at most five distinct, trimmed tags of up to ten characters each,
 * starting from a copy of the list passed in. The list and the chips in the flow layout are kept
 * in step: adding a tag appends to both, and tapping a chip removes it from both. After either
 * change, the heading and the flow layout are hidden whenever the list is empty. initData reads
 * labelList and the views, so it must run after initPreViewAction and initViews.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.WrapDeleteTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑页（发布需求、方案时编辑标签）。
 * 传入 extra "labelList"（已有标签）；保存时以结果码 {@link #RESULT_CODE_SAVE} 返回，
 * extra "tags" 为编辑后的标签列表。
 */
public class LabelEditActivity extends BaseWithTitleActivity {

    /**
     * 保存返回的resultCode
     */
    public static final int RESULT_CODE_SAVE = 258;

    /**
     * 返回数据的标识
     */
    public static final String USER_ADD_TAGS = "tags";

    /**
     * 最多标签数
     */
    private static final int MAX_LABEL_COUNT = 5;

    /**
     * 单个标签的最大长度
     */
    private static final int MAX_LABEL_LENGTH = 10;

    private BGAFlowLayout bgaFlowLayout;
    private EditText labelEditText;
    private LinearLayout addedTitle;

    /**
     * Never null once initPreViewAction has run; it is a new ArrayList copy, so edits leave the
     * caller's list object unchanged.
     */
    private List<String> labelList;

    @Override
    @SuppressWarnings("unchecked")
    protected void initPreViewAction() {
        Intent intent = getIntent();
        // A missing extra leaves labelList null and the check below turns it into an empty list;
        // the cast is unchecked, so the elements are taken to be Strings.
        if (intent.getSerializableExtra("labelList") != null) {
            labelList = new ArrayList<>((List<String>) intent.getSerializableExtra("labelList"));
        }
        if (null == labelList) {
            labelList = new ArrayList<>();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_label_edit);
        bgaFlowLayout = (BGAFlowLayout) findViewById(R.id.bgaFlowLayout_activity_my_label_edit);
        labelEditText = (EditText) findViewById(R.id.editText_labelEdit_activity_label_edit);
        addedTitle = (LinearLayout) findViewById(R.id.linearLayout_addedTitle_activity_my_label_edit);
        findViewById(R.id.imageView_add_activity_label_edit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_label_edit_title), getString(R.string.str_save));
        // The length filter caps typing at ten characters; the later trim can make a tag shorter
        // but never longer.
        labelEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LABEL_LENGTH)});
        // Tags passed in are shown in list order and are not checked here against the count or
        // length limits.
        for (String label : labelList) {
            addLabelView(label);
        }
        showAddedLabel();
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout: {
                // 保存
                Intent intent = new Intent();
                intent.putExtra(USER_ADD_TAGS, (Serializable) labelList);
                setResult(RESULT_CODE_SAVE, intent);
                finish();
            }
            break;
            case R.id.imageView_add_activity_label_edit: {
                // Checks run in order: empty after trim, then duplicate, then the five-tag cap.
                // E.g. with five tags, a new sixth name hits the cap and clears the field, while
                // an existing name reports a duplicate instead. Only the empty case keeps the
                // typed text, so spaces stay in the field. The duplicate test uses String
                // equality, so "Java" and "java" both count as separate tags.
                String labelString = labelEditText.getText().toString().trim();
                if (StringUtils.isEmpty(labelString)) {
                    showShortToast("标签内容不能为空");
                } else if (labelList.contains(labelString)) {
                    showShortToast("该标签已添加");
                    labelEditText.setText("");
                } else if (labelList.size() >= MAX_LABEL_COUNT) {
                    showShortToast("最多添加" + MAX_LABEL_COUNT + "个标签");
                    labelEditText.setText("");
                } else {
                    labelList.add(labelString);
                    addLabelView(labelString);
                    labelEditText.setText("");
                    showAddedLabel();
                }
            }
            break;
        }
    }

    /**
     * 添加一个标签视图，点击即删除
     */
    private void addLabelView(final String labelString) {
        final WrapDeleteTextView deleteTextView = new WrapDeleteTextView(mActivity);
        deleteTextView.setTab(labelString);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List.remove(Object) drops the first equal entry; with no repeated tags that
                // entry is this chip's own.
                bgaFlowLayout.removeView(deleteTextView);
                labelList.remove(labelString);
                showAddedLabel();
            }
        });
        bgaFlowLayout.addView(deleteTextView);
    }

    private void showAddedLabel() {
        // The heading and the flow layout hide together when no tags remain, and reappear on the
        // first add.
        int visibility = labelList.isEmpty() ? View.GONE : View.VISIBLE;
        addedTitle.setVisibility(visibility);
        bgaFlowLayout.setVisibility(visibility);
    }
}
