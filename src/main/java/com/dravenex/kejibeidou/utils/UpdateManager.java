/*
 * Checks the server for a newer app version and, if there is one, lets the user open its download
 * link. checkAppUpdate reads the installed versionCode and posts it with the platform name through
 * HttpUtil. The callback then shows an update dialog, a "latest version" toast, or nothing. The
 * dialog's confirm button hands the download URL to the system as an ACTION_VIEW intent. The
 * singleton keeps no state, and the nested classes only mirror the server's answer.
 */
package com.dravenex.kejibeidou.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用版本更新：asks the server for the latest version (ServerUrl.APP_VERSION_UPDATE, answer
 * {"success":true,"data":{"versionCode":3,"versionName":"1.2","downloadUrl":"...","description":"..."}})
 * and, when it is newer than the installed one, offers to download it.
 */
public class UpdateManager {

    private static UpdateManager updateManager;

    private UpdateManager() {
    }

    /**
     * Lazily created; synchronized so that two first callers cannot build two instances.
     */
    public static synchronized UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * 检查更新
     *
     * @param context     显示对话框的Activity
     * @param application 应用
     * @param isShowMsg   是否提示“已是最新版本”/检查失败（手动检查时为 true）
     */
    public void checkAppUpdate(final Context context, BaseApplication application, final boolean isShowMsg) {
        // The application supplies the package info when given; otherwise the context does. A
        // failed package lookup yields 0, so any server version above 0 counts as newer.
        final int currentCode = getVersionCode(application != null ? application : context);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("platform", "android");
        params.put("versionCode", currentCode);
        HttpUtil.getInstance().postDataForEntity(context, ServerUrl.APP_VERSION_UPDATE, params,
                new CallBack<VersionResult>() {
                    @Override
                    public void onSuccess(VersionResult result) {
                        Version version = result == null ? null : result.data;
                        // An update is offered only when the server's code is strictly greater and
                        // a download address exists. With installed 2 and server 3 the dialog
                        // shows. With 3 and 3, only a manual check shows the toast.
                        if (version != null && version.versionCode > currentCode
                                && !StringUtils.isEmpty(version.downloadUrl)) {
                            showUpdateDialog(context, version);
                        } else if (isShowMsg) {
                            ToastUtils.showToast(context, "已是最新版本");
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        LogUtils.e("UpdateManager", "check update failed: " + message);
                        // Automatic checks fail silently; only manual ones tell the user.
                        if (isShowMsg) {
                            ToastUtils.showToast(context, "检查更新失败");
                        }
                    }
                });
    }

    private void showUpdateDialog(final Context context, final Version version) {
        StringBuilder msg = new StringBuilder();
        // Name and description are both optional; with neither, the dialog shows only its title
        // and buttons.
        if (!StringUtils.isEmpty(version.versionName)) {
            msg.append("最新版本：").append(version.versionName).append('\n');
        }
        if (!StringUtils.isEmpty(version.description)) {
            msg.append(version.description);
        }
        try {
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本")
                    .setMessage(msg.toString())
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            download(context, version.downloadUrl);
                        }
                    })
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (RuntimeException e) {
            // The page may be gone by the time the answer comes back.
            LogUtils.e("UpdateManager", "cannot show update dialog: " + e.getMessage());
        }
    }

    /**
     * The package is fetched by the system (browser / download manager) from the given address.
     */
    private void download(Context context, String url) {
        // An address that no app can open ends in the "cannot download" toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "无法下载新版本");
        }
    }

    /**
     * versionCode is the integer build number, not the display name, so the comparison is numeric.
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 版本检查的应答
     */
    private static class VersionResult extends MessagesEntity {
        /**
         * Mirrors the "data" object of the server's answer.
         */
        private Version data;
    }

    /**
     * 最新版本信息
     */
    private static class Version {
        /**
         * Compared with the installed versionCode, and stays 0 when not set.
         */
        private int versionCode;
        private String versionName;
        private String downloadUrl;
        private String description;
    }
}
