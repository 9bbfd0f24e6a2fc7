/*
 * Shows group search results as rows of group logo and group name. When the small logo URL is null
 * or empty, the bundled default group drawable is loaded instead.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SearchGroupResultAdapter extends CommonAdapter<TCGroup>{

    public SearchGroupResultAdapter(Context context, int layoutId, List<TCGroup> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TCGroup item, int position) {

        ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_item_group_friend_header);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_item_group_friend_name);

        // TextUtils.isEmpty covers both null and "", so either case takes the default group
        // drawable rather than a blank URL.
        if (TextUtils.isEmpty(item.getGroupLogoSmall())) {
            ImageLoader.getInstance().display(mContext, R.drawable.img_group_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(mContext, item.getGroupLogoSmall(), imgHeader);
        }
        tvName.setText(item.getGroupName());
    }
}
