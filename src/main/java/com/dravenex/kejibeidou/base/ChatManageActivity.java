/*
 * Acts as a tab-hosting base activity that connects the app's broadcast actions to the
 * TCChatManager chat client. onCreate registers one receiver for network changes, toasts,
 * unread-count refreshes, server setup and login success. ACTION_INIT_SERVER sets the server URL
 * and then broadcasts LOGIN_SUCCESS_ACTION, which makes the same receiver log out and back into
 * XMPP with the stored user code and password. The chat-message and notify listeners are attached
 * only when the login listener reports success, so doComplete and sendNotify run only after that
 * point. Those handlers turn each event into further broadcasts for other screens and, when the
 * app is not showing the relevant page, into status bar notifications.
 */
package com.dravenex.kejibeidou.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.ActivityCheckEntity;
import com.dravenex.kejibeidou.entity.ActivityCheckOnlyEntity;
import com.dravenex.kejibeidou.entity.CenterCheckEntity;
import com.dravenex.kejibeidou.entity.SysNotifyContent;
import com.dravenex.kejibeidou.service.GetAllGroupAndFriendService;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.im.SystemNotifyActivity;
import com.dravenex.kejibeidou.utils.AppRunStateUtils;
import com.dravenex.kejibeidou.utils.BadgeUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.google.gson.Gson;
import com.cynora.thinkchatsdk.Interface.LoginListenser;
import com.cynora.thinkchatsdk.Interface.TCNotifyListener;
import com.cynora.thinkchatsdk.Interface.TCNotifyMessageListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatManageActivity extends TabActivity {
	private static final String TAG = ChatManageActivity.class.getSimpleName();
	// 上下文
	protected Context mActivity;
	// 是否注册广播
	private boolean mIsRegisterReceiver = false;
	// 系统消息Id
	public static final int NOTION_ID = 1000000023;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Registration is paired with unregisterReceiver in onDestroy, so the receiver lives
		// exactly as long as this activity instance.
		registerMessageReceiver();
	}

	// 注册广播
	protected void registerMessageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT");
		filter.addAction("com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION");
		filter.addAction("com.dravenex.kejibeidou.action.SYSTEM_EXIT");
		filter.addAction("com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST");
		filter.addAction("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT");
		filter.addAction("com.dravenex.kejibeidou.action.ACTION_INIT_SERVER");
		// Broadcasts sent from sendNotify or the listeners with these actions, such as
		// ACTION_SHOW_TOAST and UPDATE_SESSION_UNREAD_COUNT, come back through this receiver.
		this.registerReceiver(mMessageReceiver, filter);
		mIsRegisterReceiver = true;
		LogUtils.e(TAG, "ChatManageActivity 的广播注册啦！");
	}

	/**
	 * 广播接收器
	 */
	BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.i(TAG, "收到广播:" + action);
			// initServer and this receiver form a chain: initServer broadcasts
			// LOGIN_SUCCESS_ACTION, and the next branch handles it.
			if ("com.dravenex.kejibeidou.action.ACTION_INIT_SERVER".equals(action)) {
				initServer();
			} else if ("com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION".equals(action)) {
				// openfire聊天登陆
				String loginUserName = BaseApplication.getBaseApplication().getLoginUser().getCode();
				// Falls back to an empty password when none has been stored in shared preferences.
				String password = (String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("password", "");
				LogUtils.e(TAG, "XMPP开始登录:  userCode-" + loginUserName);
				// Logging out first means each LOGIN_SUCCESS_ACTION starts its login attempt from
				// a logged-out state.
				TCChatManager.getInstance().logoutXmpp();
				// A nonzero return only shows a toast; the success, conflict and failure outcomes
				// are reported through mLoginListenser.
				int result = TCChatManager.getInstance().loginXmpp("203.0.113.10", "5222", "xmpp.example", loginUserName, password, mLoginListenser);
				if (result != 0) {
					Toast.makeText(mActivity, "xmpp登录失败", Toast.LENGTH_SHORT).show();
				}

				// The group and friend service and the set_unread_count broadcast are started
				// whatever the login call returned.
				mActivity.startService(new Intent(mActivity, GetAllGroupAndFriendService.class));
				mActivity.sendBroadcast(new Intent("set_unread_count"));
			}
			else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager
						.getActiveNetworkInfo();

				// 判断网络连接
				boolean isNetConnect = false;
				// Three outcomes: no active network gives an error toast; an active but
				// unconnected network gives an error toast with its type name; a connected one
				// gives the connected toast with its type name. Only the last sets isNetConnect.
				if (activeNetInfo != null) {
					if (activeNetInfo.isConnected()) {
						isNetConnect = true;
						ToastUtils
								.showToast(
										mActivity,
										mActivity
												.getResources()
												.getString(
														R.string.message_net_connect)
												+ activeNetInfo.getTypeName());
					} else {
						ToastUtils.showToast(mActivity, mActivity
								.getResources()
								.getString(R.string.network_error)
								+ " "
								+ activeNetInfo.getTypeName());
					}
				} else {
					ToastUtils.showToast(mActivity, mActivity.getResources()
							.getString(R.string.network_error));
				}
				// Stored in every branch, so the flag is false both with no network and with a
				// network that is not yet connected.
				ChatCommon.setNetWorkState(isNetConnect);
			}
			else if ("com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST".equals(action)) {
				// onConflict uses this action to show its message through the same receiver.
				String toastMsg = intent.getStringExtra("toast_msg");
				ToastUtils.showToast(mActivity, toastMsg);
			}
			else if ("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT".equals(action)) {
				// 获取未读取消息条数
				int unreadCount = TCChatManager.getInstance().getUnreadGetmsgCount();
				// 获取未读的通知条数
				int unreadCount_notify = TCChatManager.getInstance().queryNotifyUnreadCount();
				// 计算总的未读数量
				unreadCount+=unreadCount_notify;
				// The logged and badged total counts messages and notifies together; for example 3
				// unread messages and 2 unread notifies give a badge of 5.
				LogUtils.e(TAG, "未读消息条数：" + unreadCount);
				// 通知桌面角标
				BadgeUtil.setBadgeCount(mActivity, unreadCount);
                // Sent after the badge is set, so other screens can refresh their own counters
                // from the same source.
                mActivity.sendBroadcast(new Intent("set_unread_count"));
			}
		}
	};

	public void initServer(){
		// The server URL is set before LOGIN_SUCCESS_ACTION is sent, so it is already in place
		// when the receiver performs the XMPP login.
		TCChatManager.getInstance().setLogitiscServer("http://www.chat-server.example/tj_sdk/index.php");
		mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION"));
	}
	/**
	 * 删除过于相同的请求类通知
	 */
	private void deleteSameNotify() {
		// Pairwise scan: for each later entry j with the same user id as entry i, a type whose
		// decimal text begins with "1", and equal processed state, entry j is deleted. For
		// example, two unprocessed type 10001 entries from one user leave only the first; a type
		// 202 entry never matches because "202" starts with "2".
		List<TCNotifyVo> mNotifyList = TCChatManager.getInstance().queryNotifyList();
		// A null or empty list leaves nothing to compare.
		if (mNotifyList == null || mNotifyList.size() <= 0) {
			return;
		}
		for (int i = 0; i < mNotifyList.size(); i++) {
			for (int j = i+1; j < mNotifyList.size(); j++) {
				if (mNotifyList.get(i).getUserId().equals(mNotifyList.get(j).getUserId()) && String.valueOf(mNotifyList.get(i).getType()).startsWith("1")
						&& String.valueOf(mNotifyList.get(j).getType()).startsWith("1") && mNotifyList.get(i).getProcessed() == mNotifyList.get(j).getProcessed()) {
					TCChatManager.getInstance().deleteNotify(mNotifyList.get(j));
				}
			}
		}
	}

	/**
	 * 处理TC通知
	 *
	 * @param notifyVo
	 */
	private void sendNotify(TCNotifyVo notifyVo) {
		// msgTip starts as the raw content; types that set no text, such as 209 and 300 to 304, or
		// that have no case, show this content in the status bar notice.
		String msgTip = notifyVo.getContent();
		// Cases that return (206, 211, 10005, 10006, 10010) skip the common broadcasts and the
		// status bar notice after the switch; every case that breaks, and any type with no case,
		// reaches them.
		switch (notifyVo.getType()) {
		// 群通知开始
			case 1:
				msgTip = mActivity.getString(R.string.system_info);
				break;
			case 202:
				msgTip = mActivity.getString(R.string.apply_add_group);
				break;
			case 203:
				msgTip = mActivity.getString(R.string.agree_apply_add_group);
				// 203 and 206 send the same add-group and refresh broadcasts, but 203 continues to
				// the notification while 206 returns.
				Intent agreeApplyIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_AGREE_ADD_GROUP");
				agreeApplyIntent.putExtra("id", notifyVo.getRoomID());
				mActivity.sendBroadcast(agreeApplyIntent);
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));
				break;
			case 204:
				msgTip = mActivity.getString(R.string.disagree_apply_add_group);
				break;
			case 205:
				msgTip = mActivity.getString(R.string.invite_add_group);
				break;
			case 206:
				msgTip = mActivity.getString(R.string.agree_invite_add_group);
				Intent agreeInviteIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_AGREE_ADD_GROUP");
				agreeInviteIntent.putExtra("id", notifyVo.getRoomID());
				mActivity.sendBroadcast(agreeInviteIntent);
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));
				return;
			case 207:
				msgTip = mActivity.getString(R.string.disagree_invite_add_group);
				break;
			case 208:
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
				msgTip = mActivity.getString(R.string.you_have_been_kick_out_group);
				// 通知被踢出的群组
				Intent kickOutGroupIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_KICK_GROUP");
				// The room id tells listeners which group the user was removed from.
				kickOutGroupIntent.putExtra("id", notifyVo.getRoomID());
				mActivity.sendBroadcast(kickOutGroupIntent);
				break;
			case 209:
				// 在群详情页面通过广播进行刷新
				Intent exitGroupIntent = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
				exitGroupIntent.putExtra("groupid", notifyVo.getRoomID());
				mActivity.sendBroadcast(exitGroupIntent);
				break;
			case 211:
				// 在群详情页面通过广播进行刷新
				Intent kickOtherInGroupIntent = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
				kickOtherInGroupIntent.putExtra("groupid", notifyVo.getRoomID());
				mActivity.sendBroadcast(kickOtherInGroupIntent);

				// The notify is deleted after the refresh, so a 211 notify is neither kept in the
				// stored list nor shown.
				TCChatManager.getInstance().deleteNotify(notifyVo);
				return;
			case 210:
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
				msgTip = mActivity.getString(R.string.group_has_been_deleted_by_admin);
				Intent destroyGroupIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP");
				destroyGroupIntent.putExtra("id", notifyVo.getRoomID());
				mActivity.sendBroadcast(destroyGroupIntent);
				break;
			// 群通知结束
			// 群聊天通知开始
			case 300:
				// 在群详情页面通过广播进行刷新
				Intent exitChatIntent = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_CHAT_DETAIL_PAGE");
				exitChatIntent.putExtra("groupid", notifyVo.getRoomID());
				mActivity.sendBroadcast(exitChatIntent);
				break;
			case 301:
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
				Intent kickTempIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_KICK_OR_DELETE_TEMP_CHAT");
				kickTempIntent.putExtra("id", notifyVo.getRoomID());
				// 301 and 303 share one action and are told apart by excuteType, 1 here and 0 in
				// the 303 case.
				kickTempIntent.putExtra("excuteType", 1);
				mActivity.sendBroadcast(kickTempIntent);
				break;
			case 302:
				Intent intent = new Intent("com.cynora.thinkchat.intent.action.ACTION_UPDATE_TEMP_CHAT_NAME");
				intent.putExtra("id", notifyVo.getRoomID());
				intent.putExtra("chatType", 300);
				// The new name comes from the notify's room object, while the id comes from
				// getRoomID.
				intent.putExtra("name", notifyVo.getRoom().getGroupName());
				mActivity.sendBroadcast(intent);
				break;
			case 303:
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
				Intent kickTempOtherIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_KICK_OR_DELETE_TEMP_CHAT");
				kickTempOtherIntent.putExtra("id", notifyVo.getRoomID());
				kickTempOtherIntent.putExtra("excuteType", 0);
				mActivity.sendBroadcast(kickTempOtherIntent);
				break;
			case 304:
				// 在群详情页面通过广播进行刷新
				Intent kickChatOtherIntent = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_CHAT_DETAIL_PAGE");
				kickChatOtherIntent.putExtra("groupid", notifyVo.getRoomID());
				mActivity.sendBroadcast(kickChatOtherIntent);
				break;
			// 群聊天通知结束
			case 10001:
				// Friend cases prefix the sender's name to the resource text.
				msgTip = notifyVo.getUser().getName() + mActivity.getString(R.string.apply_add_friend_with_you);
				break;
			case 10002:
				msgTip = notifyVo.getUser().getName() + mActivity.getString(R.string.agree_add_friend_with_you);
				Intent addFriendIntent = new Intent("com.cynora.thinkchat.intent.action.ACTION_AGREE_FRIEND");
				addFriendIntent.putExtra("uid", notifyVo.getUser().getUserID());
				// Called on this activity rather than mActivity; both are the same object since
				// onCreate sets mActivity to this.
				sendBroadcast(addFriendIntent);
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION"));
				break;
			case 10003:
				msgTip = notifyVo.getUser().getName() + mActivity.getString(R.string.refuse_add_friend_with_you);
				break;
			case 10004:
				msgTip = notifyVo.getUser().getName() + mActivity.getString(R.string.unbind_friendship);
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION"));
				Intent delIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND");
				delIntent.putExtra("id", notifyVo.getUser().getUserID());
				mActivity.sendBroadcast(delIntent);
				// Removes the session using chat type 100, the same type doComplete uses when it
				// looks a session up by the sender id.
				TCChatManager.getInstance().deleteSession(notifyVo.getUser().getUserID(), 100);
				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
				break;
			case 10005:
			case 10006:
				// 更新用户信息
				TCChatManager.getInstance().deleteNotify(notifyVo);
				Intent updateIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_UPDATE_USER_INFO");
				updateIntent.putExtra("user_data", notifyVo.getUser());
				mActivity.sendBroadcast(updateIntent);

				mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
				return;
			case 10010:
				// 更新群聊信息
				TCChatManager.getInstance().deleteNotify(notifyVo);
				try {
					Intent updateGroupIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO");
					// The content is parsed as JSON into a TCGroup; on a JSONException the stack
					// trace is printed and the method returns without any broadcast.
					TCGroup group = new TCGroup(new JSONObject(notifyVo.getContent()));
					updateGroupIntent.putExtra("group_info", group);
					mActivity.sendBroadcast(updateGroupIntent);
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			case 20001:
			case 20003:// 系统消息
				List<TCNotifyVo> notifyList = TCChatManager.getInstance().queryNotifyList();
				// A non-empty title replaces msgTip. msgType "12" sends the enterprise broadcast,
				// "30" or "31" the admin status broadcast, and any other type neither.
				SysNotifyContent notifyContent = gson.fromJson(notifyVo.getContent(), SysNotifyContent.class);
				if (notifyContent != null && !TextUtils.isEmpty(notifyContent.title)) {
					msgTip = notifyContent.title;
				}
				//如果是企业通知
				if (notifyContent != null && notifyContent.msgType.equals("12")) {
					mActivity.sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
				} else if (notifyContent != null && (notifyContent.msgType.equals("30") || notifyContent.msgType.equals("31"))) {
					mActivity.sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_ADMIN_STATUS_CHANGED"));
				}
				break;
		// 新消息互动处理 start
			case 20002:
		 		// commentType "1" produces reply text and "2" comment text; with an empty userName
		 		// or another commentType, msgTip stays the raw content.
		 		SysNotifyContent snc = gson.fromJson(notifyVo.getContent(), SysNotifyContent.class);
            	if (snc != null && !TextUtils.isEmpty(snc.userName)) {
            		if (snc.commentType.equals("1")) {
            			msgTip = snc.userName + "给你回复了。";
            		} else if (snc.commentType.equals("2")) {
            			msgTip = snc.userName + "给你评论了。";
            		}
				}
            	break;
		// 新消息互动处理 end
		}
		// 更新会话列表和服务号列表里的小红点
		mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
		// 更新未读取消息条数
		mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
		// Sent for every notify type that reaches this point, after the two count refreshes.
		mActivity.sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
		//推送显示
		if (!AppRunStateUtils.isActivityAtTaskTop(mActivity, "SystemNotifyActivity") && AppRunStateUtils.isBackground(mActivity)) {
				Notification notification = new NotificationCompat.Builder(mActivity).setSmallIcon(R.mipmap.logo)
						.setContentTitle(mActivity.getString(R.string.system_info)).setContentText(msgTip).setTicker(msgTip).build();
				// After build, the notice is changed through its public fields rather than the
				// builder.
				notification.icon = R.mipmap.logo;
				long nowTime = System.currentTimeMillis();
				//距上次通知超过5秒时设置震动和铃声
				if (nowTime - ChatCommon.getNotificationTime(mActivity) > 5000) {
					// Sound also depends on the user's setting, whereas vibration depends only on
					// the 5-second gap.
					if (ChatCommon.getOpenSound(mActivity)) {
						notification.defaults |= Notification.DEFAULT_SOUND;
					}
					// The time is saved only when the gap exceeds 5000 ms, so a burst is measured
					// from the last alerting notice: alerts at 0 ms, silent at 3000 and 4900,
					// alert again at 5100.
					ChatCommon.saveNotificationTime(mActivity, nowTime);
					notification.defaults |= Notification.DEFAULT_VIBRATE;
				}
				// 闪烁
				notification.defaults |= Notification.DEFAULT_LIGHTS;
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.flags |= Notification.FLAG_SHOW_LIGHTS;
				notification.when = nowTime;
				Intent intent = new Intent(mActivity, SystemNotifyActivity.class);
				// With the fixed request code and FLAG_UPDATE_CURRENT, the same PendingIntent is
				// reused and updated each time.
				PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, NOTION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.contentIntent = pendingIntent;
				NotificationManager manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
				// The fixed id replaces any earlier system notice still in the status bar.
				manager.notify(NOTION_ID, notification);
		}
	}

	/**
	 * 登陆监听
	 */
	private LoginListenser mLoginListenser = new LoginListenser() {
		@Override
		public void onSuccess() {
			LogUtils.e(TAG, "XMPP 登录成功");
			// Listeners are attached only after a successful login; a later login attaches the
			// same two listener objects again.
			TCChatManager.getInstance().setNotifyMessageListener(mTCNotifyMessageListener);
			TCChatManager.getInstance().setNotifyListener(mNotifyListener);
		}

		@Override
		public void onConflict() {
			LogUtils.e(TAG, "XMPP 被挤下线");

			// The toast is broadcast before any state is cleared.
			Intent intent = new Intent("com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST");
			intent.putExtra("toast_msg", mActivity.getString(R.string.openfire_login_prompt));
			mActivity.sendBroadcast(intent);
			// 清除登录态
			ChatCommon.saveLoginResult(mActivity, null);
			ChatCommon.setUid("");
			ChatCommon.setToken("");
			// 退出openfire聊天登录
			TCChatManager.getInstance().logoutXmpp();
			mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT"));
			// 退出
			BaseApplication.getBaseApplication().clearLoginInfo(mActivity);
			// All activities are finished first, then AppCacheActivity is started from mActivity.
			AppManager.getAppManager().finishAllActivity();
			mActivity.startActivity(new Intent(mActivity, AppCacheActivity.class));
		}

		@Override
		public void onFailed(int i, String s) {
			// Failure is only logged; no retry is made here.
			LogUtils.e(TAG, "登录失败：" + s);
		}
	};

	/**
	 * TC 聊天消息通知
	 */
	private TCNotifyMessageListener mTCNotifyMessageListener = new TCNotifyMessageListener() {

		@Override
		public void doComplete(TCMessage msg) {
			// 发送广播,通知页面刷新
			Intent intent = new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CHAT_MESSAGE");
			intent.putExtra("tcmessage", msg);
			mActivity.sendBroadcast(intent);
			mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));



			// If the top activity is ChatMainActivity and the message belongs to currentSessionId
			// (chat type 100 matched on sender id, 200 on recipient id) while the app is in the
			// foreground, the method returns before the unread update and any notice. An exception
			// here is printed and handling continues as if not suppressed.
			try {
				//判断最顶上的activity 是否为当前聊天的页面，并且App是否处于前台，如果是的话 不需要处理通知
				ActivityManager manager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
				ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
				if (cn.getClassName().equals("com.dravenex.kejibeidou.ui.im.ChatMainActivity") &&
						((msg.getChatType() == 100 && msg.getFromId().equals(BaseApplication.getBaseApplication().currentSessionId))
								|| (msg.getChatType() == 200 && msg.getToId().equals(BaseApplication.getBaseApplication().currentSessionId)))) {
					if (AppRunStateUtils.isAppOnForeground(mActivity)) {
						return;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}


			// 更新未读取消息条数
			mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
			// 判断此用户是否开启接受信息
			if (ChatCommon.getAcceptMsgAuth(mActivity)) {
				String msgTipText = "";
				// 获取消息类型;1:文本;2:图片;3:语音;7:多人@;100:分享
				switch (msg.getMessageType()) {
					// Types not listed leave msgTipText empty.
					case 1:
						msgTipText = msg.getTextMessageBody().getContent();
						break;
					case 2:
						msgTipText = " [" + mActivity.getString(R.string.get_picture) + "] ";
						break;
					case 3:
						msgTipText = " [" + mActivity.getString(R.string.get_voice) + "] ";
						break;
					case 7:
						// A type 7 message shows the mark placeholder only when its callId extra
						// equals the logged-in user's code; otherwise it shows its text body.
						if (msg.getMsgExtendMap() != null && msg.getMsgExtendMap().containsKey("callId")) {
							if (msg.getMsgExtendMap().get("callId").equals(BaseApplication.getBaseApplication()
									.getLoginUser().getCode())) {
								msgTipText = " [" + mActivity.getString(R.string.get_mark) + "] ";
							} else {
								msgTipText = msg.getTextMessageBody().getContent();
							}
						} else {
							msgTipText = msg.getTextMessageBody().getContent();
						}
						break;
					case 100:
						msgTipText = " [" + mActivity.getString(R.string.get_share) + "] ";
						break;
				}

				TCSession session;
				// Chat type 100 looks up the session by sender id and type 100; other types use
				// the recipient id and the message's own chat type.
				if (msg.getChatType() == 100) {
					session = TCChatManager.getInstance().getSessionByID(msg.getFromId(), 100);
				} else {
					session = TCChatManager.getInstance().getSessionByID(msg.getToId(), msg.getChatType());
				}
				// 判断此人是否开启消息通知
				int pushCount = session.getmGetMsg();
				// A session whose getmGetMsg is 0 gets no notice.
				if (pushCount != 0) {
					String userName;
					String userID;
					if (msg.getChatType() == 100) {
						userName = msg.getFromName();
						userID = msg.getFromId();
					} else {
						userName = msg.getToName();
						userID = msg.getToId();
					}
					// 创建跳转程序的Intent
					Intent switchIntent = new Intent(mActivity, ChatMainActivity.class);
					switchIntent.putExtra("session", session);
					// userID.hashCode() is both request code and notification id, so a newer
					// message from the same conversation replaces its earlier notice, and
					// FLAG_UPDATE_CURRENT refreshes the session extra.
					PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, userID.hashCode(), switchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// 通知栏相关设置
					android.support.v4.app.NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(BaseApplication.getBaseApplication());
					mBuilder.setContentTitle("收到新的消息").setContentText(msgTipText).setContentIntent(pendingIntent)
							.setWhen(System.currentTimeMillis())// 通知产生的时间，会在通知信息里显示
							.setPriority(Notification.PRIORITY_DEFAULT)// 设置该通知优先级
							.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
							.setSmallIcon(R.mipmap.logo);// 设置通知小ICON

					Notification notification = mBuilder.build();
					NotificationManager mNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
					// 发通知
					mNotificationManager.notify(userID.hashCode(), notification);
				}
			}
		}
	};

	/**
	 * 接受TC 通知消息
	 */
	private TCNotifyListener mNotifyListener = new TCNotifyListener() {

		@Override
		public void receive(TCNotifyVo notify) {
			// Duplicates are pruned from storage on each arrival, before the new notify is
			// handled.
			deleteSameNotify();
			sendNotify(notify);
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registration done in onCreate.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * Shared by sendNotify; deleteNotifyBaseOperation is static, so it creates its own Gson
	 * instances instead.
	 */
	private Gson gson = new Gson();

	/**
	 * 删除消息通知共同基础操作
	 * 
	 * @param msgType
	 * @param linkCode
	 */
	public static void deleteNotifyBaseOperation(String msgType, String linkCode) {
		// Deletes stored notifies whose content msgType equals msgType and whose extend code
		// equals linkCode. Group and friend notify types are filtered out first. Then extend is
		// parsed by family: 13 to 17 as CenterCheckEntity, 19 to 28 as ActivityCheckEntity, 18 as
		// ActivityCheckOnlyEntity. For example, msgType "14" with linkCode "A1" deletes only "14"
		// notifies whose code is "A1".
		List<TCNotifyVo> mNotifyList = new ArrayList<TCNotifyVo>();
		List<TCNotifyVo> notifyList = TCChatManager.getInstance().queryNotifyList();
		// A null list is treated as empty, so nothing is deleted.
		if (null == notifyList) {
			notifyList = new ArrayList<TCNotifyVo>();
		}

		mNotifyList.clear();
		for (int i = 0; i < notifyList.size(); i++) {
			// The classified notify type is compared by enum ordinal against the group and friend
			// types.
			if (NotifyType.getNotifyType(notifyList.get(i).getType()).ordinal() != NotifyType.NOTIFY_TYPE.NOTIFY_GROUP.ordinal()
					&& NotifyType.getNotifyType(notifyList.get(i).getType()).ordinal() != NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND.ordinal()) { // 去掉特殊消息类型
				mNotifyList.add(notifyList.get(i));
			}
		}

		for (TCNotifyVo notify : mNotifyList) {
			SysNotifyContent notifyContent = new Gson().fromJson(notify.getContent(), SysNotifyContent.class);
			// Notifies whose content does not parse to an object are skipped.
			if (notifyContent == null) {
				continue;
			}
			if (notifyContent.msgType.equals("13") || notifyContent.msgType.equals("14") || notifyContent.msgType.equals("15")
					|| notifyContent.msgType.equals("16") || notifyContent.msgType.equals("17")) {
				CenterCheckEntity checkEntity = new Gson().fromJson(notifyContent.extend, CenterCheckEntity.class);
				// Both the family's msgType and the parsed code must match before the notify is
				// deleted.
				if (notifyContent != null && checkEntity != null && notifyContent.msgType.equals(msgType) && linkCode.equals(checkEntity.getCode())) {
					LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
					TCChatManager.getInstance().deleteNotify(notify);
				}

			} else if (notifyContent.msgType.equals("19") || notifyContent.msgType.equals("20") || notifyContent.msgType.equals("21")
					|| notifyContent.msgType.equals("22") || notifyContent.msgType.equals("23") || notifyContent.msgType.equals("24")
					|| notifyContent.msgType.equals("25") || notifyContent.msgType.equals("26") || notifyContent.msgType.equals("27")
					|| notifyContent.msgType.equals("28")) {
				ActivityCheckEntity checkEntity = new Gson().fromJson(notifyContent.extend, ActivityCheckEntity.class);
				if (notifyContent != null && checkEntity != null && notifyContent.msgType.equals(msgType) && linkCode.equals(checkEntity.getCode())) {
					LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
					TCChatManager.getInstance().deleteNotify(notify);
				}

			} else if (notifyContent.msgType.equals("18")) {
				ActivityCheckOnlyEntity checkEntity = new Gson().fromJson(notifyContent.extend, ActivityCheckOnlyEntity.class);
				if (notifyContent != null && checkEntity != null && notifyContent.msgType.equals(msgType) && linkCode.equals(checkEntity.getCode())) {
					LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
					TCChatManager.getInstance().deleteNotify(notify);
				}

			}
		}
	}
}
