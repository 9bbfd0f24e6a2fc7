/*
 * Lets the user edit a company's web address and save it to the server. initData reads the group
 * passed under "groupEntity" and sets up the title bar and a progress dialog. setMoreAction then
 * fills the text field with the group's current URL, so it needs initData to have run first. A
 * text watcher shows the clear icon only while the field holds text. A click on the right title
 * item posts groupId, the user code and the trimmed text; on success the activity shows the server
 * message, returns RESULT_OK and finishes.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

public class CompanyInternetActivity extends BaseWithTitleActivity {
    private static String TAG = CompanyInternetActivity.class.getSimpleName();
    @BindView(R.id.et_layout_text_common_item)
    EditText et_layout_text_common_item;
    @BindView(R.id.imageView_clean_layout_text_common_item)
    ImageView imageView_clean_layout_text_common_item;
    /**
     * Stays null when the intent carries no extras, and the field then starts empty.
     */
    private AddressBookGroupDetailEntity group;//企业
    private Dialog progressDialog;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_internet);
        // Binding has to follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            group = (AddressBookGroupDetailEntity) bundle.getSerializable("groupEntity");
        }
        //设置顶部事件
        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_company_url), getString(R.string.str_finish));
        // Created once here and reused for every save request.
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_company_url), getString(R.string.str_load));
    }

    @Override
    protected void setMoreAction() {
        if (group != null) {
            et_layout_text_common_item.setText(group.getUrl());
        }
    }


    @Override
    protected void setListener() {
        et_layout_text_common_item.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field's
                // width does not change as text appears or is cleared.
                if (s.length() == 0) {
                    imageView_clean_layout_text_common_item.setVisibility(View.INVISIBLE);
                } else {
                    imageView_clean_layout_text_common_item.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 保存公司地址并退出
     */
    private void updateGroupUrl() {
        progressDialog.show();
        String url = "http://www.service.example/ucenter/exgroup/updateGroupUrl";
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", group.getId());
        params.put("userCode", mApplication.getLoginUser().getCode());
        // Trimmed, so leading and trailing spaces are not sent as part of the address.
        params.put("url", et_layout_text_common_item.getText().toString().trim());
        postObjectForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showShortToast(data.getMsg());
                // RESULT_OK carries no Intent, so the new URL is not handed back to the caller.
                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only failures of error type 4099 show their message. Any other failure just
                // closes the dialog and leaves the page open with the text unchanged.
                if (errorType == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });
    }

    /**
     * super.onClick runs first for every view. The right title item then saves the URL. The clear
     * icon empties the field, which fires the watcher and hides the icon again.
     */
    @OnClick(R.id.imageView_clean_layout_text_common_item)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                updateGroupUrl();
                break;
            case R.id.imageView_clean_layout_text_common_item:
                et_layout_text_common_item.setText("");
                break;
        }
    }
}
