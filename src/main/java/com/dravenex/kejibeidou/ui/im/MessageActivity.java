/*
 * Shows the chat home list by merging the chat SDK's conversation sessions with notification
 * records, which are collapsed into one synthetic session per notify type, then sorting them and
 * moving pinned sessions to the front. The shared mSessions list is handed to MessageAdapter, so
 * every change is made to that list in place and followed by notifyDataSetChanged. initData must
 * create the lists and adapter before setMoreAction registers the broadcast receiver and runs the
 * first load. App broadcasts drive deletions and refreshes, and each deletion broadcasts an
 * unread-count update action. A popup menu launches add-friend, add-group, create-chat, scan and
 * my-code screens, and the back key goes through a double-click exit helper.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.MessageAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.common.SessionComparator;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;
import com.dravenex.kejibeidou.ui.addressbook.AddressBookSearchActivity;
import com.dravenex.kejibeidou.ui.addressbook.CreateChatActivity;
import com.dravenex.kejibeidou.ui.common.MyQrCodeActivity;
import com.dravenex.kejibeidou.utils.DoubleClickExitHelper;
import com.dravenex.kejibeidou.utils.library.zxing.android.CaptureActivity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：聊天首页
 */
public class MessageActivity extends BaseWithTitleActivity {


    private static final String TAG = MessageActivity.class.getSimpleName();

    /**
     * Injected by ButterKnife in initViews and null until then.
     */
    @BindView(R.id.lv_session)
    ListView lvSession;
    /**
     * Wraps the mSessions instance itself, so edits to that list appear only after
     * notifyDataSetChanged.
     */
    private MessageAdapter mAdapter;
    /**
     * The displayed rows. initSession clears and refills this same list rather than assigning a
     * new one, which keeps the adapter's reference valid.
     */
    private List<TCSession> mSessions;
    /**
     * Raw notification records from queryNotifyList. The row-delete handler scans them to remove
     * every record belonging to a deleted notification session.
     */
    private List<TCNotifyVo> mNotifyVos;
    /**
     * One synthetic session per distinct notify type, built in initSession and also appended to
     * mSessions.
     */
    private List<TCSession> mNotifySessions;
    public DoubleClickExitHelper mDoubleClickExitHelper;

    @BindView(R.id.rl_include_search)
    RelativeLayout rlSearch;

    /**
     * Built lazily on the first showMorePopwindow and reused afterwards; PopItemClickListener
     * dismisses it.
     */
    private PopupWindow popupWindow;



    /**
     * Handed to the adapter for per-row buttons. position indexes mSessions, so rows must stay in
     * list order.
     */
    private ItemButtonClickListener mListener = new ItemButtonClickListener() {

        @Override
        public void onItemBtnClick(final View v, final int position) {
            switch (v.getId()) {
                case R.id.btn_session_delete:
                    TCSession session = mSessions.get(position);
                    // For a notification chat type the row stands for all notifies of that type.
                    // Every TCNotifyVo whose NotifyType ordinal equals the chat type is deleted;
                    // e.g. a row with chatType 2 removes each notify whose type maps to ordinal 2.
                    if (NotifyType.isNotify(session.getChatType())) {
                        for (int i = 0; i < mNotifyVos.size(); i++) {
                            NotifyType.NOTIFY_TYPE item = NotifyType.getNotifyType(mNotifyVos.get(i).getType());
                            if (session.getChatType() == item.ordinal()) {
                                TCChatManager.getInstance().deleteNotify(mNotifyVos.get(i));
                            }
                        }
                    } else {
                        // An ordinary conversation is removed from the SDK by sender id and chat
                        // type.
                        TCChatManager.getInstance().deleteSession(session.getFromId(), session.getChatType());
                    }
                    // The row is also dropped locally instead of reloading through initSession.
                    mSessions.remove(position);
                    //刷新未读消息
                    mAdapter.notifyDataSetChanged();
                    // This activity's own filter does not include this action, so the broadcast
                    // only reaches other receivers.
                    mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                    break;
            }
        }
    };

