/*
 * Provides the fallback row for chat messages that no other message delegate handles, drawn with
 * an empty layout and no data bound.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

/**
 * chat other type concrete page
 */

public class ChatOtherDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    private List<TCMessage> datas;

    public ChatOtherDelegate(Context context, List<TCMessage> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        // Because convert binds nothing, the row looks the same for any message this delegate
        // claims.
        return R.layout.item_list_chat_empty;
    }

    // Matches any non-notify message whose type is not handled by another delegate
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        return !ChatCommon.isNotify(item) && item.getMessageType() != 1 &&
                item.getMessageType() != 2 &&
                item.getMessageType() != 3 &&
                item.getMessageType() != 4 &&
                item.getMessageType() != 5 &&
                item.getMessageType() != 6 &&
                item.getMessageType() != 7 &&
                item.getMessageType() != 100;
    }

    /**
     * There is nothing to bind: the layout is used as is for each unhandled message. Adding a new
     * message type therefore means adding its own delegate and excluding its type from
     * isForViewType above.
     */
    @Override
    public void convert(ViewHolder holder, TCMessage tcMessage, int position) {

    }
}
