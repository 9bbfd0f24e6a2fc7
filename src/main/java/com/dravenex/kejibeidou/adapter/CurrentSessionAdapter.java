/*
 * Binds each chat session into a row with its name and head picture, choosing the placeholder
 * image by chat type.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 会话列表页面的适配器对象
 */

public class CurrentSessionAdapter extends CommonAdapter<TCSession> {

    public CurrentSessionAdapter(Context context, int layoutId, List<TCSession> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TCSession item, int position) {
        ImageView imgLogo  = viewHolder.getView(R.id.img_current_session_logo);
        TextView tvName = viewHolder.getView(R.id.tv_current_session_name);
        // 100 -- 单聊，200 -- 群聊
        if (item.getChatType() == 100){
            // One-to-one chats use the default head drawable as both the loading and the failure
            // image, and group chats use the group placeholder. Any other chat type makes no image
            // call, so the ImageView keeps whatever it showed before.
            ImageLoader.getInstance().display(mContext, item.getSessionHead(), imgLogo, R.drawable.img_default_header,
                    R.drawable.img_default_header);
        }else if (item.getChatType() == 200){
            ImageLoader.getInstance().display(mContext, item.getSessionHead(), imgLogo, R.drawable.img_group_default_header,
                    R.drawable.img_group_default_header);
        }
        tvName.setText(item.getSessionName());
    }
}
