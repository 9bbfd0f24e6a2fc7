/*
 * Lets the user choose a recent chat session, or go on to start a group chat, as the destination
 * for a shared card. initData reads the mode and, in mode 1, the ShareEntity, then sets up the
 * session list adapter and registers a receiver; setMoreAction fills the list from TCChatManager.
 * Picking a session while a share is present asks for confirmation in a dialog and then opens
 * ChatMainActivity with the session, share and optional text. A share-finished broadcast closes
 * this screen, and the receiver is unregistered in onDestroy.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.CurrentSessionAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.inter.ShareDialogListener;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.im.CreateGroupChatActivity;
import com.dravenex.kejibeidou.utils.DialogUtils;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @function 当前会话与通讯录会话选择
 */
public class CurrentAndAddressActivity extends BaseWithTitleActivity {

    /**
     * Intent extra key for the mode. Only value 1 (share) changes behaviour here, and the default
     * is 0.
     */
    public static String INTENT_ACTION = "intent_action";

    private int type = 0;
    private Intent intent;
    private ShareEntity shareEntity;

    @BindView(R.id.cciv_select_from_address)
    ClickCommonItemView ccivSelectAddress;

    @BindView(R.id.nslv_current_session)
    NoScrollListView lvCurrentSession;

    private CurrentSessionAdapter adapter;

    private List<TCSession> mSessions;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_current_and_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.cancel), "选择", "");
        intent = getIntent();
        type = intent.getIntExtra(INTENT_ACTION, 0);
        // In any other mode shareEntity stays null, so tapping a session does nothing and the
        // address-book item does not navigate.
        if (type == 1) {
            shareEntity = (ShareEntity) intent.getSerializableExtra("share");
        }

        mSessions = new ArrayList<TCSession>();
        adapter = new CurrentSessionAdapter(this, R.layout.item_current_session, mSessions);
        lvCurrentSession.setAdapter(adapter);

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kejibeidou.action.ACTION_SHARE_FINISHED");
        // Registered here and unregistered in onDestroy. The receiver field is assigned once and
        // not reassigned, so the unregister runs.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void setMoreAction() {
        getCurrentSessions();
    }

    @OnClick({R.id.cciv_select_from_address})
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.cciv_select_from_address: {
                // 跳转到发起群聊
                if (type == 1) {
                    // Forwards the share to CreateGroupChatActivity in its mode 2. This screen is
                    // not finished here; it stays beneath and is closed by the share-finished
                    // broadcast if one is sent.
                    Intent intent = new Intent(this, CreateGroupChatActivity.class);
                    intent.putExtra(CreateGroupChatActivity.INTENT_ACTION, 2);
                    intent.putExtra("share", shareEntity);
                    startActivity(intent);
                }
            }
            break;
        }
    }

    @OnItemClick({R.id.nslv_current_session})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mSessions directly, which is the same list the adapter displays.
        final TCSession session = mSessions.get(position);
        if (shareEntity != null) {
            DialogUtils.showShareCardDialog(this, session, shareEntity, new ShareDialogListener() {
                @Override
                public void onConfirmClick(final ShareEntity shareEntity, String text) {
                    Intent intent = new Intent(mActivity, ChatMainActivity.class);
                    intent.putExtra(ChatMainActivity.INTENT_ACTION, 2);
                    intent.putExtra("session", session);
                    intent.putExtra("share", shareEntity);
                    // The extra text is attached only when the user typed something in the dialog.
                    if (!TextUtils.isEmpty(text)){
                        intent.putExtra("share_extra_text", text);
                    }
                    startActivity(intent);
                    // Finishing after starting the chat removes this picker from the back stack.
                    finish();
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }

    /**
     * 获取分享附加信息
     *
     * @param shareEntity
     * @return
     */
    private HashMap<String, String> getShareExtend(ShareEntity shareEntity) {
        // Flattens a ShareEntity into string entries keyed shareid, sharetitle, sharecontent,
        // sharepic, type and url. The numeric type is converted with String.valueOf.
        HashMap<String, String> fromExendMap = new HashMap<String, String>();
        fromExendMap.put("shareid", shareEntity.shareId);
        fromExendMap.put("sharetitle", shareEntity.shareTitle);
        fromExendMap.put("sharecontent", shareEntity.shareContent);
        fromExendMap.put("sharepic", shareEntity.sharePic);
        fromExendMap.put("type", String.valueOf(shareEntity.type));
        fromExendMap.put("url", shareEntity.url);
        return fromExendMap;
    }

    /**
     * The list is cleared first, and a null result from getSessionList leaves it empty.
     * notifyDataSetChanged runs only after sessions are copied in.
     */
    private void getCurrentSessions() {
        mSessions.clear();
        List<TCSession> tempSessions = TCChatManager.getInstance().getSessionList();
        if (tempSessions != null) {
            mSessions.addAll(tempSessions);
            adapter.notifyDataSetChanged();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any share-finished broadcast closes this picker, whichever screen finished the
            // share.
            if (intent.getAction().equals("com.kejibeidou.action.ACTION_SHARE_FINISHED")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
