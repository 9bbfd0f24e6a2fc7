/*
 * Gives AppCompat pages one creation sequence, registration with AppManager, and shortcuts for
 * toasts, progress dialogs, starting activities and HTTP requests. onCreate stores the activity
 * and application, registers the page, then calls the subclass hooks in a fixed order. onDestroy
 * unregisters the page. The request helpers pass this activity as the context to the HttpUtil
 * singleton, which sends the request and calls the callback.
 */
package com.dravenex.kejibeidou.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.Callback;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.HttpUtil;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.Map;

/**
 * AppCompat Activity基类（页面自带 Toolbar / AppBarLayout，无公共标题栏）。
 * <p>
 * onCreate runs, in this order: {@link #initPreViewAction()} (read the intent, before any view),
 * {@link #initViews()} (setContentView and ButterKnife.bind), {@link #initData()},
 * {@link #setListener()} and {@link #setMoreAction()} (usually the first load).
 * <p>
 * The activity is the click listener its subclasses hand to views; a view with the id leftlayout
 * closes the page by default.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;
    protected BaseApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // When the Application object is of another class, this falls back to the static
        // BaseApplication instance, so the field is taken from BaseApplication either way.
        mApplication = getApplication() instanceof BaseApplication
                ? (BaseApplication) getApplication() : BaseApplication.getBaseApplication();
        // The page is registered before any hook runs; the removeActivity in onDestroy matches
        // this add.
        AppManager.getAppManager().addActivity(this);

        // initPreViewAction comes before initViews so intent values are read before views are
        // built. setMoreAction runs last, once views, data and listeners are in place.
        initPreViewAction();
        initViews();
        initData();
        setListener();
        setMoreAction();
    }

    @Override
    protected void onDestroy() {
        // The page is unregistered before super.onDestroy, matching the addActivity in onCreate.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 页面创建前的操作（读取传入参数等），在setContentView之前执行
     */
    protected void initPreViewAction() {
    }

    /**
     * 加载布局并绑定控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected void setListener() {
    }

    /**
     * 其他操作（如首次加载数据）
     */
    protected abstract void setMoreAction();

    /**
     * The back area (leftlayout) closes the page.
     */
    @Override
    public void onClick(View v) {
        // Only leftlayout is handled here. A subclass that overrides onClick for its own views
        // must call super, or handle leftlayout itself, to keep the back action.
        if (v.getId() == R.id.leftlayout) {
            finish();
        }
    }

    // ------------------------------------------------------------------ helpers

    protected void showShortToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    protected void showShortToast(int resId) {
        // The resource id is turned into text with getString before it reaches ToastUtils; an
        // unknown id throws Resources.NotFoundException.
        ToastUtils.showToast(this, getString(resId));
    }

    /**
     * 加载进度框（未显示，调用方自行 show / dismiss）
     */
    protected Dialog getProgressDialog(String title, String message) {
        ProgressDialog dialog = new ProgressDialog(this);
        // A null or empty title leaves the dialog untitled.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // A null message becomes an empty one.
        dialog.setMessage(TextUtils.isEmpty(message) ? "" : message);
        dialog.setIndeterminate(true);
        // The spinner is indeterminate and outside touches do not dismiss it, but by Dialog's
        // default the back key still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void startActivity(Class<?> cls) {
        // With a null bundle the started activity gets no extras.
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // ------------------------------------------------------------------ requests (utils.HttpUtil)

    protected void loadData(String url, HttpMethod method, RequestParams params, Callback callback) {
        // The method and params choose the HTTP verb and arguments, and HttpUtil drives the
        // callback.
        HttpUtil.getInstance().loadData(this, url, method, params, callback);
    }

    protected void getDataForEntity(String url, Map<String, String> map, CallBack callBack) {
        HttpUtil.getInstance().getDataForEntity(this, url, map, callBack);
    }

    protected void postDataForEntity(String url, Map<String, Object> map, CallBack callBack) {
        HttpUtil.getInstance().postDataForEntity(this, url, map, callBack);
    }
}
