/*
 * Renders a chat-list row for a message of type 7 sent by the current user, reusing the right-side
 * text layout. convert fills the time label, avatar, group-chat name and the message text, turns
 * web URLs in the text into links, and forwards avatar taps and long presses on the text to the
 * listeners given through the setters. The shared message list is read only to decide whether the
 * time label shows.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class ChatSendMarkDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    private HeaderClickListener listener;// 头像点击事件监听器
    private MessageResendClickListener resendListener;// 重发点击事件监听器
    private ChatItemLongClickListener itemLongClickListener;
    // 填充数据
    private List<TCMessage> datas;


    /**
     * Stores the list reference the adapter uses, so positions passed to convert index the same
     * messages.
     */
    public ChatSendMarkDelegate(Context context, List<TCMessage> datas) {
        this.context = context;
        this.datas = datas;
    }

    // 设置头像点击监听器
    public void setHeaderClickListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    // 设置重发点击监听器
    public void setResendClickListener(MessageResendClickListener resendListener) {
        this.resendListener = resendListener;
    }

    public void setChatItemLongClickListener(ChatItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener =  itemLongClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_chat_right_text;
    }

    /**
     * Same sender and notification tests as the image delegate, but only message type 7 matches.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        // 如果不为通知消息、并且发送者是自己、并且消息类型为7，布局显示
        if (!ChatCommon.isNotify(item) && item.getFromId().equals(ChatCommon.getUid(context))
                && item.getMessageType() == 7)
            return true;
        else return false;
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        ImageView imgHeader = holder.getView(R.id.img_chat_head);
        TextView tvName = holder.getView(R.id.tv_chat_name);
        TextView tvContent = holder.getView(R.id.tv_chat_talk_txt_msg_info);

        // 是否显示时间
        boolean isShowTime = ChatCommon.isShowTime(datas, position);
        // Visibility is set on both branches so a recycled row does not keep an old timestamp.
        if (isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // 头像
        if (TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader, R.drawable
                    .img_default_header, R.drawable.img_default_header);
        }

        // 名字（群聊时显示）
        if (tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String fromName = tcMessage.getFromName();
            // Group names over 10 characters are cut to 10 plus "..."; e.g. 12 characters become
            // 13 shown.
            if (fromName.length() > 10) {
                fromName = fromName.substring(0, 10) + "...";
            }
            tvName.setText(fromName);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // 文本内容
        tvContent.setText(tcMessage.getTextMessageBody() == null ? "" : tcMessage.getTextMessageBody().getContent());
        // Linkify must run after setText, since it scans the text already in the view; only web
        // URLs become tappable.
        Linkify.addLinks(tvContent,Linkify.WEB_URLS);

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });

        // Returning true consumes the long press so it is not also handled as a tap on a link.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }

}
