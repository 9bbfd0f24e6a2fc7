/*
 * Binds a received share card. It takes messages that are not notifications, not from the current
 * user, of message type 100, and whose type, as read by ChatReceiveShareOtherDelegate.parseType,
 * passes ShareEntity.isCard. convert sets the time, avatar and chat-type-200 name in the same way
 * as the other receive delegates. It then reads the share fields from the message's from-extend
 * map to fill the title, content, logo and a type label. Taps and long presses on the card body
 * report the bound position to itemClickListener and itemLongClickListener, and header events go
 * to their own listeners. All four listeners are set through setters after construction.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.inter.ChatItemClickListener;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.HeaderLongClickListener;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class ChatReceiveShareCardDelegate implements ItemViewDelegate<TCMessage> {

    private Context context;
    private List<TCMessage> datas;
    private HeaderClickListener listener;
    /**
     * Receives taps on the whole card body. It must be set before a card is tapped, since the
     * click handler calls it directly.
     */
    private ChatItemClickListener itemClickListener;
    private ChatItemLongClickListener itemLongClickListener;
    private HeaderLongClickListener headerLongClickListener;

    public ChatReceiveShareCardDelegate(Context context, List<TCMessage> datas){
        this.context = context;
        this.datas = datas;
    }

    public void setHeaderClickListener(HeaderClickListener listener){
        this.listener = listener;
    }
    public void setChatItemClickListener(ChatItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public void setChatItemLongClickListener(ChatItemLongClickListener itemLongClickListener){
        this.itemLongClickListener = itemLongClickListener;
    }
    public void setHeaderLongClickListener(HeaderLongClickListener headerLongClickListener){
        this.headerLongClickListener = headerLongClickListener;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_chat_left_share_card;
    }



    /**
     * The && chain short-circuits, so parseType and isCard run only for type-100 messages from
     * other users that are not notifications.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        // A missing or non-integer "type" value is not a card.
        return !ChatCommon.isNotify(item) &&!item.getFromId().equals(ChatCommon.getUid(context))
                &&item.getMessageType() == 100
                && ShareEntity.isCard(ChatReceiveShareOtherDelegate.parseType(item));//系统消息和自己的消息不显示广播消息
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage,final int position) {
        TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        ImageView imgHeader = holder.getView(R.id.img_chat_head);
        TextView tvName = holder.getView(R.id.tv_chat_name);
        RelativeLayout rlContent = holder.getView(R.id.rl_chat_msg_info);
        TextView tvTitle = holder.getView(R.id.tv_chat_share_title);
        ImageView imgLogo = holder.getView(R.id.img_chat_share_logo);
        TextView tvContent = holder.getView(R.id.tv_chat_share_content);
        TextView tvType = holder.getView(R.id.tv_chat_share_type);


        // Visibility is set in both branches so a recycled row never shows a stale time.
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
        // Names longer than 10 characters keep their first 10 characters plus "...". This is shown
        // only for chat type 200.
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
        // When the extend map is empty, the title, content, logo and type label are not touched in
        // this bind.
        if (!tcMessage.getFromExtendMap().isEmpty()){
            String id = tcMessage.getFromExtendMap().get("shareid");
            String title = tcMessage.getFromExtendMap().get("sharetitle");
            String content = tcMessage.getFromExtendMap().get("sharecontent");
            String logo = tcMessage.getFromExtendMap().get("sharepic");
            // The stored "type" is compared with ShareEntity.TYPE ordinals, so its numbers follow
            // the order in which the enum constants are declared.
            int type = Integer.valueOf(tcMessage.getFromExtendMap().get("type"));
            // A card without a shareid leaves its views unfilled, even if other share fields are
            // present.
            if (!TextUtils.isEmpty(id)){
                // User shares and card shares both get the share_user label, and enterprise shares
                // get share_enterprise. Any other type leaves the label text as it was.
                if (type== ShareEntity.TYPE.SHARE_USER.ordinal() || type==ShareEntity.TYPE.SHARE_CARD.ordinal()){
                    tvType.setText(context.getString(R.string.share_user));
                }else {
                    if (type==ShareEntity.TYPE.SHARE_Enterprise.ordinal()){
                        tvType.setText(context.getString(R.string.share_enterprise));
                    }
                }
                tvTitle.setText(title);
                tvContent.setText(content);
                // The default share logo serves as both the placeholder and the error image for
                // the card logo.
                ImageLoader.getInstance().display(context, logo, imgLogo, R.drawable.img_default_share_logo, R.drawable.img_default_share_logo);
            }
        }

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });
        imgHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tcMessage.getChatType()==200){
                    headerLongClickListener.onHeaderLongClick(tcMessage.getFromId(),tcMessage.getFromName());
                }
                return true;
            }
        });
        // The whole card layout is the click target. It reports only the position, leaving the
        // listener to look up the message and act on it.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onChatItemClick(position);
            }
        });
        // The long press on the card is consumed so it does not also trigger the card click.
        rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }
}
