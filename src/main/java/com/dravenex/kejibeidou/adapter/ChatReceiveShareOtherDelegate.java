/*
 * Renders a chat-list row for a type-100 share message received from another user, except shares
 * that ShareEntity.isCard accepts, and forwards taps on it to listeners. The list adapter calls
 * isForViewType to choose this delegate, then convert with a possibly recycled holder. convert
 * fills the time header, avatar, optional sender name, and the share's type label, title, summary
 * and logo from the message's extend map. The delegate reads the same message list the adapter
 * shows, so the time header can be decided by position. All four listeners must be set before a
 * row is tapped, because the handlers call them directly.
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

public class ChatReceiveShareOtherDelegate implements ItemViewDelegate<TCMessage> {

    /**
     * Used for the current user id, string resources and image loading.
     */
    private Context  context;
    /**
     * Must be the same list the adapter binds, because isShowTime indexes it with the row
     * position.
     */
    private List<TCMessage> datas;
    private HeaderClickListener       listener;
    private ChatItemClickListener     itemClickListener;
    private ChatItemLongClickListener itemLongClickListener;
    private HeaderLongClickListener   headerLongClickListener;



    /**
     * Listeners are not set here; each has its own setter.
     */
    public ChatReceiveShareOtherDelegate(Context context, List<TCMessage> datas){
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
        // Layout for a received (left-side) share row.
        return R.layout.item_list_chat_left_share_other;
    }

    /**
     * Accepts only messages that are not notifications, whose sender id differs from the current
     * user's id, whose message type is 100, and whose parsed share type is not a card.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        // A missing or non-integer "type" entry is treated as a non-card share.
        return !ChatCommon.isNotify(item) && !item.getFromId().equals(ChatCommon.getUid(context)) && item.getMessageType() == 100 && !ShareEntity.isCard(parseType(item));
    }

    /** The share's "type" from the extend map, or -1 when it is missing or not an integer. */
    static int parseType(TCMessage message) {
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so both cases land in the catch. For example, "3" gives 3, but " 3" with a space gives
        // -1 because parseInt does not trim.
        try {
            return Integer.parseInt(message.getFromExtendMap().get("type"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Each branch below sets both the shown and the hidden state, because the holder's views may
     * still carry another message's values.
     */
    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        final TextView      tvTime = (TextView) holder.getView(R.id.tv_chat_talk_time);
        ImageView       imgHeader = (ImageView) holder.getView(R.id.img_chat_head);
        TextView            tvName = (TextView) holder.getView(R.id.tv_chat_name);
        RelativeLayout    rlContent = (RelativeLayout) holder.getView(R.id.rl_chat_msg_info);
        TextView          tvTitle  = (TextView)holder.getView(R.id.tv_chat_share_title);
        ImageView         imgLogo  = (ImageView)holder.getView(R.id.img_chat_share_logo);
        TextView          tvContent  = (TextView)holder.getView(R.id.tv_chat_share_content);
        TextView          tvType = (TextView)holder.getView(R.id.tv_chat_share_type);

        // The decision depends on the row's position in datas, not on this message alone.
        boolean isShowTime = ChatCommon.isShowTime(datas, position);
        if(isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // A null or empty avatar URL loads the default drawable directly. Otherwise the URL is
        // loaded with that drawable as both placeholder and error image.
        if(TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, Integer.valueOf(R.drawable.img_default_header), imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader, R.drawable.img_default_header, R.drawable.img_default_header);
        }

        // Only chat type 200 shows the sender's name. For every other type the name view is
        // hidden.
        if(tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String fromName = tcMessage.getFromName();
            // Names longer than 10 characters are cut to their first 10 and get "..." appended, so
            // a 12-character name is shown as 13 characters.
            if(fromName.length() > 10) {
                fromName = fromName.substring(0, 10) + "...";
            }
            tvName.setText(fromName);
        } else {
            tvName.setVisibility(View.GONE);
        }
        // Share views are filled only when the extend map is non-empty and shareid is non-empty.
        // Otherwise the type label, title, content and logo are left untouched.
        if(!tcMessage.getFromExtendMap().isEmpty()){

            String shareId      = tcMessage.getFromExtendMap().get("shareid");
            String shareTitle   = tcMessage.getFromExtendMap().get("sharetitle");
            String shareContent = tcMessage.getFromExtendMap().get("sharecontent");
            String sharePic     = tcMessage.getFromExtendMap().get("sharepic");
            int type            =  parseType(tcMessage);
            if(!TextUtils.isEmpty(shareId)){
                // The parsed number is compared with enum ordinals, so reordering ShareEntity.TYPE
                // changes which label a given number shows. A number with no match, including -1,
                // leaves the label as it was.
                if(type == ShareEntity.TYPE.SHARE_ADVISORY.ordinal()){
                    tvType.setText(context.getString(R.string.share_advisory));
                }else if(type == ShareEntity.TYPE.SHARE_PROJECT.ordinal()){
                    tvType.setText(context.getString(R.string.share_project));
                }else if(type == ShareEntity.TYPE.SHARE_PAPER.ordinal()){
                    tvType.setText(context.getString(R.string.share_paper));
                }else if(type == ShareEntity.TYPE.SHARE_PATENT.ordinal()){
                    tvType.setText(context.getString(R.string.share_patent));
                }else if(type == ShareEntity.TYPE.SHARE_STORY.ordinal()){
                    tvType.setText(context.getString(R.string.share_story));
                }else if(type == ShareEntity.TYPE.SHARE_ACTIVITION.ordinal()){
                    tvType.setText(context.getString(R.string.share_activition));
                }else if(type == ShareEntity.TYPE.SHARE_PRODUCT.ordinal()){
                    tvType.setText(context.getString(R.string.share_product));
                }else if(type == ShareEntity.TYPE.SHARE_REPORT.ordinal()){
                    tvType.setText(context.getString(R.string.share_report));
                }else if(type == ShareEntity.TYPE.SHARE_DEMAND.ordinal()){
                    tvType.setText(context.getString(R.string.share_demand));
                }
                tvTitle.setText(shareTitle);
                tvContent.setText(shareContent);
                // The default share logo serves as both placeholder and error image for sharePic.
                ImageLoader.getInstance().display(context,sharePic, imgLogo,R.drawable.img_default_share_logo, R.drawable.img_default_share_logo);
            }
        }


        // Uses the listener from setHeaderClickListener and passes the sender id.
        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });

        imgHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Forwards only for chat type 200. The long press is consumed in every case, so
                // the avatar's click does not also fire.
                if(tcMessage.getChatType() == 200) {
                    headerLongClickListener.onHeaderLongClick(tcMessage.getFromId(), tcMessage.getFromName());
                }
                return true;
            }

        });

        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. Rebinding a recycled row replaces this
                // handler.
                itemClickListener.onChatItemClick(position);
            }
        });

        rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the content's click handler does not
                // also run.
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }
}
