/*
 * Lets the user edit a company introduction and hand it back to the caller. initData adds a
 * TextEditView to the container, fills it with the "intro" extra and builds a confirmation dialog.
 * Choosing finish returns the edited text under "intro" with RESULT_OK. Going back compares the
 * text with the original and asks for confirmation only when it differs.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.TextEditView;

public class CompanyIntroActivity extends BaseWithTitleActivity {
    private static String TAG = CompanyIntroActivity.class.getSimpleName();
    @BindView(R.id.ll_company_intro_view)
    LinearLayout llCompanyIntroView;
    private TextEditView textEditView = null;
    private EmccAlertDialog alert = null;
    /**
     * The text as received, kept so exit can detect unsaved edits; it stays null when no extras
     * were passed.
     */
    private String intro;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_intro);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        textEditView = new TextEditView(mActivity);
        // Needs llCompanyIntroView, so the ButterKnife binding in initViews must have run before
        // this.
        llCompanyIntroView.addView(textEditView.getmRootView());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intro = bundle.getString("intro");
            textEditView.setContent(intro);
        }
        //设置顶部事件
        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_company_intro), getString(R.string.str_finish));
        // The dialog is built once here; exit only shows it.
        initAlert();
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * 初始化警告
     */
    private void initAlert() {
        //返回弹框提醒
        alert = new EmccAlertDialog(mActivity).builder();
        // Confirm finishes without a result, discarding the edits. Cancel does nothing further, so
        // the page stays open.
        alert.setMsg(getString(R.string.str_emcc_company_manage_company_create_title))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击确定按钮的响应事件
                        mActivity.finish();
                    }
                })
                .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击取消按钮的响应事件
                    }
                });
    }

    /**
     * 退出页面
     */
    private void exit() {
        // If intro was "abc" and the field still reads "abc", the page closes at once. After an
        // edit to "abcd", the dialog asks first.
        if (!textEditView.getEtContent().equals(intro)) {
            alert.show();
        } else {
            mActivity.finish();
        }

    }

    /**
     * Back goes through exit. Finish returns the current text even when it is unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                exit();
                break;
            case R.id.rightlayout:
                Intent intent = new Intent();
                intent.putExtra("intro", textEditView.getEtContent());
                setResult(RESULT_OK, intent);
                mActivity.finish();
                break;
        }
    }
}
