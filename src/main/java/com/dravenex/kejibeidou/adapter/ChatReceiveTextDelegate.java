/*
 * Renders a received plain-text message row: a time header, the avatar, the sender name for chat
 * type 200, and the message text. Emoji codes in the text are passed through EmojiUtil, and web
 * URLs are made clickable. Avatar click, avatar long press and bubble long press are forwarded to
 * listeners, which must be set before any row is touched.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.HeaderLongClickListener;
import com.dravenex.kejibeidou.utils.EmojiUtil;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class   ChatReceiveTextDelegate implements ItemViewDelegate<TCMessage> {

    private Context  context;
    /**
     * Shared with the adapter; isShowTime reads it by row position.
     */
    private List<TCMessage> datas;
    private HeaderClickListener       listener;
    private ChatItemLongClickListener itemLongClickListener;
    private HeaderLongClickListener   headerLongClickListener;



    /**
     * Listeners are not set here; each has its own setter.
     */
    public ChatReceiveTextDelegate(Context context, List<TCMessage> datas){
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
        // Layout for a received (left-side) text row.
        return R.layout.item_list_chat_left_text;
    }

    /**
     * Accepts only non-notification messages of type 1 whose sender id differs from the current
     * user's id.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        return !ChatCommon.isNotify(item) && !item.getFromId().equals(ChatCommon.getUid(context)) && item.getMessageType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        final TextView   tvTime = (TextView) holder.getView(R.id.tv_chat_talk_time);
        ImageView       imgHeader = (ImageView) holder.getView(R.id.img_chat_head);
        TextView            tvName = (TextView) holder.getView(R.id.tv_chat_name);
        RelativeLayout    rlContent = (RelativeLayout) holder.getView(R.id.rl_chat_msg_info);
        TextView        tvContent = (TextView) holder.getView(R.id.tv_chat_talk_txt_msg_info);

        // Whether the time header shows depends on this row's position in datas.
        boolean isShowTime = ChatCommon.isShowTime(datas, position);
        if(isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // An empty avatar URL loads the default drawable. Otherwise the URL is loaded with it as
        // placeholder and error image.
        if(TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, Integer.valueOf(R.drawable.img_default_header), imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader, R.drawable.img_default_header, R.drawable.img_default_header);
        }

        // Only chat type 200 shows the name. Names over 10 characters become their first 10 plus
        // "...".
        if(tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String fromName = tcMessage.getFromName();
            if(fromName.length() > 10) {
                fromName = fromName.substring(0, 10) + "...";
            }
            tvName.setText(fromName);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // The pattern matches "emoji_" followed by zero to three digits, for example "emoji_12" or
        // "emoji_7". EmojiUtil converts those matches in the body text.
        tvContent.setText(EmojiUtil.getExpressionString(context, tcMessage.getTextMessageBody().getContent(), "emoji_[\\d]{0,3}"));
        // Runs after setText because Linkify adds URL spans to the text already in the view. Text
        // set afterwards would drop them.
        Linkify.addLinks(tvContent, Linkify.WEB_URLS);

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the sender id to the listener from setHeaderClickListener.
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });

        imgHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Forwards only for chat type 200, but always consumes the long press so the
                // avatar click does not also fire.
                if(tcMessage.getChatType() == 200) {
                    headerLongClickListener.onHeaderLongClick(tcMessage.getFromId(), tcMessage.getFromName());
                }
                return true;
            }

        });

        // The bubble has only a long-press handler here, and it uses the position captured when
        // the row was bound.
        rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }
}
