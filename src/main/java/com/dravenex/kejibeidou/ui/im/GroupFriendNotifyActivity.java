/*
 * Shows the stored notifications of one kind, chosen by the intent extra "type", and lets the user
 * accept or refuse them. getNotifyList copies matching entries from the chat manager's store into
 * mNotifyList, the adapter's backing list, and marks each one read. Accept and refuse arrive as
 * broadcasts carrying a list position and a type code. agree and refuse route each one to a
 * chat-manager call or an HTTP request. Their callbacks set the entry's processed value (1 after
 * accepting, 2 after refusing, the passed-in value restored on some failures), persist it with
 * updateNotify and refresh the adapter. The receiver is registered in initData and unregistered in
 * onDestroy.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.GroupFriendNotifyAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.base.MyResponseInfo;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GroupFriendNotifyActivity extends BaseWithTitleActivity {
    /**
     * Log tag for the receiver and HTTP callbacks.
     */
    private static final String TAG = GroupDetailActivity.class.getSimpleName();
    /**
     * Ordinal of NotifyType.NOTIFY_TYPE that entries must match in getNotifyList; it stays 0 when
     * the intent has no "type" extra.
     */
    private int mNotifyType = 0; // 通知类别
    private GroupFriendNotifyAdapter adapter;
    @BindView(R.id.lv_system_notify)
    ListView lvNotify;

    /**
     * The same list instance is handed to the adapter and is only cleared and refilled, never
     * replaced, so the adapter keeps seeing it. The positions carried by broadcasts index into it.
     */
    private List<TCNotifyVo> mNotifyList;
    private int pageNum = 1;
    private int pageSize = 5;

    @Override
    protected void initViews() {
        // The layout must be set before bind, since binding looks up lv_system_notify in it.
        setContentView(R.layout.activity_group_friend_notify);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mNotifyType = getIntent().getIntExtra("type", 0);

        int type = getIntent().getIntExtra("type", 0);
        // Uses the friend-notification title when type equals the NOTIFY_FRIEND ordinal, and the
        // group title for any other value.
        setTitleContent(R.drawable.back,type == NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND.ordinal()?"好友通知":"群通知",0);
        mNotifyList = new ArrayList<TCNotifyVo>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cynora.thinkchat.intent.action.NOTIFY_AGREE_ADD_FRIEND");
        filter.addAction("com.cynora.thinkchat.intent.action.NOTIFY_REFRUSE_ADD_FRIEND");
        filter.addAction("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_GROUP_FRIEND_REFRESH");
        filter.addAction("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE");
        // On API 33 and later the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        clearNotification();
        // The adapter is built over the still empty list; getNotifyList then fills it and notifies
        // the adapter.
        adapter = new GroupFriendNotifyAdapter(mActivity,R.layout.item_group_friend_notify,mNotifyList);
        lvNotify.setAdapter(adapter);
        getNotifyList();

    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each resume, so a notification posted while the screen was hidden is
        // removed too.
        clearNotification();
    }
    /**
     * 清理通知栏
     */
    private void clearNotification() {
        // Cancels only the notification with this fixed id; other ids are left alone. The null
        // check skips the call when the service is unavailable.
        NotificationManager notificationManager = (NotificationManager)mActivity.
                getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null)
            notificationManager.cancel(1000000023);
    }

    /**
     * A null result from the store is treated as an empty list. Only entries whose type maps to
     * mNotifyType are kept, and each kept one is marked read and persisted as a side effect. For
     * example, five stored entries with two matching leave two in the list, and both are saved as
     * read.
     */
    private void getNotifyList() {
        List<TCNotifyVo> notifyList = TCChatManager.getInstance().queryNotifyList();
        if(notifyList == null) {
            notifyList = new ArrayList<TCNotifyVo>();
        }
        // Cleared before refilling, so repeated refresh broadcasts do not duplicate rows.
        mNotifyList.clear();
        for(int i = 0;i < notifyList.size();i++) {
            if(NotifyType.getNotifyType(notifyList.get(i).getType()).ordinal() == mNotifyType) {
                notifyList.get(i).setNotifyReadState(1);
                TCChatManager.getInstance().updateNotify(notifyList.get(i));
                mNotifyList.add(notifyList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        // Sent after the read flags change, so listeners can recompute session and unread counts.
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtils.i(TAG, "receive:" + action);
                if (action.equals("com.cynora.thinkchat.intent.action.NOTIFY_AGREE_ADD_FRIEND")) {
                    // A missing "pos" defaults to 0, the first row.
                    int pos = intent.getIntExtra("pos", 0);
                    int type = intent.getIntExtra("type", 0);
                    // A missing "process" extra becomes -1 and is passed on as ifReduction.
                    // agreeAddGroup's error path takes -1 to mean there is no earlier processed
                    // value to restore.
                    int process = intent.getIntExtra("process", -1);
                    agree(pos, type,process);
                } else if (action.equals("com.cynora.thinkchat.intent.action.NOTIFY_REFRUSE_ADD_FRIEND")) {
                    int pos = intent.getIntExtra("pos", 0);
                    int type = intent.getIntExtra("type", 0);
                    refuse(pos, type);
                }else if (action.equals("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_GROUP_FRIEND_REFRESH")||
                        action.equals("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE")) {
                    getNotifyList();
                }
            }
        }
    };

    private void agree(int pos, int type) {
        // Delegates with -1, meaning there is no processed value to restore.
        agree(pos,type,-1);
    }
    private void agree(int pos, int type,int ifReduction) {
        // The unread entry is marked read and the counts are rebroadcast only when the state was
        // still 0, so a repeated accept does not rebroadcast.
        if(mNotifyList.get(pos).getNotifyReadState() == 0) {
            mNotifyList.get(pos).setNotifyReadState(1);
            TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
            adapter.notifyDataSetChanged();
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
        }
        // Code 10001 goes to the HTTP friend request, 202 and 205 go to chat-manager calls. Any
        // other code only gets the read marking above.
        switch (type) {
            case 10001:
                agreeAddFriend(pos,ifReduction);
                break;
            case 202:
                agreeAddGroup(pos,ifReduction);
                break;
            case 205:
                agreeGroupInvite(pos,ifReduction);
                break;
        }
    }
    private void agreeAddGroup(final int pos,final int ifReduction) {
        // Sends the entry's room id, the requesting user's id and the logged-in user's code.
        TCChatManager.getInstance().agreeAddGroup(mNotifyList.get(pos).getRoomID(),
                mNotifyList.get(pos).getUserId(), mApplication.getLoginUser().getCode(),new TCBaseListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(TCError error) {
                // Restores the earlier processed value unless it is -1, in which case the entry is
                // left unchanged.
                if(ifReduction != -1) {
                    mNotifyList.get(pos).setProcessed(ifReduction);
                    TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                }
            }

            @Override
            public void doComplete() {
                mNotifyList.get(pos).setProcessed(1);
                TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                // The adapter refresh is posted with runOnUiThread because it changes list UI from
                // the chat callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        });
    }
    private void agreeGroupInvite(final int pos,final int ifReduction) {
        TCChatManager.getInstance().agreeGroupInvite(mNotifyList.get(pos).getRoomID(), new TCBaseListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(TCError error) {
                // Unlike agreeAddGroup, this writes ifReduction back unconditionally, so a -1
                // passed from the broadcast default is stored as the processed value.
                mNotifyList.get(pos).setProcessed(ifReduction);
                TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
            }

            @Override
            public void doComplete() {
                mNotifyList.get(pos).setProcessed(1);
                TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();

                    }
                });
            }

        });
    }
    /**
     * 同意添加好友
     *
     * @param pos 消息所在位置
     */
    private void agreeAddFriend(final int pos,final int ifReduction) {

        // GET with uid set to the logged-in user's code and fuid set to the requester's id. A
        // network-level error is only logged and leaves the entry unchanged.
        String url = "http://www.service.example/ucenter/user/api/agreeAddFriend";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        params.addQueryStringParameter("fuid", mNotifyList.get(pos).getUserId());

        loadData(url, HttpMethod.GET, params, new EntityCallBack<MyResponseInfo>() {

            @Override
            public void onError(Call call, Exception e,int id) {
                LogUtils.i(TAG, e.getMessage());

            }

            @Override
            public void onResponse(MyResponseInfo responseInfo,int id) {
                LogUtils.i(TAG, "result is " + responseInfo.getState().getCode());
                // Codes 0 and 3 both count as accepted. Either way the entry becomes processed 1,
                // is persisted, and a friend-list refresh broadcast is sent. Code 3 then shows a
                // fixed "already friends" toast; code 0 shows the server message if there is one.
                if (responseInfo.getState().getCode() == 0 || responseInfo.getState().getCode() == 3) {
                    mNotifyList.get(pos).setProcessed(1);
                    TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                    mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION"));
                    adapter.notifyDataSetChanged();
                    if(responseInfo.getState().getCode() == 3) {
                        showShortToast("已经是好友!");
                    } else {
                        if(!TextUtils.isEmpty(responseInfo.getState().getMsg()))
                            showShortToast(responseInfo.getState().getMsg());
                    }
                } else {
                    // Any other code shows the server message if it is non-empty and restores
                    // ifReduction as the processed value.
                    if(!TextUtils.isEmpty(responseInfo.getState().getMsg()))
                        showShortToast(responseInfo.getState().getMsg());
                    mNotifyList.get(pos).setProcessed(ifReduction);
                    TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                }
            }
        });
    }

    private void refuse(int pos, int type) {
        // Same read marking as in agree, done before routing so the counts update even if the
        // refusal later fails.
        if(mNotifyList.get(pos).getNotifyReadState() == 0) {
            mNotifyList.get(pos).setNotifyReadState(1);
            TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
            adapter.notifyDataSetChanged();
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
        }
        // Type codes match those in agree; an unknown code does nothing beyond the read marking.
        switch (type) {
            case 10001:
                refuseAddFriend(pos);
                break;
            case 202:
                refuseAddGroup(pos);
                break;
            case 205:
                refuseGroupInvite(pos);
                break;
        }
    }

    private void refuseGroupInvite(final int pos) {
        // Only doComplete changes state; an error leaves the entry's processed value unchanged.
        TCChatManager.getInstance().refuseGroupInvite(mNotifyList.get(pos).getRoomID(), new TCBaseListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(TCError error) {

            }

            @Override
            public void doComplete() {
                // 2 is the processed value this class writes after a refusal, as opposed to 1
                // after acceptance.
                mNotifyList.get(pos).setProcessed(2);
                TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        });
    }
    private void refuseAddGroup(final int pos) {
        // Takes the same three arguments as agreeAddGroup; on error the entry stays unchanged.
        TCChatManager.getInstance().refuseAddGroup(mNotifyList.get(pos).getRoomID(),
                mNotifyList.get(pos).getUserId(), mApplication.getLoginUser().getCode(),new TCBaseListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(TCError error) {

            }

            @Override
            public void doComplete() {
                mNotifyList.get(pos).setProcessed(2);
                TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();

                    }
                });
            }
        });
    }
    /**
     * 拒绝添加好友
     *
     * @param pos 消息所在位置
     */
    private void refuseAddFriend(final int pos) {
        // GET with only fuid, the requester's id. Only code 0 marks the entry processed 2. Any
        // other code shows the server message and leaves the entry's processed value unchanged.
        String url = "http://www.service.example/ucenter/user/api/refuseAddFriend";
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("fuid", mNotifyList.get(pos).getUserId());

        loadData(url, HttpMethod.GET, params, new EntityCallBack<MyResponseInfo>() {

            @Override
            public void onError(Call call, Exception e,int id) {
                LogUtils.i(TAG, e.getMessage());

            }

            @Override
            public void onResponse(MyResponseInfo responseInfo,int id) {
                if (responseInfo.getState().getCode() == 0) {
                    mNotifyList.get(pos).setProcessed(2);
                    TCChatManager.getInstance().updateNotify(mNotifyList.get(pos));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();

                        }
                    });
                } else {
                    if(!TextUtils.isEmpty(responseInfo.getState().getMsg()))
                        showShortToast(responseInfo.getState().getMsg());
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData and runs before super.onDestroy, so no broadcast
        // reaches this receiver during teardown.
        if(mReceiver != null)
            unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
