/*
 * Renders a chat-list row for an image message sent by the current user, as one delegate of a
 * multi-type list adapter. The adapter calls isForViewType to pick this delegate, inflates
 * getItemViewLayoutId, then calls convert, which fills the time label, avatar, group-chat name,
 * thumbnail and send-state widgets. The message list given to the constructor is shared with the
 * adapter; it is read to decide the time label and, when the thumbnail is tapped, to gather every
 * large-image URL so the preview opens on the tapped picture. The click handlers call the
 * listeners from the setters directly, so each one a row can fire is expected to be set before
 * rows are tapped.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.ui.common.imageshow.ImagePreviewActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ChatSendImageDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    private HeaderClickListener listener;// 头像点击事件监听器
    private MessageResendClickListener resendListener;// 重发点击事件监听器
    private ChatItemLongClickListener itemLongClickListener;
    // 填充数据
    private List<TCMessage> datas;


    /**
     * Keeps the caller's list reference, so messages added to it later are seen by convert and
     * acquireIMImgs through the same positions the adapter uses.
     */
    public ChatSendImageDelegate(Context context, List<TCMessage> datas) {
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
        return R.layout.item_list_chat_right_image;
    }

    /**
     * All three tests must pass: not a notification, sender id equal to the uid ChatCommon returns
     * for this context, and message type 2.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        // 如果不为通知消息、并且发送者是自己、并且类型为图片，布局显示
        if (!ChatCommon.isNotify(item) && item.getFromId().equals(ChatCommon.getUid(context))
                && item.getMessageType() == 2)
            return true;
        else return false;
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        LogUtils.i("state is " + tcMessage.getSendState());
        TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        ImageView imgHeader = holder.getView(R.id.img_chat_head);
        TextView tvName = holder.getView(R.id.tv_chat_name);
        ImageView imgContent = holder.getView(R.id.img_chat_talk_img_msg_info);
        ProgressBar pbSendProgress = holder.getView(R.id.pb_chat_send_progress);
        final ImageView imgResend = holder.getView(R.id.img_chat_msg_resend);

        // 是否显示时间
        boolean isShowTime = ChatCommon.isShowTime(datas, position);
        // ChatCommon.isShowTime decides from the shared list and this row's position; GONE rather
        // than INVISIBLE, so a hidden label takes no space.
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

        // 名称（群聊时显示）
        if (tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String fromName = tcMessage.getFromName();
            // Names longer than 10 characters keep the first 10 plus "...", so a 14-character name
            // is shown as 13 characters.
            if (fromName.length() > 10) {
                fromName = fromName.substring(0, 10) + "...";
            }
            tvName.setText(fromName);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // The bubble shows the small-image URL with corner radius 15; the large URL is used only
        // for the preview.
        ImageLoader.getInstance().displayRoundCorner(context, tcMessage.getImageMessageBody().getImageUrlS(), 15, imgContent);


        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a large-image URL the tap does nothing.
                if (!TextUtils.isEmpty(tcMessage.getImageMessageBody().getImageUrlL())) {
                    List<String> imgs = new ArrayList<>();
                    // imgs gets every large URL in the chat and index is the tapped one's slot,
                    // e.g. three image messages with the tapped one second gives index 1.
                    int index = acquireIMImgs(tcMessage.getImageMessageBody().getImageUrlL(), imgs);
                    String[] toBeStored = new String[imgs.size()];
                    showImagePrivew(context, index, imgs.toArray(toBeStored), false);
                }
            }
        });

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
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

        // 重发点击事件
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

        // Returning true consumes the long press, so the thumbnail's click handler does not also
        // open the preview.
        imgContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * 获取即时聊天消息中的所有大图地址，返回指定图片在其中的位置
     */
    private int acquireIMImgs(String imageUrl, List<String> imgs) {
        // Walks the whole list in order, skipping null entries, messages not of type 2 and null
        // large URLs; count is the slot the next URL takes in imgs. If the URL occurs more than
        // once the last match wins, if it never matches 0 is returned, and a null list leaves imgs
        // empty with 0.
        int index = 0;
        int count = 0;
        if (datas != null) {
            for (TCMessage tc : datas) {
                if (tc != null && tc.getMessageType() == 2) {
                    String url = tc.getImageMessageBody().getImageUrlL();
                    if (url != null) {
                        if (url.equals(imageUrl)) {
                            index = count;
                        }
                        imgs.add(url);
                        count++;
                    }
                }
            }
        }
        return index;
    }

    /**
     * 展示预览图片
     */
    public void showImagePrivew(Context context, int index, String[] images, boolean isShowTitle) {
        // The URL array and start index travel as intent extras, while isShowTitle goes through a
        // static field on ImagePreviewActivity, set before startActivity so the started activity
        // can read it.
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("bundle_key_images", images);
        intent.putExtra("bundle_key_index", index);
        ImagePreviewActivity.isShowTitle = isShowTitle;
        context.startActivity(intent);
    }

}
