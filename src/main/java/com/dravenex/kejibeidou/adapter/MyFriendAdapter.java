/*
 * Shows one friend per row and places the letter headers by comparing section codes. For each row
 * convert asks getSectionForPosition for the row's letter code, then getPositionForSection for the
 * first row with that code, and shows the header only where the two match. Both methods read the
 * constructor's list by index.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 功能：我的好友列表适配器. Friends are sorted by their sort letter; the letter is shown as a
 * header above the first friend of each letter, and the side bar jumps to it through
 * getPositionForSection.
 */
public class MyFriendAdapter extends CommonAdapter<TCUserEntity> implements SectionIndexer {

    /**
     * The list passed in, read by index; it has to be in sort-letter order so that each letter's
     * friends form one run under a single header.
     */
    private List<TCUserEntity> datas;

    public MyFriendAdapter(Context context, int layoutId, List<TCUserEntity> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TCUserEntity item, int position) {
        ImageView imgHead = viewHolder.getView(R.id.iv_item_my_friend_head);
        TextView tvName = viewHolder.getView(R.id.tv_item_my_friend_name);
        TextView tvCatalog = viewHolder.getView(R.id.tv_item_my_friend_catalog);

        tvName.setText(item.getNickname());
        // 加载头像
        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(),
                item.getHeadsmall(), imgHead);

        // 仅在该分类第一次出现的位置显示分类标题
        int section = getSectionForPosition(position);
        // Example: sorts A, A, B give codes 65, 65, 66; position 1 finds A first at 0 and hides
        // its header, and position 2 finds B first at 2 and shows it.
        if (position == getPositionForSection(section)) {
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(item.getSort());
        } else {
            tvCatalog.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        // No section labels are given, so callers find positions through getPositionForSection
        // alone.
        return new Object[0];
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        String sort = datas.get(position).getSort();
        if (sort == null || sort.length() == 0) {
            // No char equals -1, so a friend without a sort letter never matches a first position
            // and never shows a header.
            return -1;
        }
        return sort.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置，没有时返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan on every call, and convert calls it for each bound row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = datas.get(i).getSort();
            if (sortStr == null || sortStr.length() == 0) {
                continue;
            }
            // Uppercased before comparing, so a side bar letter 'A' (65) also matches the sort
            // "a".
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
