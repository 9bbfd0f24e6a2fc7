/*
 * Lets the user edit one piece of text and hands it back to the caller under RETURN_TEXT. The
 * title, hint, length limit, starting text, whether empty text is allowed, and an optional set of
 * allowed characters all arrive as intent extras. These are read before the views exist and
 * applied to a TextEditView that is added into the layout. Leaving with changed text asks for
 * confirmation first.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.TextEditView;

public class TextEditActivity extends BaseWithTitleActivity {

    public static final String INPUT_CHECK_KEY = "input_check";
    public static final String ALLOW_NULL_KEY = "allow_null";
    public final static String TEXTNUM_KEY = "textNum";
    public final static String HINT_KEY = "hint";
    public final static String TITLE_KEY = "title";
    public final static String CONTENT_KEY = "content";
    public final static String RETURN_TEXT = "text";
    private String title;
    private String hint;
    private int textNum;
    private String content;
    TextEditView textEditView;
    @BindView(R.id.linearLayout_activity_text_edt)
    LinearLayout linearLayout;
    private EmccAlertDialog alert = null;

    /**
     * Overwritten by the INPUT_CHECK_KEY extra, which is null when the caller set none;
     * setListener restricts input only when the array is non-null and non-empty.
     */
    private char[] inputChecks = new char[0];
    private boolean isAllowNull = false;

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(TITLE_KEY);
            hint = intent.getStringExtra(HINT_KEY);
            // The length limit defaults to 200 when the caller gives none.
            textNum = intent.getIntExtra(TEXTNUM_KEY, 200);
            content = intent.getStringExtra(CONTENT_KEY);

            isAllowNull = intent.getBooleanExtra(ALLOW_NULL_KEY, false);
            inputChecks = intent.getCharArrayExtra(INPUT_CHECK_KEY);//输入校验
        }

        // Normalised to "" so the back-button comparison always has a non-null starting text.
        if (StringUtils.isEmpty(content)) {
            content = "";
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_text_edit);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, title, getString(R.string.str_finish));
        textEditView = new TextEditView(mActivity);
        textEditView.setContentHint(hint);
        textEditView.setTextNum(textNum);
        textEditView.setContent(content);
        // The editor is built in code and its root view is added to the bound container, so the
        // layout supplies only the empty LinearLayout.
        linearLayout.addView(textEditView.getmRootView());

        // Confirm finishes without setting a result; the cancel listener does nothing.
        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string.str_emcc_company_manage_company_create_title))
                .setPositiveButton(getString(R.string.str_confirm),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setNegativeButton(getString(R.string.str_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }
    @Override
    protected void setListener() {
        //设置输入校验
        if (inputChecks != null && inputChecks.length > 0) {
            //限制可输入的字符
            textEditView.getEditText().setKeyListener(new NumberKeyListener() {

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_NUMBER;
                }

                @Override
                protected char[] getAcceptedChars() {
                    return inputChecks;
                }
            });
        }
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    @OnClick(R.id.leftlayout)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Any change from the starting text, such as "abc" edited to "abd", shows the
                // confirm dialog; unchanged text finishes with no result set.
                if (!textEditView.getEtContent().equals(content)) {
                    alert.show();
                } else {
                    finish();
                }
                break;
            case R.id.rightlayout:
                String contentStr = textEditView.getEtContent();
                // Empty text is refused unless ALLOW_NULL_KEY was true.
                if (TextUtils.isEmpty(contentStr) && !isAllowNull) {
                    showShortToast(title + "不能为空！");
                    return;
                }
                Intent intent = new Intent();
                // Reads the text from the view again, which gives the same value as contentStr.
                intent.putExtra(RETURN_TEXT, textEditView.getEtContent());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
