/*
 * Background service that, once created, fetches the logged-in user's groups and friends over HTTP
 * and stores them through the chat manager singleton. It then copies each session's on-top and
 * message-receiving flags from those stored group or user records. The request starts from
 * onCreate, and the response is parsed on a new plain thread. When parsing succeeds it broadcasts
 * an update action so session lists can refresh. The service stops itself on a network error or
 * once a non-empty response has been handled.
 */
package com.dravenex.kejibeidou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.net.dravenex.frame.http.HttpManager;
import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.okhttp.callback.StringCallback;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.GroupAndFriendEntity;
import com.dravenex.kejibeidou.entity.GroupSampleEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroupSimple;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.entity.TCUserSimple;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 更新好友及群组中的置顶和消息免打扰信息
 */
public class GetAllGroupAndFriendService extends Service {

    private static final String TAG = GetAllGroupAndFriendService.class.getSimpleName();

    /**
     * Set in onCreate and read by the request callbacks for a Context and for the login user.
     */
    private BaseApplication mApplication;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the work runs only through onCreate.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the request, because getAllGroupAndFriend reads the login user
        // from it.
        mApplication = BaseApplication.getBaseApplication();
        // The fetch runs once per service creation, and onStartCommand is not overridden, so
        // starting a service that is already running does not fetch again.
        getAllGroupAndFriend();
    }

    private void getAllGroupAndFriend() {
        // 更新用户最新的好友以及群列表
        // 登陆获取用户信息
        RequestParams params = new RequestParams();
        // Requires a logged-in user, whose getCode() value is sent as the uid query parameter.
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());

        HttpManager.getInstance().requestGet("http://www.service.example/ucenter/common/api/groupAndFriend", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                // The application context is used for the Toast because the service has no window
                // of its own.
                Toast.makeText(mApplication, "网络异常", Toast.LENGTH_SHORT).show();
                // Ends the service after a failed request, since nothing else will stop it.
                stopSelf();
            }

            @Override
            public void onResponse(final String response, int id) {
                // Parsing and local store writes run on a separate thread, off the thread that
                // delivered the response.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty response skips all processing, including the stopSelf in the
                        // finally block.
                        if (!TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            try {
                                GroupAndFriendEntity result = gson.fromJson(response, GroupAndFriendEntity.class);
                                // When isSuccess() is false, nothing is stored and no broadcast is
                                // sent, but finally still stops the service.
                                if (result.isSuccess()) {
                                    List<GroupSampleEntity> groups = result.getGroupList();
                                    List<TCUserSimple> users = result.getFriendList();
                                    // A null group list is skipped, and each group is converted
                                    // with toTCGroupSimple before it is inserted.
                                    if (groups != null) {
                                        for (GroupSampleEntity tcgs : groups) {
                                            TCChatManager.getInstance().insertGroupSimple(tcgs.toTCGroupSimple());
                                        }
                                    }
                                    // A null friend list becomes an empty one, so
                                    // insertUserSimpleList always receives a non-null list.
                                    if (users == null) {
                                        users = new ArrayList<>();
                                    }
                                    TCChatManager.getInstance().insertUserSimpleList(users);
                                    // 获取全部的会话
                                    List<TCSession> mSessions = TCChatManager.getInstance().getSessionList();
                                    if (mSessions == null) {
                                        mSessions = new ArrayList<>();
                                    }
                                    // 同步最新的用户校友信息
                                    // 更新置顶
                                    for (int i = 0; i < mSessions.size(); i++) {
                                        // Groups and users were inserted above, so the lookups
                                        // below read the freshly stored flags.
                                        TCSession session = mSessions.get(i);
                                        // Sessions with chat type 200 are looked up as groups by
                                        // fromId, and every other session is looked up as a user.
                                        if (session.getChatType() == 200) {// 更新群置顶
                                            TCGroupSimple group = TCChatManager.getInstance().queryGroupByID(session.getFromId());
                                            if (null != group) {
                                                // Copies the group's on-top and group
                                                // receive-message flags into the session record; a
                                                // session whose group is not found stays unchanged.
                                                TCChatManager.getInstance().updateOntopAndGetmsg(session.getFromId(), group.getOnTop(), group.getGroupGetMsg());
                                            }
                                        } else { // 更新单聊置顶
                                            TCUserSimple user = TCChatManager.getInstance().queryUserByID(session.getFromId());
                                            if (null != user) {
                                                // Copies the user's on-top and receive-message
                                                // flags, and skips the session when no user matches
                                                // its fromId.
                                                TCChatManager.getInstance().updateOntopAndGetmsg(session.getFromId(), user.getOnTop(), user.getGetMsg());
                                            }
                                        }
                                        mSessions.set(i, session);
                                    }
                                    // Sent only after every session is updated, so receivers see
                                    // the new on-top and message settings.
                                    GetAllGroupAndFriendService.this.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION")); // 刷新会话列表
                                }

                            } catch (JsonSyntaxException e) {
                                // Malformed JSON is only logged, and finally still stops the
                                // service.
                                e.printStackTrace();
                            } finally {
                                // Runs whether parsing succeeded or failed, ending the service
                                // after each non-empty response.
                                stopSelf();
                            }
                        }
                    }
                }).start();

            }
        });
    }
}
