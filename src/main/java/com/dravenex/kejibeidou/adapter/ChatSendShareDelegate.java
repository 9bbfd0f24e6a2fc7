/*
 * Draws a share-card message sent by the local user in a chat list. It binds time, head, name and
 * share card the same way as ChatReceiveShareDelegate and adds send-state feedback. isForViewType
 * picks messages of type 100 whose sender id equals the local user id, and convert binds each row.
 * The send state drives a progress spinner and a resend icon; tapping the icon asks for
 * confirmation, then hands the message and its position to the resend listener. The header, resend
 * and long-click listeners must be set through the setters before the rows can be tapped.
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
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

/**
 * 功能介绍：发送分享项目的公用代理
 */
public class ChatSendShareDelegate implements ItemViewDelegate<TCMessage> {
    /** 设置头像的点击监听 */
    private HeaderClickListener listener;
    /** 设置重新发送点击监听 */
    private MessageResendClickListener resendListener;
    /**
     * Receives the row position when the message body is long-pressed.
     */
    private ChatItemLongClickListener itemLongClickListener;
    /** 上下文对象 */
    private Context context;
    /** 列表集合对象 */
    private List<TCMessage> datas;

    /**
     * datas must be the list the adapter shows, since ChatCommon.isShowTime looks up the row by
     * position in it.
     */
    public ChatSendShareDelegate(Context context, List<TCMessage> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setHeaderClickListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    public void setResendClickListener(MessageResendClickListener resendListener) {
        this.resendListener = resendListener;
    }

    public void setChatItemLongClickListener(ChatItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_chat_right_share;
    }

    @Override
    public boolean isForViewType(TCMessage item, int position) {
        // This is the exact complement of the receive delegate's sender test, so each ordinary
        // type-100 message is claimed by exactly one of the two delegates.
        return !ChatCommon.isNotify(item)
                && item.getFromId().equals(ChatCommon.getUid(context))
                && item.getMessageType() == 100;
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        // 发送时间
        final TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        // 用户头像
        final ImageView imgHeader = holder.getView(R.id.img_chat_head);
        // 用户昵称
        final TextView tvName = holder.getView(R.id.tv_chat_name);
        // 消息内容
        final RelativeLayout rlContent = holder.getView(R.id.rl_chat_msg_info);
        // 分享项目内容
        final TextView tvTitle = holder.getView(R.id.tv_chat_share_title);
        final ImageView imgLogo = holder.getView(R.id.img_chat_share_logo);
        final TextView tvContent = holder.getView(R.id.tv_chat_share_content);
        // 发送进度
        final ProgressBar pbSendProgress = holder.getView(R.id.pb_chat_send_progress);
        final ImageView imgResend = holder.getView(R.id.img_chat_msg_resend);

        //判断当前数据的发送时间是否要显示
        final boolean isShowTime = ChatCommon.isShowTime(datas, position);
        if (isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        //加载网络图片
        if (TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader);
        }
        // 如果为群聊，则显示用户姓名,群聊用户名字不能超过10个字
        if (tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String name = tcMessage.getFromName();
            // In group chats (type 200), names over 10 chars are shortened: 12 chars become the
            // first 10 plus "...".
            if (name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }
            tvName.setText(name);
        } else {
            tvName.setVisibility(View.GONE);
        }
        //显示分享数据信息
        if (!tcMessage.getFromExtendMap().isEmpty()) {
            String shareId = tcMessage.getFromExtendMap().get("shareid");
            String shareTitle = tcMessage.getFromExtendMap().get("sharetitle");
            String shareContent = tcMessage.getFromExtendMap().get("sharecontent");
            String sharePic = tcMessage.getFromExtendMap().get("sharepic");
            // Integer.valueOf needs the "type" entry to be a decimal integer and throws
            // NumberFormatException otherwise, aborting this row's bind.
            int shareType = Integer.valueOf(tcMessage.getFromExtendMap().get("type"));

            if (!TextUtils.isEmpty(shareId)) {
                // Labels follow ShareEntity.TYPE ordinals: project, paper and patent use the
                // project label, while user and card use the user label. Reordering the enum
                // changes this mapping.
                if (shareType == ShareEntity.TYPE.SHARE_ADVISORY.ordinal()) {
                    //资讯
                    tvTitle.setText(context.getString(R.string.share_news));
                } else if (shareType == ShareEntity.TYPE.SHARE_PROJECT.ordinal() ||
                        shareType == ShareEntity.TYPE.SHARE_PAPER.ordinal() ||
                        shareType == ShareEntity.TYPE.SHARE_PATENT.ordinal()) {
                    //项目
                    tvTitle.setText(context.getString(R.string.share_project));
                } else if (shareType == ShareEntity.TYPE.SHARE_USER.ordinal()){
                    //用户
                    tvTitle.setText(context.getString(R.string.share_user));
                }else if (shareType == ShareEntity.TYPE.SHARE_CARD.ordinal()){
                    //用户名片
                    tvTitle.setText(context.getString(R.string.share_user));
                }
                tvContent.setText(shareTitle);
                // 为空和字符串为“null”
                if (!TextUtils.isEmpty(sharePic) && !sharePic.equals("null")) {
                    ImageLoader.getInstance().display(context, sharePic, imgLogo);
                } else {
                    ImageLoader.getInstance().display(context, R.drawable.img_default_share_logo, imgLogo);
                }
            }
        }

        /** 头像点击事件 */
        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the header listener directly, so setHeaderClickListener must run before a
                // head can be tapped.
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });
       rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a shared user card reacts to a tap on the body; it passes the card's
                // shareid to the header callback, so it is handled like a tap on that user's head.
                int shareType = Integer.valueOf(tcMessage.getFromExtendMap().get("type"));
                if (shareType == ShareEntity.TYPE.SHARE_CARD.ordinal()){
                    listener.onHeaderClick(tcMessage.getFromExtendMap().get("shareid"));
                }
            }
        });

        //发送进度
        if (2 == tcMessage.getSendState()) {//发送中
            pbSendProgress.setVisibility(View.VISIBLE);
        } else {
            pbSendProgress.setVisibility(View.GONE);
        }

        //发送失败
        if (tcMessage.getSendState() == 0) {
            imgResend.setVisibility(View.VISIBLE);
        } else {
            imgResend.setVisibility(View.GONE);
        }
        /** 重新发送消息的点击事件 */
        imgResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend happens only after the dialog is confirmed; cancel has an empty
                // handler and sends nothing. position is the row index captured at bind time.
                new EmccAlertDialog(context)
                        .builder()
                        .setMsg(context.getString(R.string.sure_to_resend_message))
                        .setPositiveButton(context.getString(R.string.str_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resendListener.onResendClick(tcMessage, position);
                            }
                        }).setNegativeButton(context.getString(R.string.str_cancel)
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

            }
        });

        /** 内容项的长按事件 */
        rlContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the body's click handler does not
                // also fire.
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }

}
