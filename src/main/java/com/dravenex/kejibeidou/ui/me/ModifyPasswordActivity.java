/*
 * Lets the user change their password: submit runs isVerify over the old, new and confirm fields,
 * and only when that passes does uploadData post the old and new passwords to the server. The
 * progress dialog created in initData is shown for the request and dismissed in both callbacks, so
 * initData must run before any submit. On success the new password is written to shared
 * preferences under "password", the server message is toasted and the screen closes; on failure
 * the error message is toasted and the screen stays open for another try.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 *
 */

public class ModifyPasswordActivity extends BaseWithTitleActivity {


    @BindView(R.id.setting_yu_password)
    EditText setting_yu_password;
    @BindView(R.id.setting_new_password)
    EditText setting_new_password;
    @BindView(R.id.setting_new_ok_password)
    EditText setting_new_ok_password;
    @BindView(R.id.setting_submit_password)
    Button setting_submit_password;



    private Dialog dialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_modify_password);
        // Binds after setContentView so the four fields find their views.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "修改密码", "");
        dialog = getProgressDialog("", "努力加载中...");
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    @OnClick(R.id.setting_submit_password)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.setting_submit_password:
                //提交
                if (isVerify()) {
                    uploadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order on trimmed text and only the first failure is toasted, e.g. old "abc"
     * with new "12345" stops at the length check because 5 < 6, while new "1234567" with confirm
     * "1234568" reaches the mismatch check; returns true only when no branch fires.
     */
    private boolean isVerify() {
        if (StringUtils.isEmpty(setting_yu_password.getText().toString().trim())) {
            showShortToast("原密码不能为空！");
        }else if(setting_new_password.getText().toString().trim().length()<6){
            showShortToast("密码长度不能小于6位！");
        }else if(setting_new_password.getText().toString().trim().length()>16){
            showShortToast("密码长度不能大于16位！");
        }else if (StringUtils.isEmpty(setting_new_password.getText().toString().trim())) {
            showShortToast("新密码不能为空！");
        }else if(!setting_new_password.getText().toString().trim().
                equals(setting_new_ok_password.getText().toString().trim())){
            showShortToast("确认密码和新密码不一致！");
        }else{
            return true;
        }
        return false;
    }
    //提交新密码
    private void uploadData() {
        dialog.show();
        String url = "http://www.app-host.example/ucenter/user/modifyPwd";
        Map<String, Object> parameters = new HashMap<>();
        // final lets the success callback store the exact string that was sent; it is read from
        // the confirmation field.
        final String newPassword = setting_new_ok_password.getText().toString();
        parameters.put("oldPassword", setting_yu_password.getText().toString());
        parameters.put("newPassword", newPassword);
        postDataForEntity(url, parameters, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                //修改本地密码
                SharedPreferencesUtils.initSharedPreferences(mActivity).put("password", newPassword);
                showShortToast(data.getMsg());
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Exception ex, String errorMessage, int errorType) {
                showShortToast(errorMessage);
                dialog.dismiss();
            }
        });
    }
}
