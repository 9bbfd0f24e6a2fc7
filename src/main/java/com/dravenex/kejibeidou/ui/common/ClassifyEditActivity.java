/*
 * Editing screen for a list of up to five industry-field labels. The incoming list arrives in the
 * labelList extra and is drawn as removable chips. Typed text, limited by a width filter, becomes
 * a new chip when the add icon is tapped, and tapping any chip removes it from both the layout and
 * the list. showAddedLabel keeps the title and flow layout hidden while the list is empty, and the
 * save branch returns the list under USER_ADD_TAGS with RESULT_CODE_NEW.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.DeleteTextView;
import com.dravenex.kejibeidou.view.WrapDeleteTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 行业领域编辑页
 */
public class ClassifyEditActivity extends BaseWithTitleActivity {
    /**
     * 编辑返回的resultCode
     */
    public final static int RESULT_CODE_EDIT = 0x101;

    /**
     * 保存返回的resultCode
     */
    public final static int RESULT_CODE_NEW= 0x102;

    /**
     * 返回数据的标识
     */
    public static final String USER_ADD_TAGS = "tags";

    @BindView(R.id.bgaFlowLayout_activity_my_label_edit)
    BGAFlowLayout bgaFlowLayout;

    @BindView(R.id.editText_labelEdit_activity_label_edit)
    EditText labelEditText;

    private List<String> labelList;

    @BindView(R.id.linearLayout_addedTitle_activity_my_label_edit)
    LinearLayout addedTitle;

    /**
     * A missing or null labelList extra leaves an empty list, so later code uses labelList without
     * null checks.
     */
    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra("labelList") != null) {
            labelList = (ArrayList<String>) intent.getSerializableExtra("labelList");
        }
        if (null == labelList)
            labelList = new ArrayList<String>();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_classify_edit);
        ButterKnife.bind(mActivity);

        showAddedLabel();
        showLabelList();

    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.classify), getString(R.string.str_save));
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void setListener() {
        labelEditText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Width counts chars above 0x00FF as 2 and the rest as 1, capped at maxLength 20, so 10 CJK
     * characters or 20 Latin ones fill the field.
     */
    private int maxLength = 20;
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int sstart, int end, Spanned spanned, int dstart, int dend) {
            int count = 0;
            // When the field is empty, the inserted text is cut just after the char where the
            // running width reaches or passes 20. Twelve CJK chars give widths 2 to 24, so the
            // first ten (width 20) are kept. Nineteen Latin chars followed by one CJK char reach
            // 21, and all twenty chars are kept.
            if (spanned.toString().equals("")) {
                StringBuffer stringBuffer = new StringBuffer();
                char[] array = charSequence.toString().toCharArray();
                for (char value : array) {
                    count += (value > 0x00FF) ? 2 : 1;
                    stringBuffer.append(value);
                    if (count >= maxLength) {
                        return stringBuffer.toString();
                    }
                }
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                char[] array = charSequence.toString().toCharArray();
                for (char value : array) {
                    count += (value > 0x00FF) ? 2 : 1;
                    stringBuffer.append(value);
                }
                array = spanned.toString().toCharArray();
                for (char value : array) {
                    count += (value > 0x00FF) ? 2 : 1;
                }
            }
            // A total over 20 rejects the insertion entirely: "abc" (3) plus nine CJK chars (18)
            // gives 21, so nothing is inserted. Otherwise the inserted text is returned unchanged.
            if (count > maxLength) {
                return "";

            } else {
                StringBuffer stringBuffer = new StringBuffer();
                int count2 = 0;
                char[] array = charSequence.toString().toCharArray();
                for (char value : array) {
                    count2 += (value > 0x00FF) ? 2 : 1;
                    stringBuffer.append(value);
                }
                return stringBuffer.toString();
            }
        }
    };

    @Override
    @OnClick({R.id.leftlayout, R.id.imageView_add_activity_label_edit})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rightlayout: {
                // 点击保存
                Intent intent = new Intent();
                intent.putExtra(USER_ADD_TAGS, (Serializable) labelList);
                setResult(RESULT_CODE_NEW, intent);
                finish();
            }
            break;
            case R.id.imageView_add_activity_label_edit: {
                // Text is trimmed, so whitespace-only input counts as empty and adds nothing.
                final String labelString = labelEditText.getText().toString().trim();
                if (StringUtils.isEmpty(labelString)) {
                    showShortToast("领域内容不能为空");
                    break;
                }

                // At most five labels are allowed: a sixth attempt only shows a toast and clears
                // the field. Duplicate text is not checked, so the same label can be added twice.
                if (labelList.size() < 5) {

                    final WrapDeleteTextView deleteTextView = new WrapDeleteTextView(mActivity);
                    deleteTextView.setTab(labelString);
                    deleteTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bgaFlowLayout.removeView(deleteTextView);
                            // List.remove(Object) drops the first equal string, so with duplicate
                            // labels the list still loses exactly one matching entry.
                            labelList.remove(labelString);
                            showAddedLabel();
                        }
                    });
                    bgaFlowLayout.addView(deleteTextView);
                    labelList.add(labelString);
                    labelEditText.setText("");

                    showAddedLabel();
                } else {
                    showShortToast("最多添加5个领域");
                    labelEditText.setText("");
                }
            }
            break;
        }
    }

    private void showAddedLabel() {
        if (labelList.isEmpty()) {
            addedTitle.setVisibility(View.GONE);
            bgaFlowLayout.setVisibility(View.GONE);
        } else {
            addedTitle.setVisibility(View.VISIBLE);
            bgaFlowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chips for the labels passed in use DeleteTextView with setText, while labels added on this
     * screen use WrapDeleteTextView with setTab. Both kinds remove themselves the same way.
     */
    private void showLabelList() {

        // 已选的行业领域
        if (!labelList.isEmpty()) {
            for (int i = 0; i < labelList.size(); i++) {
                final String labelString = labelList.get(i);
                final DeleteTextView deleteTextView = new DeleteTextView(mActivity);
                deleteTextView.setText(labelString);
                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bgaFlowLayout.removeView(deleteTextView);
                        labelList.remove(labelString);
                        showAddedLabel();
                    }
                });

                bgaFlowLayout.addView(deleteTextView);
            }
        }
    }
}
