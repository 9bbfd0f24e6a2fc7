/*
 * Binds a received image message in a chat list. isForViewType takes messages that are not
 * notifications, are not from the current user and have message type 2. convert fills the
 * left-side image layout. It shows the send time only where ChatCommon.isShowTime allows it, loads
 * the sender avatar and, for chat type 200, a shortened sender name, then shows the small image
 * with rounded corners. Tapping the image collects the large image URLs from the datas list
 * through acquireIMImgs and opens ImagePreviewActivity at the tapped one. Header taps and long
 * presses go to listeners supplied through the setters.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.HeaderLongClickListener;
import com.dravenex.kejibeidou.ui.common.imageshow.ImagePreviewActivity;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class ChatReceiveImageDelegate implements ItemViewDelegate<TCMessage> {
    private Context context;
    /**
     * convert's position is looked up in this list, and acquireIMImgs walks it, so it should be
     * the list the adapter is displaying.
     */
    private List<TCMessage> datas;
    /**
     * Must be set through setHeaderClickListener before a header is tapped, because the click
     * handler calls it directly.
     */
    private HeaderClickListener listener;
    private ChatItemLongClickListener itemLongClickListener;
    private HeaderLongClickListener headerLongClickListener;

    public ChatReceiveImageDelegate(Context context, List<TCMessage> datas){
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
        return R.layout.item_list_chat_left_image;
    }

    @Override
    public boolean isForViewType(TCMessage item, int position) {
        return !ChatCommon.isNotify(item) &&!item.getFromId().equals(ChatCommon.getUid(context))&& item.getMessageType() == 2;//系统消息和自己的消息不显示广播消息
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage,final int position) {
        TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
        ImageView imgHeader = holder.getView(R.id.img_chat_head);
        TextView tvName = holder.getView(R.id.tv_chat_name);
        ImageView imgContent = holder.getView(R.id.img_chat_talk_img_msg_info);

        // Both branches set visibility because list rows are recycled. Without the GONE branch, a
        // reused row would keep the time of an earlier message.
        boolean isShowTime = ChatCommon.isShowTime(datas,position);
        if (isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // A null or empty avatar URL shows the default header drawable. Otherwise the same
        // drawable is both the placeholder and the error image.
        if (TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader,R.drawable.img_default_header,R.drawable.img_default_header);
        }
        // Only chat type 200 shows the name. Names longer than 10 characters are cut to 10 plus
        // "...", so "abcdefghijkl" (12) becomes "abcdefghij...", while a name of exactly 10
        // characters is shown unchanged.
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

        // The row uses the small URL with a corner radius of 15, while the preview uses the large
        // URL.
        ImageLoader.getInstance().displayRoundCorner(context, tcMessage.getImageMessageBody().getImageUrlS(),  15, imgContent);
        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the large URL is null or empty, the tap does nothing.
                if(!TextUtils.isEmpty(tcMessage.getImageMessageBody().getImageUrlL())){
                    List<String> imgs = new ArrayList<String>();
                    int index = acquireIMImgs(tcMessage.getImageMessageBody().getImageUrlL(),imgs);
                    // Passing a presized array to toArray yields a String[] holding every
                    // collected URL in list order.
                    String[] toBeStored = new String[imgs.size()];
                    showImagePrivew(context,index,imgs.toArray(toBeStored),false);
                }
            }
        });
        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });
        imgHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed in every chat type, so no click follows it, but only
                // type 200 reports the sender.
                if (tcMessage.getChatType()==200){
                    headerLongClickListener.onHeaderLongClick(tcMessage.getFromId(),tcMessage.getFromName());
                }
                return true;
            }
        });
        imgContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // position is captured when the row is bound. Recycled views go through convert
                // again, so it always matches the row on screen.
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }
    // Collects the large image URLs of all image messages and returns the index of the given one
    private int acquireIMImgs(String imageUrl,List<String> imgs){
        // Walks datas in order and keeps only type-2 messages whose large URL is non-null, so the
        // index counts entries in imgs, not in datas. For example, [image A, text, image B, image
        // C] with imageUrl B gives imgs [A, B, C] and index 1. If no URL matches, index stays 0.
        // If the same URL appears twice, the later match wins.
        int index = 0;
        int count = 0;
        if (datas!=null){
            for (TCMessage tc : datas){
                // Only the message type is checked, not the sender, so images from every
                // participant appear in the preview.
                if (tc!=null && tc.getMessageType() == 2 ){
                    String path = tc.getImageMessageBody().getImageUrlL();
                    if (path!=null){
                        if (path.equals(imageUrl)){
                            index = count;
                        }
                        imgs.add(path);
                        count ++;
                    }
                }
            }
        }

        return index;
    }
    /**
     * Puts the URL array and the start index into the intent extras. isShowTitle is a static field
     * on the activity, shared by every launch, so it is assigned just before startActivity to take
     * effect for this preview.
     */
    public void showImagePrivew(Context context, int index, String[] images, boolean isShowTitle) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("bundle_key_images",images);
        intent.putExtra("bundle_key_index", index);
        ImagePreviewActivity.isShowTitle = isShowTitle;
        context.startActivity(intent);
    }
}
