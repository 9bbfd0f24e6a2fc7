/*
 * Binds a notification row in the chat list for messages that ChatCommon marks as notify, showing
 * the text body and an optional time label.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

/**
 * chat notify message row
 */

public class ChatNotifyDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    private List<TCMessage> datas;

    public ChatNotifyDelegate(Context context, List<TCMessage> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_chat_notify;
    }

    @Override
    public boolean isForViewType(TCMessage item, int position) {
        return ChatCommon.isNotify(item);
    }

    @Override
    public void convert(ViewHolder holder, TCMessage tcMessage, int position) {
        TextView tvTime=holder.getView(R.id.tv_chat_talk_time);
        TextView tvNotify=holder.getView(R.id.tv_chat_group_notify_message);
        // Whether the time shows depends on the shared message list and this position, as
        // ChatCommon.isShowTime decides; otherwise the label is hidden explicitly because row
        // views are reused.
        boolean isShowTime=ChatCommon.isShowTime(datas,position);
        if (isShowTime){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        }else {
            tvTime.setVisibility(View.GONE);
        }
        // Requires the notify message to have a text body, whose content becomes the row text.
        tvNotify.setText(tcMessage.getTextMessageBody().getContent());
    }
}
