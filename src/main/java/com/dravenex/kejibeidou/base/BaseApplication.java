/*
 * Holds process-wide state for the app: a static handle to the single Application object, screen
 * size, a login flag, and the current user and enterprise, which are kept in fields and also saved
 * as JSON in SharedPreferences. onCreate sets the static handle first, then starts crash
 * reporting, the chat SDK, the file directories, a shared OkHttp client and the file downloader.
 * getLoginUser and getEnterprise load their entity from preferences on first call and fall back to
 * an empty entity, so neither returns null. getBaseApplication returns null until onCreate has
 * run.
 */
package com.dravenex.kejibeidou.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;
import cn.net.dravenex.frame.http.okhttp.cookie.CookieJarImpl;
import cn.net.dravenex.frame.http.okhttp.cookie.store.MemoryCookieStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.cynora.thinkchatsdk.TCChatManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 应用层
 */
public class BaseApplication extends MultiDexApplication {
    public static String SharedPrefName = "emcc_info";
    /**
     * Assigned in onCreate and never cleared, so it lives as long as the process.
     */
    private static BaseApplication mApplication;


    private LoginUserEntity loginUser;
    private MeOfEnterpriseEntity enterprise;
    private ArrayList<MeOfEnterpriseEntity> enterpriseList;
    private boolean isLogin = false;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean isAppUpdateFirst = true;
    public String currentSessionId = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the init calls that follow.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK init calls, so any code they reach through getBaseApplication
        // already sees this instance.
        mApplication = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        TCChatManager.init(this);
        FileUtil.initFileDir(this);
        initOkHttpClient();
        FileDownloader.init(this);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Converts the stored pixel width to dp; stays 0 until setScreenWidth has been called.
     */
    public int getSrceenWidthDp() {
        return DisplayUtils.px2dip(this, screenWidth);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public boolean isAppUpdateFirst() {
        return isAppUpdateFirst;
    }

    public void setAppUpdateFirst(boolean appUpdateFirst) {
        isAppUpdateFirst = appUpdateFirst;
    }

    /**
     * Starts false in every new process and changes only through saveLoginInfo and clearLoginInfo;
     * it is not read back from preferences.
     */
    public boolean getIsLoginState() {
        return isLogin;
    }

    /**
     * 获取BaseApplication
     */
    public static BaseApplication getBaseApplication() {
        return mApplication;
    }

    private void initOkHttpClient() {
        CookieJarImpl cookieJar1 = new CookieJarImpl(new MemoryCookieStore());
        // Connect and read timeouts are 60000 ms, that is 60 s; cookies live only in memory, so
        // they are gone when the process ends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar1)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        // 图片也经由同一个客户端加载
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
    }

    /**
     * Updates both fields and writes both as JSON; getEnterpriseList only returns the field and
     * never reads the saved list back.
     */
    public void setLoginUserInfo(LoginUserEntity loginUser, ArrayList<MeOfEnterpriseEntity> enterpriseList) {
        this.loginUser = loginUser;
        this.enterpriseList = enterpriseList;
        SharedPreferencesUtils.initSharedPreferences(getBaseContext()).put("emccLoginUser", new Gson().toJson(loginUser));
        SharedPreferencesUtils.initSharedPreferences(getBaseContext()).put("enterpriseList", new Gson().toJson(enterpriseList));
    }

    public void setUserEnterpriseList(ArrayList<MeOfEnterpriseEntity> enterpriseList) {
        this.enterpriseList = enterpriseList;
        SharedPreferencesUtils.initSharedPreferences(getBaseContext()).put("enterpriseList", new Gson().toJson(enterpriseList));
    }

    public void saveLoginInfo(Context context, String loginName, String password) {
        isLogin = true;
        SharedPreferencesUtils.initSharedPreferences(context).put("loginName", loginName);
        SharedPreferencesUtils.initSharedPreferences(context).put("password", password);
    }

    public void clearLoginInfo(Context context) {
        isLogin = false;
        // Removes only the saved name and password; the user and enterprise JSON stay in
        // preferences.
        SharedPreferencesUtils.initSharedPreferences(this).remove("loginName").remove("password");
    }

    public ArrayList<MeOfEnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }

    public LoginUserEntity getLoginUser() {
        if (loginUser == null) {
            // An empty string is the default when nothing is saved, so a first run skips Gson and
            // ends in a new empty LoginUserEntity.
            String emccLoginUser = (String) SharedPreferencesUtils.initSharedPreferences(getBaseContext()).get("emccLoginUser", "");
            if (!StringUtils.isEmpty(emccLoginUser)) {
                loginUser = new Gson().fromJson(emccLoginUser, LoginUserEntity.class);
            }
            // Also covers Gson yielding null, so callers always get an object.
            if (loginUser == null) {
                loginUser = new LoginUserEntity();
            }
        }
        return loginUser;
    }

    public MeOfEnterpriseEntity getEnterprise() {
        if (enterprise == null) {
            String emccLoginUser = (String) SharedPreferencesUtils.initSharedPreferences(getBaseContext()).get("currentEnterprise", "");
            if (!StringUtils.isEmpty(emccLoginUser)) {
                enterprise = new Gson().fromJson(emccLoginUser, MeOfEnterpriseEntity.class);
            }
            if (enterprise == null) {
                enterprise = new MeOfEnterpriseEntity();
            }
        }
        return enterprise;
    }

    public void setEnterprise(MeOfEnterpriseEntity enterprise) {
        // A null argument changes nothing; otherwise the JSON and the id are saved before the
        // field is replaced.
        if (enterprise != null) {
            SharedPreferencesUtils.initSharedPreferences(getBaseContext()).put("currentEnterprise", new Gson().toJson(enterprise));
            SharedPreferencesUtils.initSharedPreferences(getBaseContext()).put("enterpriseId", enterprise.getId());
            this.enterprise = enterprise;
        }
    }
}
