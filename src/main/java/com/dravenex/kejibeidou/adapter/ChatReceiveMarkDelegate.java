/*
 * Binds a received message of type 7 as text in the left-side text layout. It takes only messages
 * that are not notifications and not from the current user. convert follows the same row steps as
 * the image delegate: an optional send time decided by ChatCommon.isShowTime, an avatar with a
 * default drawable, and a name cut to 10 characters for chat type 200. The text body is then shown
 * with its web URLs turned into links. Header taps, header long presses and long presses on the
 * text go to the listeners given through the setters.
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
import com.dravenex.kejibeidou.inter.HeaderLongClickListener;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class ChatReceiveMarkDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    /**
     * convert's position indexes this list when the time check runs, so it should match what the
     * adapter shows.
     */
    private List<TCMessage> datas;
    private HeaderClickListener listener;
    private ChatItemLongClickListener itemLongClickListener;
    private HeaderLongClickListener headerLongClickListener;

    public ChatReceiveMarkDelegate(Context context, List<TCMessage> datas){
        this.context = context;
        this.datas = datas;
    }
    public void setHeaderClickListener(HeaderClickListener listener){
        this.listener = listener;
    }
    public void setChatItemLongClickListener(ChatItemLongClickListener itemLongClickListener){
        this.itemLongClickListener = itemLongClickListener;
    }
    public void setHeaderLongClickListener(HeaderLongClickListener headerLongClickListener){
        this.headerLongClickListener = headerLongClickListener;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_chat_left_text;
    }

    @Override
    public boolean isForViewType(TCMessage item, int position) {
        return !ChatCommon.isNotify(item) &&!item.getFromId().equals(ChatCommon.getUid(context))&&item.getMessageType() == 7;//系统消息和自己的消息不显示广播消息
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage,final int position) {
        TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        ImageView imgHeader = holder.getView(R.id.img_chat_head);
        TextView tvName = holder.getView(R.id.tv_chat_name);
        TextView tvContent = holder.getView(R.id.tv_chat_talk_txt_msg_info);

        // The time view is set to VISIBLE or GONE on every bind, since recycled rows would
        // otherwise keep the previous message's state.
        boolean isShowTime = ChatCommon.isShowTime(datas,position);
        if (isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader,R.drawable.img_default_header,R.drawable.img_default_header);
        }
        // For chat type 200, a 15-character name keeps its first 10 characters followed by three
        // dots. Shorter names are shown as they are.
        if (tcMessage.getChatType()== 200){
            tvName.setVisibility(View.VISIBLE);
            String name = tcMessage.getFromName();
            if (name.length()>10){
                name= name.substring(0,10)+"...";
            }
            tvName.setText(name);
        }else {
            tvName.setVisibility(View.GONE);
        }
        // A message without a text body shows an empty string, which also clears text left by a
        // recycled row.
        tvContent.setText(tcMessage.getTextMessageBody()==null?"":tcMessage.getTextMessageBody().getContent());
        // Linkify scans the text already in the view, so it must run after setText. Only web URLs
        // become links, and other patterns stay plain.
        Linkify.addLinks(tvContent, Linkify.WEB_URLS);
        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });
        imgHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press for every chat type, but the sender is
                // reported only for type 200.
                if (tcMessage.getChatType()==200){
                    headerLongClickListener.onHeaderLongClick(tcMessage.getFromId(),tcMessage.getFromName());
                }
                return true;
            }
        });
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position captured at bind time is handed to the item long-click listener,
                // which must be set before the text is long-pressed.
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }
}
