/*
 * Builds the chat message list by registering one delegate per kind of message, received and sent,
 * plus a notify row and a catch-all row. All delegates get the same message list and context, and
 * the constructor wires the caller's listeners into them, so clicks inside any row are reported
 * through these shared callbacks. A header click is handled here by opening the tapped user's home
 * page.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;

import com.dravenex.kejibeidou.inter.ChatItemClickListener;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.HeaderLongClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

/**
 * <p>
 *     Chat message list with one delegate per received and sent message type.
 * </p>
 */
public class ChatAdapter extends MultiItemTypeAdapter<TCMessage> {

    /**
     * The caller supplies the resend, item click, item long-click and header long-click callbacks;
     * the header click callback is not a parameter because this constructor makes its own.
     */
    public ChatAdapter(Context context, List<TCMessage> datas, MessageResendClickListener resendListener,
                       ChatItemClickListener itemClickListener, ChatItemLongClickListener itemLongClickListener,
                       HeaderLongClickListener headerLongClickListener){
        // super stores the list and context first, so mContext is set before the listener below
        // can run.
        super(context, datas);
        // One header listener instance is shared by all twelve received and sent delegates. It
        // uses the base adapter's mContext and passes the id it receives on as the user code.
        HeaderClickListener headerClickListener = new HeaderClickListener() {
            @Override
            public void onHeaderClick(String id) {
                Intent i = new Intent(mContext, MyHomePageActivity.class);
                i.putExtra("user_code", id);
                mContext.startActivity(i);  //进入其他用户的动态
            }
        };
        // Received-message delegates get the header click, item long-click and header long-click
        // listeners, but no resend listener.
        ChatReceiveTextDelegate chatReceiveTextDelegate = new ChatReceiveTextDelegate(context, datas);
        chatReceiveTextDelegate.setHeaderClickListener(headerClickListener);
        chatReceiveTextDelegate.setChatItemLongClickListener(itemLongClickListener);   //设置接收文本监听
        chatReceiveTextDelegate.setHeaderLongClickListener(headerLongClickListener);   //设置头像长按
        addItemViewDelegate(chatReceiveTextDelegate);       //接收文本展开
        ChatReceiveImageDelegate chatReceiveImageDelegate = new ChatReceiveImageDelegate(context, datas);
        chatReceiveImageDelegate.setHeaderClickListener(headerClickListener);   //接收头像监听
        chatReceiveImageDelegate.setChatItemLongClickListener(itemLongClickListener);
        chatReceiveImageDelegate.setHeaderLongClickListener(headerLongClickListener);
        addItemViewDelegate(chatReceiveImageDelegate);
        ChatReceiveVoiceDelegate chatReceiveVoiceDelegate = new ChatReceiveVoiceDelegate(context, datas);
        chatReceiveVoiceDelegate.setHeaderClickListener(headerClickListener);
        chatReceiveVoiceDelegate.setChatItemLongClickListener(itemLongClickListener);
        chatReceiveVoiceDelegate.setHeaderLongClickListener(headerLongClickListener);
        addItemViewDelegate(chatReceiveVoiceDelegate);
        // Only the share-card and share-other delegates, on both sides, get the item click
        // listener; the text, image, voice and mark rows get no item click listener.
        ChatReceiveShareCardDelegate chatReceiveShareCardDelegate = new ChatReceiveShareCardDelegate(context, datas);
        chatReceiveShareCardDelegate.setHeaderClickListener(headerClickListener);
        chatReceiveShareCardDelegate.setChatItemClickListener(itemClickListener);   //设置聊天item监听
        chatReceiveShareCardDelegate.setChatItemLongClickListener(itemLongClickListener);
        chatReceiveShareCardDelegate.setHeaderLongClickListener(headerLongClickListener);
        addItemViewDelegate(chatReceiveShareCardDelegate);
        ChatReceiveShareOtherDelegate chatReceiveShareOtherDelegate = new ChatReceiveShareOtherDelegate(context, datas);
        chatReceiveShareOtherDelegate.setHeaderClickListener(headerClickListener);
        chatReceiveShareOtherDelegate.setChatItemClickListener(itemClickListener);
        chatReceiveShareOtherDelegate.setChatItemLongClickListener(itemLongClickListener);
        chatReceiveShareOtherDelegate.setHeaderLongClickListener(headerLongClickListener);
        addItemViewDelegate(chatReceiveShareOtherDelegate);
        ChatReceiveMarkDelegate chatReceiveMarkDelegate=new ChatReceiveMarkDelegate(context,datas);
        chatReceiveMarkDelegate.setHeaderClickListener(headerClickListener);
        chatReceiveMarkDelegate.setChatItemLongClickListener(itemLongClickListener);
        chatReceiveMarkDelegate.setHeaderLongClickListener(headerLongClickListener);
        addItemViewDelegate(chatReceiveMarkDelegate);

        // Sent-message delegates get the resend listener, and none of them receives the header
        // long-click listener.
        ChatSendTextDelegate chatSendTextDelegate = new ChatSendTextDelegate(context, datas);
        chatSendTextDelegate.setHeaderClickListener(headerClickListener);
        chatSendTextDelegate.setResendClickListener(resendListener);
        chatSendTextDelegate.setChatItemLongClickListener(itemLongClickListener);
        addItemViewDelegate(chatSendTextDelegate);
        ChatSendImageDelegate chatSendImageDelegate = new ChatSendImageDelegate(context, datas);
        chatSendImageDelegate.setHeaderClickListener(headerClickListener);
        chatSendImageDelegate.setResendClickListener(resendListener);
        chatSendImageDelegate.setChatItemLongClickListener(itemLongClickListener);
        addItemViewDelegate(chatSendImageDelegate);
        ChatSendVoiceDelegate chatSendVoiceDelegate = new ChatSendVoiceDelegate(context, datas);
        chatSendVoiceDelegate.setHeaderClickListener(headerClickListener);
        chatSendVoiceDelegate.setResendClickListener(resendListener);
        chatSendVoiceDelegate.setChatItemLongClickListener(itemLongClickListener);
        addItemViewDelegate(chatSendVoiceDelegate);
        ChatSendShareCardDelegate chatSendShareCardDelegate = new ChatSendShareCardDelegate(context, datas);
        chatSendShareCardDelegate.setHeaderClickListener(headerClickListener);
        chatSendShareCardDelegate.setResendClickListener(resendListener);
        chatSendShareCardDelegate.setChatItemClickListener(itemClickListener);
        chatSendShareCardDelegate.setChatItemLongClickListener(itemLongClickListener);
        addItemViewDelegate(chatSendShareCardDelegate);
        ChatSendShareOtherDelegate chatSendShareOtherDelegate = new ChatSendShareOtherDelegate(context, datas);
        chatSendShareOtherDelegate.setHeaderClickListener(headerClickListener);
        chatSendShareOtherDelegate.setResendClickListener(resendListener);
        chatSendShareOtherDelegate.setChatItemClickListener(itemClickListener);
        chatSendShareOtherDelegate.setChatItemLongClickListener(itemLongClickListener);
        addItemViewDelegate(chatSendShareOtherDelegate);
        // The mark delegate on this side is wired like the text, image and voice ones.
        ChatSendMarkDelegate chatSendMarkDelegate=new ChatSendMarkDelegate(context,datas);
        chatSendMarkDelegate.setHeaderClickListener(headerClickListener);
        chatSendMarkDelegate.setResendClickListener(resendListener);
        chatSendMarkDelegate.setChatItemLongClickListener(itemLongClickListener);
        addItemViewDelegate(chatSendMarkDelegate);

        // The notify and catch-all delegates get no listeners. The catch-all claims non-notify
        // messages whose type is outside the codes listed in ChatOtherDelegate.
        addItemViewDelegate(new ChatNotifyDelegate(context, datas));
        addItemViewDelegate(new ChatOtherDelegate(context, datas));
    }
}