    /**
     * Registered in setReceiver and unregistered in onDestroy. Because it is registered without a
     * handler, onReceive runs on the main thread, the same thread the adapter uses.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null or empty action is ignored.
            if (!TextUtils.isEmpty(action)) {
                // Triggers a full reload from the SDK.
                if (action.equals("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION")) {
                    // 重新刷新所有会话
                    initSession();

                } else if (action.equals("com.cynora.thinkchat.intent.action.DELETE_FRIEND")) {
                    //删除的好友
                    String uid = intent.getStringExtra("uid");
                    // Removes sessions whose fromId equals the uid extra from both the SDK and the
                    // list, refreshing and broadcasting the unread update for each match.
                    if (uid != null && mSessions != null) {
                        for (int i = 0; i < mSessions.size(); i++) {
                            if (uid.equals(mSessions.get(i).getFromId())) {
                                TCChatManager.getInstance().deleteSession(mSessions.get(i).getFromId(), mSessions.get(i).getChatType());
                                mSessions.remove(i);
                                //刷新未读消息
                                mAdapter.notifyDataSetChanged();
                                mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                            }
                        }
                    }
                } else if (action.equals("com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP") || action.equals("com.dravenex.kejibeidou.action.ACTION_KICK_GROUP") || action.equals("com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP")) {
                    //删除的群组
                    String id = intent.getStringExtra("id");
                    // The three group actions share this branch and match sessions against the
                    // "id" extra. An empty id does nothing.
                    if (!TextUtils.isEmpty(id)) {
                        for (int i = 0; i < mSessions.size(); i++) {
                            if (id.equals(mSessions.get(i).getFromId())) {
                                TCChatManager.getInstance().deleteSession(mSessions.get(i).getFromId(), mSessions.get(i).getChatType());
                                mSessions.remove(i);
                                //刷新未读消息
                                mAdapter.notifyDataSetChanged();
                                mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                            }
                        }
                    }
                } else if (action.equals("com.dravenex.kejibeidou.action.ACTION_REFRESH_USER_INFO")) {
                    // On the first session whose fromId equals the user's uid, it updates the
                    // SDK's stored nickname and small avatar for that id and returns. This branch
                    // neither reloads nor notifies the visible list.
                    UserEntity user = (UserEntity) intent.getSerializableExtra("user_info");
                    for (int i = 0; i < mSessions.size(); i++) {
                        if (user.getUid().equals(mSessions.get(i).getFromId())) {
                            TCChatManager.getInstance().updateSessionByID(user.getUid(), 100, user.getNickname(), user.getHeadsmall());
                            return;
                        }
                    }
                } else if (action.equals("com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO")) {
                    // Updates the first matching session's name and small logo in the SDK. For any
                    // non-null group it then broadcasts UPDATE_SESSION_COUNT_ACTION, which this
                    // same receiver handles by calling initSession, so the list reloads.
                    TCGroup group = (TCGroup) intent.getSerializableExtra("group_info");
                    if (group != null) {
                        for (int i = 0; i < mSessions.size(); i++) {
                            if (group.getGroupID().equals(mSessions.get(i).getFromId())) {
                                TCChatManager.getInstance().updateSessionByID(group.getGroupID(), 200, group.getGroupName(), group.getGroupLogoSmall());
                                break;
                            }
                        }
                        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                    }

                }
            }
        }
    };


    @Override
    protected void initPreViewAction() {
        setStartBarTint(false);
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mDoubleClickExitHelper = new DoubleClickExitHelper(mActivity);
    }

    @Override
    protected void initData() {
        setTitleContent(0, getString(R.string.title_message), R.drawable.img_title_more);
        // Created here because the adapter is built on mSessions, and both initSession and the
        // receiver assume these lists are non-null.
        mSessions = new ArrayList<TCSession>();
        mNotifyVos = new ArrayList<TCNotifyVo>();
        mNotifySessions = new ArrayList<TCSession>();
        mAdapter = new MessageAdapter(this, R.layout.item_list_session, mSessions);
        mAdapter.setListener(mListener);
        lvSession.setAdapter(mAdapter);
        lvSession.requestFocus();
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noDataView.setHintText("暂无消息对话！");
        // The hint view is added on top of the content, filling it, and starts hidden.
        // ListView.setEmptyView shows it in place of the list whenever the adapter has no rows.
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        lvSession.setEmptyView(noDataView);
    }


    @Override
    protected void setMoreAction() {
        // Both steps use the lists and adapter from initData.
        setReceiver();
        initSession();
    }


    private void setReceiver() {
        // Holds every action handled in onReceive; a new branch there also needs its action added
        // here.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION");
        filter.addAction("com.cynora.thinkchat.intent.action.DELETE_FRIEND");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_KICK_GROUP");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_REFRESH_USER_INFO");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO");
        // Not exported: only this app's own broadcasts may delete sessions here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag argument exists only from API 33. Older versions fall back to the
            // two-argument overload.
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in setReceiver.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void initSession() {
        // Rebuilds everything from the SDK: conversations first, then grouped notifications, then
        // sorting.
        mNotifySessions.clear();
        mSessions.clear();
        // A null session list is treated as empty.
        List<TCSession> tempSessions = TCChatManager.getInstance().getSessionList();
        if (tempSessions != null) {
            mSessions.addAll(tempSessions);
        }
        mNotifyVos.clear();
        // A null notify list leaves mNotifyVos empty, so no notification sessions are built.
        if (TCChatManager.getInstance().queryNotifyList() != null) {
            mNotifyVos.addAll(TCChatManager.getInstance().queryNotifyList());
        }
        // Groups notifies by type. The first notify of a type creates a session through
        // ChatCommon.getSessionByNotify, and later ones add 1 to its unread count only when their
        // read state is 0. E.g. three notifies of one type with states 0, 0, 1 give one session:
        // the second adds 1 and the third adds nothing.
        for (int i = 0; i < mNotifyVos.size(); i++) {
            boolean isExist = false;
            TCNotifyVo notify = mNotifyVos.get(i);
            for (int j = 0; j < mNotifySessions.size(); j++) {
                TCSession tempSession = mNotifySessions.get(j);
                if (NotifyType.getNotifyType(notify.getType()).ordinal() == tempSession.getChatType()) {
                    isExist = true;
                    if (notify.getNotifyReadState() == 0) {
                        tempSession.setUnreadCount(tempSession.getUnreadCount() + 1);
                    }
                    break;
                }
            }
            if (!isExist) {
                TCSession session = ChatCommon.getSessionByNotify(this, notify);
                mNotifySessions.add(session);
            }
        }
        // Notification sessions are sorted together with conversations by SessionComparator, and
        // then pinned ones are moved forward.
        mSessions.addAll(mNotifySessions);
        Collections.sort(mSessions, new SessionComparator());
        sortByOntop();
        mAdapter.notifyDataSetChanged();
    }

    //根据是否置顶排序
    private void sortByOntop() {
        // Stable partition: sessions with getmOntop() equal to 1 go first, and each group keeps
        // its comparator order. Any other value counts as unpinned; e.g. [A0, B1, C0, D1] becomes
        // [B, D, A, C].
        List<TCSession> topSession = new ArrayList<TCSession>();
        List<TCSession> untopSession = new ArrayList<TCSession>();
        topSession.clear();
        untopSession.clear();
        for (TCSession session : mSessions) {
            if (session.getmOntop() == 1) {
                topSession.add(session);
            } else {
                untopSession.add(session);
            }
        }
        mSessions.clear();
        mSessions.addAll(topSession);
        mSessions.addAll(untopSession);
    }

    /**
     * ButterKnife routes clicks on both views here, and the base class handles the click first.
     */
    @OnClick({R.id.rightlayout, R.id.rl_include_search})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                showMorePopwindow(v);
                break;
            case R.id.rl_include_search:
                startActivity(AddressBookSearchActivity.class);
                break;
            default:
                break;
        }
    }


    private void showMorePopwindow(View v) {
        // The popup view and its listeners are built once; later calls only reconfigure and reshow
        // it.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = layoutInflater.inflate(R.layout.popwindow_meesage_more, null);
            LinearLayout llAddFriend = (LinearLayout) popView.findViewById(R.id.ll_pop_add_friend);
            LinearLayout llAddFGroup = (LinearLayout) popView.findViewById(R.id.ll_pop_add_group);
            LinearLayout llCreateChat = (LinearLayout) popView.findViewById(R.id.ll_pop_create_chat);
            LinearLayout llScanCode = (LinearLayout) popView.findViewById(R.id.ll_pop_scan_code);
            LinearLayout llMyCode = (LinearLayout) popView.findViewById(R.id.ll_pop_my_code);
            //添加监听器、
            llAddFriend.setOnClickListener(new PopItemClickListener());
            llAddFGroup.setOnClickListener(new PopItemClickListener());
            llCreateChat.setOnClickListener(new PopItemClickListener());
            llScanCode.setOnClickListener(new PopItemClickListener());
            llMyCode.setOnClickListener(new PopItemClickListener());

            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A focusable, outside-touchable popup with a background drawable lets a touch outside
        // dismiss it on older Android versions as well.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // Anchored just below the tapped view.
        popupWindow.showAsDropDown(v);
    }

    /**
     * One listener class serves all five menu items, dispatching on view id and dismissing the
     * popup before navigating.
     */
    class PopItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.ll_pop_add_friend:
                    intent.setClass(MessageActivity.this, SearchGroupFriendActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_pop_add_group:
                    // Same search screen as add-friend, but with isGroup set to true; add-friend
                    // sends no extra.
                    intent.setClass(MessageActivity.this, SearchGroupFriendActivity.class);
                    intent.putExtra("isGroup", true);
                    startActivity(intent);
                    break;
                case R.id.ll_pop_create_chat:
                    intent.setClass(MessageActivity.this, CreateChatActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_pop_scan_code:
                    intent.setClass(MessageActivity.this, CaptureActivity.class);
                    startActivity(CaptureActivity.class);
                    break;
                case R.id.ll_pop_my_code:
                    intent.setClass(MessageActivity.this, MyQrCodeActivity.class);
                    // Opens the QR screen for the logged-in user's own code rather than a group's.
                    intent.putExtra("isGroup", false);//不是群
                    intent.putExtra("code", mApplication.getLoginUser().getCode());
                    startActivity(intent);
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return whatever the helper decides; all other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExitHelper.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
