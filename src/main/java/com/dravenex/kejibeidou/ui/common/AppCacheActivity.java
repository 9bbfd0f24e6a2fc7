/*
 * Decides at startup whether the user lands on the home screen or the login screen. initData
 * records the screen size, then goes straight to login when there is no network or no saved
 * credentials; otherwise it posts a login request with the saved name and password. On success the
 * login result, user info and current enterprise are stored in the application, isFirst is
 * cleared, and a delayed runnable messages the handler, which opens HomeActivity. A failed request
 * goes to LoginActivity via toFinish.
 */
package com.dravenex.kejibeidou.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.LoginUserData;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.NetworkUtils;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class AppCacheActivity extends BaseActivity {

    private boolean isFirst = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_app_cache);
    }

    @Override
    protected void initData() {
        getScreenPixels();

        //网络判断
        if (!NetworkUtils.isNetworkConnected(mActivity)) {
            // 网络异常直接进入登录首页，不自动登录。
            toFinish();
            return;
        }

        //自动登录
        String loginName = (String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("loginName", "");
        String password = (String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("password", "");
        try {
            // Both values default to an empty string, so if either one is missing the user is sent
            // to the login screen without a request being made.
            if (!"".equals(loginName) && !"".equals(password)) {
                //登录请求
                login(loginName, password);
            } else {
                toFinish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the default display's pixel width and height on the application object.
     */
    private void getScreenPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        BaseApplication.getBaseApplication().setScreenWidth(dm.widthPixels);
        BaseApplication.getBaseApplication().setScreenHeight(dm.heightPixels);
    }

    @Override
    protected void setMoreAction() {

    }

    public void login(final String loginName, final String password) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loginName", loginName);
        map.put("password", password);
        String url = "https://www.app-host.example/ucenter/sys/login";
        postDataForEntity(url, map, new CallBack<LoginUserData>() {
            @Override
            public void onSuccess(LoginUserData result) {
                // The login result is saved through ChatCommon only when it does not already
                // report a logged-in user.
                if (!ChatCommon.isLogin(mActivity)) {
                    ChatCommon.saveLoginResult(mActivity, result.getLoginUser());
                }
                mApplication.saveLoginInfo(mActivity, loginName, password);

                mApplication.setLoginUserInfo(result.getLoginUser(), result.getEnterpriseList());
                // Runs after setLoginUserInfo has been handed the enterprise list, since the
                // lookup scans mApplication.getEnterpriseList().
                mApplication.setEnterprise(getCurrentMeOfEnterpriseEntity());

                // Cleared before posting so that the first handleMessage takes the home branch.
                // With isFirst still true, the handler would keep re-posting the runnable every
                // second.
                isFirst = false;
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void onFailure(Exception e, String errorMessage, int requestCode) {
                // 自动登录失败进入登录页
                toFinish();
            }
        });
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            handler.sendMessage(new Message());
        }
    };
    /**
     * Created on the thread that builds the activity, so handleMessage runs there. The runnable
     * only sends an empty message to it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFirst) {
                handler.postDelayed(runnable, 1000);//每1000ms执行一次runnable.
            } else {
                //移除线程
                handler.removeCallbacks(runnable);
                startActivity(HomeActivity.class);
                finish();
            }
        }
    };

    public void toFinish() {
        // Pending runnables are removed first so a queued tick cannot open HomeActivity after the
        // login screen has started.
        handler.removeCallbacks(runnable);
        startActivity(new Intent(mActivity, LoginActivity.class));
        finish();
    }

    /**
     * Picks the enterprise whose id equals the saved enterpriseId, which defaults to "1". If the
     * list is null or has no match, a placeholder with id "1" and the app name is returned, so the
     * result is never null.
     */
    private MeOfEnterpriseEntity getCurrentMeOfEnterpriseEntity() {
        MeOfEnterpriseEntity result = null;
        String currentEnterpriseId = (String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("enterpriseId", "1");
        if (mApplication.getEnterpriseList() != null) {
            for (MeOfEnterpriseEntity e : mApplication.getEnterpriseList()) {
                if (currentEnterpriseId.equals(e.getId())) {
                    result = e;
                    break;
                }
            }
        }
        if (result == null) {
            result = new MeOfEnterpriseEntity();
            result.setId("1");
            result.setName(getString(R.string.app_name));
        }
        return result;
    }
}
