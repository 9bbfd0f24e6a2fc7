/*
 * Splits fragment setup into hooks that the subclass fills. It also offers toasts, progress
 * dialogs, activity starts and HTTP calls, all using the host activity as context. mContext is
 * kept from onAttach. initPreViewAction runs once per fragment instance, but the view hooks run on
 * every onCreateView, so any work done there repeats each time the view is rebuilt.
 */
package com.dravenex.kejibeidou.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.utils.HttpUtil;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.Map;

/**
 * Fragment基类。
 * <p>
 * {@link #initPreViewAction()} runs in onCreate (arguments are there). Each time the view is made,
 * onCreateView runs {@link #loadContentView}, {@link #initViews(View)}, {@link #initData()},
 * {@link #setListener()} and {@link #setMoreAction()}, in this order. The host calls
 * {@link #setFragmentExtraAction()} when its pager shows this page.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored on attach, so subclasses have it during onCreate and the view
        // hooks.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs once per fragment instance, unlike the view hooks below, so it suits reading
        // getArguments().
        initPreViewAction();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The subclass inflates (and binds) here. The same View is then passed to initViews and
        // finally returned to the framework.
        View view = loadContentView(inflater, container, savedInstanceState);
        initViews(view);
        initData();
        setListener();
        // This runs after views, data and listeners are set. It runs again each time the view is
        // recreated, such as when the fragment comes back from the back stack.
        setMoreAction();
        return view;
    }

    /**
     * 读取参数等，在创建视图之前执行
     */
    protected void initPreViewAction() {
    }

    /**
     * 加载布局（并绑定控件）
     */
    protected abstract View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    protected abstract void initViews(View view);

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
     * 页面被切换显示时由宿主调用的额外操作（如刷新数据）
     */
    public void setFragmentExtraAction() {
    }

    /**
     * Empty by default; subclasses that register this fragment as a click listener handle their
     * ids here.
     */
    @Override
    public void onClick(View v) {
    }

    protected void showShortToast(String msg) {
        // getActivity() is the context, so the fragment must be attached to its host.
        ToastUtils.showToast(getActivity(), msg);
    }

    protected void showShortToast(int resId) {
        ToastUtils.showToast(getActivity(), getString(resId));
    }

    /**
     * 加载进度框（未显示，调用方自行 show / dismiss）
     */
    protected Dialog getProgressDialog(String title, String message) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // A null or empty message becomes an empty one. The title is set only when it is
        // non-empty.
        dialog.setMessage(TextUtils.isEmpty(message) ? "" : message);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        // The Intent is built against the host activity, but Fragment.startActivity sends it
        // through this fragment.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void getDataForEntity(String url, Map<String, String> map, CallBack callBack) {
        // The host activity is passed to HttpUtil as the context.
        HttpUtil.getInstance().getDataForEntity(getActivity(), url, map, callBack);
    }

    protected void postDataForEntity(String url, Map<String, Object> map, CallBack callBack) {
        HttpUtil.getInstance().postDataForEntity(getActivity(), url, map, callBack);
    }
}
