/*
 * Renders chat-session search results inside a multi-type list: the session name, the session's
 * message text with the current search term highlighted, and an avatar whose default depends on
 * whether the session is a group chat. The search term is read from a shared StringBuilder at bind
 * time, so whoever holds that builder can change the query and the next bind shows the new
 * highlight.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class AddressBookChatMessageDelegate implements ItemViewDelegate<Object> {

    private Context context;
    private List<Object> datas;
    /**
     * Held by reference and read on every bind; this delegate never modifies it.
     */
    private StringBuilder searchStr;

    public AddressBookChatMessageDelegate(Context context, List<Object> datas, StringBuilder searchStr) {
        this.context = context;
        this.datas = datas;
        this.searchStr = searchStr;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_search_chat_message_list;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Claims only TCSession items, leaving other item types in the same list to the other
        // delegates.
        return item instanceof TCSession;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (o instanceof TCSession) {
            TCSession mSession = (TCSession) o;
            ImageView iv = holder.getView(R.id.iv_item_list_search_chat_message_img);
            TextView tvName = holder.getView(R.id.tv_item_list_search_chat_message_name);
            TextView tvInfo = holder.getView(R.id.tv_item_list_search_chat_message_info);
            tvName.setText(mSession.getSessionName());

            String content = mSession.getTCMessage().getTextMessageBody().getContent();
            if (!TextUtils.isEmpty(content)) {
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color
                        .color_font_blue_a10));
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                // Only the first occurrence is highlighted; e.g. content "hello world" with search
                // "wor" gives index 6 and a span from 6 to 9. An empty search string matches at 0
                // and yields a zero-length span, so nothing is coloured.
                int index = content.indexOf(searchStr.toString());
                if (index != -1) {
                    builder.setSpan(span, index, searchStr.length() + index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvInfo.setText(builder);
                } else {
                    tvInfo.setText(content);
                }
            }
            // 200 为群聊会话
            if (mSession.getChatType() == 200) {
                // The same group default image is passed for both fallback arguments.
                ImageLoader.getInstance().display(context, mSession.getSessionHead(), iv, R.drawable.img_group_default_header, R.drawable.img_group_default_header);
            } else {
                ImageLoader.getInstance().display(context, mSession.getSessionHead(), iv, R.drawable.img_default_header, R.drawable.img_default_header);
            }
        }
    }
}
