package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.TCChatManager;

import java.io.File;

/**
 * 设置界面
 */
public class MySettingActivity extends BaseWithTitleActivity {

    @BindView(R.id.textView_cache_activity_my_setting)
    TextView cache; //清理缓存
    @BindView(R.id.textView_version_activity_my_setting)
    TextView version;                       //版本
    @BindView(R.id.btn_click_handle)
    Button btnSave;                         //退出登录按钮

    /**
     * Recreated on every clearCache call; only the success branch of the handler dismisses it.
     */
    private Dialog progressBar;

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_setting);

        ButterKnife.bind(mActivity);

        setRightText(R.drawable.back, "设置", "");

    }

    @Override
    protected void initData() {

        cache.setText(getCacheSize());

        // Prefixes the app's own versionName with "V".
        version.setText("V" + getPackgeInfo().versionName);
        btnSave.setText("退出登录");
    }

    @OnClick({2131624599, 2131624600, 2131624602, 2131624604, 2131624146})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clickCommonItemView_modifyPass_activity_my_setting:
                //修改密码
                startActivity(ModifyPasswordActivity.class);
                break;
            // Only the positive button runs clearCache; the cancel listener does nothing itself.
            case R.id.relativeLayout_clearCache_activity_my_setting:
                //清理缓存
                new EmccAlertDialog(mActivity).builder()
                        .setMsg("您确认要清理缓存吗?")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearCache();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.clickCommonItemView_copyright_activity_my_setting:
                //版权界面
                Intent intent = new Intent(mActivity, CopyrightActivity.class);
                startActivity(intent);
                break;
            // Logout is also confirmed first, and only "确认" reaches exitApp.
            case R.id.btn_click_handle:
                //退出登录
                new EmccAlertDialog(mActivity).builder()
                        .setMsg("您确认要退出当前账号吗?")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                exitApp();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
        }
    }

    /**
     * 获取缓存大小
     *
     * @return String
     */
    private String getCacheSize() {
        // Counts only the download root directory; a total of zero is shown as "0KB" rather than
        // passed to the formatter.
        long size = 0;

        File downloadFiles = new File(FileUtil.getDownloadRootDir(mActivity));

        size += FileUtil.getDirSize(downloadFiles);

        return size == 0 ? "0KB" : FileUtil.formatFielSize(size);
    }

    /**
     * 获取版本信息
     *
     * @return PackageInfo，获取失败时为null
     */
    private PackageInfo getPackgeInfo() {
        // Stays null if the lookup throws NameNotFoundException, after the stack trace is printed.
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for the basic package fields, which include versionName.
            packageInfo = getPackageManager().
                    getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        //弹出圆圈，然后在子线程清理，结果交给主线程处理
        progressBar = getProgressDialog("", "清理中，请稍后...");
        progressBar.show();

        // Built on the thread that handles the click, so handleMessage runs there and may touch
        // the label and the dialog.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what == 1 is the success branch; any other value only shows the failure toast
                // and leaves the dialog up.
                if (msg.what == 1) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    // Sets the label directly to "0KB" instead of measuring the directory again.
                    cache.setText("0KB");
                    ToastUtils.showToast(mActivity, "清除成功");
                } else {
                    ToastUtils.showToast(mActivity, "清除失败");
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    // The 1200 ms pause keeps the progress dialog on screen for about 1.2 seconds
                    // even when the delete is instant.
                    Thread.sleep(1200);
                    FileUtil.clearDownloadFile();

                    msg.what = 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    msg.what = 1;
                }
                // The worker only posts a message and never touches views itself.
                handler.sendMessage(msg);

            }
        }).start();
    }

    /**
     * 退出APP
     */
    private void exitApp() {
        // 清除缓存数据
        DBUtils.getInstance().init(mActivity);
        DBUtils.getInstance().getDaoSession().deleteAll(TCGroupSchema.class);
        DBUtils.getInstance().getDaoSession().deleteAll(TCUserSchema.class);

        SharedPreferences loginSP = mActivity.getSharedPreferences("login_shared",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginSP.edit();
        // Removes only the "login" key from "login_shared"; commit writes it before returning.
        editor.remove("login");
        editor.commit();

        // The chat uid and token are blanked before the chat session is logged out.
        ChatCommon.setUid("");
        ChatCommon.setToken("");
        TCChatManager.getInstance().logoutXmpp();

        // Receivers registered for this action can react to the logout.
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT"));
        mApplication.clearLoginInfo(mActivity);

        // Tracked activities are closed first, then AppCacheActivity is started from this one.
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(mActivity, AppCacheActivity.class));
    }

}
