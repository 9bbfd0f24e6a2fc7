/*
 * Signs a user in with a login name and password. On success it stores the returned user and
 * enterprise list in the application object, picks the current enterprise, opens the home screen
 * and closes itself. The login-name field is prefilled from shared preferences under "loginName".
 * The register and forget-password links start their own activities. A failed request shows the
 * callback's error message as a toast.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.LoginUserData;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etLoginName;
    private EditText etPassword;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);
        etLoginName = (EditText) findViewById(R.id.et_login_name);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        ((Button) findViewById(R.id.btn_login)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_login_regist)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_login_forget_password)).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The empty string is passed as the fallback when no login name has been saved.
        etLoginName.setText((String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("loginName", ""));
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The name is trimmed but the password is not, so leading or trailing spaces count
                // as part of the password.
                String loginName = etLoginName.getText().toString().trim();
                String password = etPassword.getText().toString();
                // If either field is empty, a toast is shown and no request is sent.
                if (StringUtils.isEmpty(loginName) || StringUtils.isEmpty(password)) {
                    ToastUtils.showToast(mActivity, getString(R.string.login_input_empty));
                    return;
                }
                login(loginName, password);
                break;
            case R.id.tv_login_regist:
                startActivity(RegistActivity.class);
                break;
            case R.id.tv_login_forget_password:
                startActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    private void login(final String loginName, final String password) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loginName", loginName);
        map.put("password", password);
        postDataForEntity("https://www.app-host.example/ucenter/sys/login", map, new CallBack<LoginUserData>() {
            @Override
            public void onSuccess(LoginUserData result) {
                // Order matters: the enterprise list is stored on the application before
                // currentEnterprise reads it back, and HomeActivity starts only after all login
                // state is set.
                ChatCommon.saveLoginResult(mActivity, result.getLoginUser());
                mApplication.saveLoginInfo(mActivity, loginName, password);
                mApplication.setLoginUserInfo(result.getLoginUser(), result.getEnterpriseList());
                mApplication.setEnterprise(currentEnterprise());
                startActivity(HomeActivity.class);
                finish();
            }

            @Override
            public void onFailure(Exception e, String errorMessage, int requestCode) {
                ToastUtils.showToast(mActivity, errorMessage);
            }
        });
    }

    /**
     * Looks up the saved enterpriseId (default "1") in the application's enterprise list and
     * returns the first entry whose id matches. With a null list or no match, it builds a new
     * entity with id "1", named after the app, so the result is never null. E.g. saved id "7" with
     * list ids "3" and "7" returns the second entry; saved id "9" returns the built default.
     */
    private MeOfEnterpriseEntity currentEnterprise() {
        String enterpriseId = (String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("enterpriseId", "1");
        if (mApplication.getEnterpriseList() != null) {
            for (MeOfEnterpriseEntity e : mApplication.getEnterpriseList()) {
                if (enterpriseId.equals(e.getId())) {
                    return e;
                }
            }
        }
        MeOfEnterpriseEntity result = new MeOfEnterpriseEntity();
        result.setId("1");
        result.setName(getString(R.string.app_name));
        return result;
    }
}
