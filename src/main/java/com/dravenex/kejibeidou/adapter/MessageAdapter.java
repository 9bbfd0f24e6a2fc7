/*
 * Binds each TCSession to one row and routes the row's taps. convert fills the views, takes the
 * summary from getSummary and wires the row's click, delete and swipe callbacks, and openSession
 * picks the screen a tap starts. All rows share openedItems: the swipe callbacks fill it and
 * closeAllLayout empties it, so a tap on any row first closes a row left open elsewhere. Rows are
 * recycled, so convert sets every state it touches on each bind, both visible and hidden, grey and
 * white, open and closed.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.im.GroupFriendNotifyActivity;
import com.dravenex.kejibeidou.ui.im.SystemNotifyActivity;
import com.dravenex.kejibeidou.utils.EmojiUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：消息首页的会话列表适配器. Each row shows the session's head, name, the time and a summary
 * of its last message, and the unread count. A tap opens the chat (or, for a notification
 * session, the list of those notifications); the delete button is reported to the listener
 * with the row position. When the row is a SwipeLayout the delete button sits behind it and
 * only one row stays swiped open.
 */
public class MessageAdapter extends CommonAdapter<TCSession> {

    /**
     * Chat types: 100 single chat, 200 group chat. Notification sessions use the ordinals of
     * NotifyType.NOTIFY_TYPE.
     */
    private static final int CHAT_SINGLE = 100;
    /**
     * Only CHAT_GROUP changes the head placeholder and adds the sender prefix to the summary; any
     * other non-notification type gets the single-chat look.
     */
    private static final int CHAT_GROUP = 200;

    /**
     * Receives delete taps with the row position; while it is null, a delete tap only closes open
     * rows.
     */
    private ItemButtonClickListener listener;
    /**
     * Rows swiped open or starting to open, shared by every row's callbacks; onStartOpen runs
     * closeAllLayout before it adds, so the list normally holds at most one row.
     */
    private final List<SwipeLayout> openedItems = new ArrayList<>();

    public MessageAdapter(Context context, int layoutId, List<TCSession> datas) {
        super(context, layoutId, datas);
    }

