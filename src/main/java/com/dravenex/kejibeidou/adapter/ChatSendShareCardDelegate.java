/*
 * Renders a chat-list row for a share message (type 100) sent by the current user whose parsed
 * share type counts as a card. convert reads share id, title, content, picture and type from the
 * message's from-extend map to fill the card, and sets the send-state spinner and resend icon.
 * Avatar taps, card taps, long presses and confirmed resends are forwarded to listeners given
 * through setters, which the handlers call directly. The shared message list decides the time
 * label, and share-type parsing comes from ChatReceiveShareOtherDelegate.parseType, so both
 * delegates classify a share the same way.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.inter.ChatItemClickListener;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class ChatSendShareCardDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    private HeaderClickListener listener;// 头像点击事件监听器
    private MessageResendClickListener resendListener;// 消息重发事件监听器
    private ChatItemClickListener itemClickListener;
    private ChatItemLongClickListener itemLongClickListener;
    // 填充数据
    private List<TCMessage> datas;


    /**
     * Keeps the adapter's list reference so positions in convert match the shared data.
     */
    public ChatSendShareCardDelegate(Context context, List<TCMessage> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setHeaderClickListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    public void setResendClickListener(MessageResendClickListener resendListener) {
        this.resendListener = resendListener;
    }

    public void setChatItemClickListener(ChatItemClickListener itemClickListener) {
        this.itemClickListener =  itemClickListener;
    }
    public void setChatItemLongClickListener(ChatItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener =  itemLongClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_chat_right_share_card;
    }

    /**
     * All four tests must hold; the card test runs last, after the sender and type 100 checks.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        // 如果不为通知消息、并且发送者是自己、并且为分享类型、且为名片分享，布局显示
        if (!ChatCommon.isNotify(item) && item.getFromId().equals(ChatCommon.getUid(context))
                && item.getMessageType() == 100
                && ShareEntity.isCard(ChatReceiveShareOtherDelegate.parseType(item)))
            return true;
        else return false;
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        ImageView imgHeader = holder.getView(R.id.img_chat_head);
        TextView tvName = holder.getView(R.id.tv_chat_name);
        RelativeLayout rlContent = holder.getView(R.id.rl_chat_msg_info);
        TextView tvTitle = holder.getView(R.id.tv_chat_share_title);
        ImageView imgLogo = holder.getView(R.id.img_chat_share_logo);
        TextView tvContent = holder.getView(R.id.tv_chat_share_content);
        TextView tvType = holder.getView(R.id.tv_chat_share_type);
        ProgressBar pbSendProgress = holder.getView(R.id.pb_chat_send_progress);
        final ImageView imgResend = holder.getView(R.id.img_chat_msg_resend);

        // 是否显示时间
        boolean isShowTime = ChatCommon.isShowTime(datas, position);
        // Visibility is set on both branches because rows are recycled.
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

        //名称（群聊时显示）
        if (tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String fromName = tcMessage.getFromName();
            // Names longer than 10 characters become the first 10 plus "...", e.g. 15 characters
            // are shown as 13.
            if (fromName.length() > 10) {
                fromName = fromName.substring(0, 10) + "...";
            }
            tvName.setText(fromName);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // The card is filled only when the map has entries and shareid is non-empty; otherwise
        // title, content, type label and logo are not set in this bind.
        if (!tcMessage.getFromExtendMap().isEmpty()) {
            String shareId = tcMessage.getFromExtendMap().get("shareid");
            String shareTitle = tcMessage.getFromExtendMap().get("sharetitle");
            String shareContent = tcMessage.getFromExtendMap().get("sharecontent");
            String sharePic = tcMessage.getFromExtendMap().get("sharepic");
            // The type arrives as a decimal string and is compared with ShareEntity.TYPE ordinals;
            // SHARE_USER and SHARE_CARD share the user label.
            int shareType = Integer.valueOf(tcMessage.getFromExtendMap().get("type"));
            if (!TextUtils.isEmpty(shareId)) {
                if (shareType == ShareEntity.TYPE.SHARE_USER.ordinal()
                        || shareType == ShareEntity.TYPE.SHARE_CARD.ordinal()) {
                    tvType.setText(context.getString(R.string.share_user));
                } else if (shareType == ShareEntity.TYPE.SHARE_Enterprise.ordinal()) {
                    tvType.setText(context.getString(R.string.share_enterprise));
                }
                tvTitle.setText(shareTitle);
                tvContent.setText(shareContent);
                // The default share logo is used for both fallback images while sharepic loads.
                ImageLoader.getInstance().display(context, sharePic, imgLogo,
                        R.drawable.img_default_share_logo, R.drawable.img_default_share_logo);
            }
        }

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });


        // A tap on the card reports only the row position; the listener looks the message up
        // itself.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onChatItemClick(position);
            }
        });
        // 发送中进度，默认隐藏
        if (2 == tcMessage.getSendState()) {
            pbSendProgress.setVisibility(View.VISIBLE);
        } else {
            pbSendProgress.setVisibility(View.GONE);
        }
        // 重发，默认隐藏
        if (tcMessage.getSendState() == 0) {
            imgResend.setVisibility(View.VISIBLE);
        } else {
            imgResend.setVisibility(View.GONE);
        }
        // Resend asks for confirmation first; confirm passes the message and the position captured
        // at bind time, cancel runs an empty handler.
        imgResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmccAlertDialog(context).builder()
                        .setMsg(context.getString(R.string.sure_to_resend_message))
                        .setPositiveButton(context.getString(R.string.str_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resendListener.onResendClick(tcMessage, position);
                            }
                        }).setNegativeButton(context.getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

        // Returning true consumes the long press, so the card's tap handler is not fired as well.
        rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }
}
