/*
 * Shows user search results as rows of avatar and nickname. When the small head image URL is null
 * or empty, the bundled default avatar drawable is loaded instead.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SearchFriendResultAdapter extends CommonAdapter<UserEntity>{

    public SearchFriendResultAdapter(Context context, int layoutId, List<UserEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserEntity item, int position) {

        ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_item_group_friend_header);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_item_group_friend_name);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // drawable instead of passing a blank URL to the loader.
        if (TextUtils.isEmpty(item.getHeadsmall())) {
            ImageLoader.getInstance().display(mContext, R.drawable.img_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(mContext, item.getHeadsmall(), imgHeader);
        }
        tvName.setText(item.getNickname());
    }
}
