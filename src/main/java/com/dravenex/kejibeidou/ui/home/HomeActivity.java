package com.dravenex.kejibeidou.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.cynora.thinkchatsdk.TCChatManager;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.ui.addressbook.AddressBookActivity;
import com.dravenex.kejibeidou.ui.application.ApplicationActivity;
import com.dravenex.kejibeidou.ui.im.MessageActivity;
import com.dravenex.kejibeidou.ui.me.MeActivity;

/**
 * 首页：消息、通讯录、应用、我的 四个标签页
 */
public class HomeActivity extends ChatManageActivity {
    private TabHost mTabHost;
    private TextView mUnreadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // 使用 TabActivity 自带的标签布局
        mTabHost = getTabHost();
        mUnreadView = addTab("message", R.string.title_message, MessageActivity.class);
        addTab("addressbook", R.string.title_addressbook, AddressBookActivity.class);
        addTab("application", R.string.title_application, ApplicationActivity.class);
        addTab("me", R.string.title_me, MeActivity.class);
        registerReceiver(mUnreadReceiver, new IntentFilter("set_unread_count"));
        // 聊天服务初始化，ChatManageActivity 收到后登录聊天
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_INIT_SERVER"));
    }

    private TextView addTab(String tag, int titleId, Class<?> cls) {
        View indicator = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null);
        ((TextView) indicator.findViewById(R.id.tv_home_tab_title)).setText(titleId);
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(indicator).setContent(new Intent(this, cls)));
        return (TextView) indicator.findViewById(R.id.tv_home_tab_unread);
    }

    /**
     * 消息标签上的未读数
     */
    private void showUnreadCount() {
        int count = TCChatManager.getInstance().getUnreadGetmsgCount() + TCChatManager.getInstance().queryNotifyUnreadCount();
        mUnreadView.setText(count > 99 ? "99+" : String.valueOf(count));
        mUnreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private BroadcastReceiver mUnreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUnreadCount();
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mUnreadReceiver);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
