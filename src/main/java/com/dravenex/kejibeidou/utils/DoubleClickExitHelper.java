package com.dravenex.kejibeidou.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dravenex.kejibeidou.base.AppManager;

/**
 * 双击返回键退出程序：the first back press shows a hint, a second one within two seconds closes
 * every activity of the app.
 */
public class DoubleClickExitHelper {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private final Handler mHandler;
    private boolean isOnKeyBacking;
    private Toast mBackToast;

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Activity onKeyDown事件：true when the back key was handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            isOnKeyBacking = false;
            // A tab page lives inside its host activity: close the host as well.
            Activity host = mActivity.getParent() != null ? mActivity.getParent() : mActivity;
            AppManager.getAppManager().finishAllActivity();
            if (!host.isFinishing()) {
                host.finish();
            }
            return true;
        }
        isOnKeyBacking = true;
        if (mBackToast == null) {
            mBackToast = Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT);
        }
        mBackToast.show();
        mHandler.postDelayed(onBackTimeRunnable, EXIT_INTERVAL);
        return true;
    }
}