    public void setListener(ItemButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TCSession item, final int position) {
        ImageView imgHead = viewHolder.getView(R.id.iv_session_head);
        TextView tvName = viewHolder.getView(R.id.tv_session_name);
        TextView tvTime = viewHolder.getView(R.id.tv_session_time);
        TextView tvContent = viewHolder.getView(R.id.tv_session_content);
        TextView tvUnread = viewHolder.getView(R.id.tv_session_unread);
        View btnDelete = viewHolder.getView(R.id.btn_session_delete);

        // Notification sessions carry their notification type as the chat type, so this test
        // decides the head, the summary and, in openSession, the screen opened.
        boolean isNotify = NotifyType.isNotify(item.getChatType());

        // 头像
        if (isNotify) {
            imgHead.setImageResource(R.mipmap.logo);
        } else if (item.getChatType() == CHAT_GROUP) {
            ImageLoaderUtils.getInstance().display(mContext, item.getSessionHead(), imgHead,
                    R.drawable.img_group_default_header, R.drawable.img_group_default_header);
        } else {
            ImageLoaderUtils.getInstance().display(mContext, item.getSessionHead(), imgHead,
                    R.drawable.img_default_header, R.drawable.img_default_header);
        }

        tvName.setText(item.getSessionName());
        long time = item.getLastMessageTime();
        // A time of 0 or less leaves the field empty.
        tvTime.setText(time > 0 ? TimeUtils.getEMCCSecondTime(time) : "");
        tvContent.setText(getSummary(item, isNotify));

        // 未读消息数
        int unread = item.getUnreadCount();
        if (unread > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            // For example, 5 shows "5" and 150 shows "99+"; 0 or below hides the badge.
            tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            tvUnread.setVisibility(View.GONE);
        }

        // 置顶的会话底色稍深
        View row = viewHolder.getConvertView();
        // On a swipe row the background and the click go on its front view, so the delete button
        // behind it keeps its own click; a plain row takes them itself.
        View front = row instanceof SwipeLayout ? ((SwipeLayout) row).getFrontView() : row;
        // Pinned sessions (mOntop 1) get the light grey; any other value sets a recycled row back
        // to white.
        front.setBackgroundColor(item.getmOntop() == 1 ? 0xFFF2F2F2 : Color.WHITE);

        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row is swiped open, a tap only closes it and does not open the
                // session.
                if (closeAllLayout()) {
                    return;
                }
                openSession(item);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllLayout();
                if (listener != null) {
                    // Reports the position captured when this row was bound.
                    listener.onItemBtnClick(v, position);
                }
            }
        });

        if (row instanceof SwipeLayout) {
            SwipeLayout swipeLayout = (SwipeLayout) row;
            // A recycled row may come back swiped open, so it is shut without animation before its
            // listener is replaced.
            swipeLayout.close(false, false);
            swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onClose(SwipeLayout layout) {
                    // Keeps the list in step when the user swipes a row shut by hand.
                    openedItems.remove(layout);
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    // onStartOpen has usually added the layout already; the check keeps it from
                    // being listed twice.
                    if (!openedItems.contains(layout)) {
                        openedItems.add(layout);
                    }
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // Opening one row closes the others first, and this row is added only after
                    // that clear, so it stays in the list.
                    closeAllLayout();
                    openedItems.add(layout);
                }
            });
        }
    }

    /**
     * Closes every row left swiped open; returns whether there was one.
     */
    private boolean closeAllLayout() {
        if (openedItems.isEmpty()) {
            return false;
        }
        // Iterates over a copy because close can call onClose, which removes from openedItems
        // during the loop.
        for (SwipeLayout layout : new ArrayList<>(openedItems)) {
            layout.close(true, false);
        }
        // Clearing here does not wait for each onClose, so the next tap already sees no open rows.
        openedItems.clear();
        return true;
    }

    /**
     * 最后一条消息的摘要: text as written (with emoji), other kinds by a short tag. In a group the
     * sender's name comes first.
     */
    private CharSequence getSummary(TCSession item, boolean isNotify) {
        TCMessage message = item.getTCMessage();
        if (message == null) {
            return "";
        }
        // Notification summaries show the body content as it is, with no tag, sender prefix or
        // emoji pass.
        if (isNotify) {
            return message.getTextMessageBody() == null ? "" : message.getTextMessageBody().getContent();
        }
        String text;
        switch (message.getMessageType()) {
            case 2:
                text = "[" + mContext.getString(R.string.get_picture) + "]";
                break;
            case 3:
                text = "[" + mContext.getString(R.string.get_voice) + "]";
                break;
            case 7:
                // For type 7 the mark tag appears only when the extend map's "callId" equals the
                // login user's code; with no map or no login user it falls back to the body text.
                if (message.getMsgExtendMap() != null && BaseApplication.getBaseApplication().getLoginUser() != null
                        && BaseApplication.getBaseApplication().getLoginUser().getCode()
                        .equals(message.getMsgExtendMap().get("callId"))) {
                    text = "[" + mContext.getString(R.string.get_mark) + "]";
                } else {
                    text = bodyText(message);
                }
                break;
            case 100:
                text = "[" + mContext.getString(R.string.get_share) + "]";
                break;
            default:
                text = bodyText(message);
                break;
        }
        // The prefix needs both a sender name and a non-empty text: a type 2 group message from
        // sender S reads "S: [" plus the get_picture text plus "]", while an empty body stays
        // empty.
        if (item.getChatType() == CHAT_GROUP && !TextUtils.isEmpty(message.getFromName())
                && !TextUtils.isEmpty(text)) {
            text = message.getFromName() + ": " + text;
        }
        // Tokens matching "emoji_" followed by up to three digits, such as emoji_12, are replaced
        // by their images.
        return EmojiUtil.getExpressionString(mContext, text, "emoji_[\\d]{0,3}");
    }

    private String bodyText(TCMessage message) {
        // A missing body or missing content gives an empty string, so the prefix check and the
        // emoji pass always get a non-null text.
        if (message.getTextMessageBody() == null || message.getTextMessageBody().getContent() == null) {
            return "";
        }
        return message.getTextMessageBody().getContent();
    }

    /**
     * Opens the chat of a session, or for a notification session the screen listing them.
     */
    private void openSession(TCSession item) {
        Intent intent;
        int chatType = item.getChatType();
        if (NotifyType.isNotify(chatType)) {
            // Friend and group notifications share one screen; every other notification type opens
            // the system list.
            if (chatType == NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND.ordinal()
                    || chatType == NotifyType.NOTIFY_TYPE.NOTIFY_GROUP.ordinal()) {
                intent = new Intent(mContext, GroupFriendNotifyActivity.class);
            } else {
                intent = new Intent(mContext, SystemNotifyActivity.class);
            }
            // Notification screens get only the type under "type"; a chat gets the whole session
            // under "session".
            intent.putExtra("type", chatType);
        } else {
            intent = new Intent(mContext, ChatMainActivity.class);
            intent.putExtra("session", item);
        }
        mContext.startActivity(intent);
    }
}
