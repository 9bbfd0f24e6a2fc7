/*
 * Binds group member entities into rows with an avatar, a name, a status label, an alphabetical
 * header and a checkbox, and tracks checked rows in a flag list parallel to the data list. The
 * flags are rebuilt as all false on construction and on refreshData. Each checkbox toggle writes
 * its row's flag and hands the whole flag list to the registered count listener. Headers come from
 * the pinyin sort key of each name and show only on the first row of each initial.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectEnterpriseMemberAdapter extends CommonAdapter<BookGroupUserEntity> {

    /**
     * Holds one flag per item at the same index; convert reads and writes it by position, so its
     * size must match the data list.
     */
    private List<Boolean> checkDatas;
    private MemberCountChangedListener listener;

    public MultiSelectEnterpriseMemberAdapter(Context context, int layoutId, List<BookGroupUserEntity> datas) {
        super(context, layoutId, datas);
        checkDatas = new ArrayList<>();
        setCheckData();
    }

    public void setOnMemberCountChangedListener(MemberCountChangedListener listener) {
        this.listener = listener;
    }

    /* 更新数据 */
    public void refreshData(){

        // Flags are rebuilt before notifying, because convert indexes them by position. A refresh
        // also clears every selection.
        setCheckData();
        notifyDataSetChanged();
    }

    /* 更新选择集合 */
    private void setCheckData() {

        // Resets to one false flag per item, since the list may have been reloaded or replaced.
        checkDatas.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                checkDatas.add(false);
            }
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, BookGroupUserEntity item, int position) {
        // This is the same row as item, read again from mDatas by position.
        final BookGroupUserEntity entity = mDatas.get(position);
        TextView tvCatalog = (TextView) viewHolder.getView(R.id.tv_sort_key);
        CheckBox cbSelect = (CheckBox) viewHolder.getView(R.id.cb_add_delete);
        ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_add_delete_header);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_add_delete_name);
        TextView tvStates = (TextView) viewHolder.getView(R.id.tv_add_delete_inactive);

        /* 设置头像 */
        if (!TextUtils.isEmpty(entity.getGraphicUrl())) {
            ImageLoader.getInstance().display(mContext, entity.getGraphicUrl(), imgHeader);
        } else {
            ImageLoader.getInstance().display(mContext, R.drawable.img_default_header, imgHeader);
        }

        /* 设置名字 */
        tvName.setText(entity.getName());

        /* 是否激活显示 */
        if(2 == item.getStatus()){

            // Status 2 hides the tv_add_delete_inactive label, and any other status shows it.
            tvStates.setVisibility(View.GONE);
        }else{

            tvStates.setVisibility(View.VISIBLE);
        }

//        设置文字分类
        int section = getSectionForPosition(position);
        // The header appears only at the first index whose upper-cased sort initial equals this
        // row's section. For example, sort keys "A", "A", "B" give headers at rows 0 and 2.
        if (position == getPositionForSection(section)) {
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(PinyinUtils.getSort(entity.getName()));
        } else {
            tvCatalog.setVisibility(View.GONE);
        }

        /* 选中监听 */
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The listener is replaced before setChecked below, so a recycled checkbox drops its
            // previous row's listener first. setChecked then fires this row's listener only when
            // the state changes; it writes back the same flag and reports the list.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    checkDatas.set(position, true);
                } else {

                    checkDatas.set(position, false);
                }
                // The listener receives the live flag list rather than a count, so it must count
                // the true entries itself.
                listener.onCountChanged(checkDatas);
            }
        });

        /* 设置备选标记 */
        if (checkDatas.get(position)) {
            cbSelect.setChecked(true);
        } else if (!checkDatas.get(position)) {
            cbSelect.setChecked(false);
        } else {
            cbSelect.setChecked(false);
        }
    }

    public int getSectionForPosition(int position) {
        // Returns the character code of the sort key's first character without changing its case;
        // the sort key must be non-empty.
        return PinyinUtils.getSort(mDatas.get(position).getName()).charAt(0);
    }

    public int getPositionForSection(int section) {
        // Scans linearly over every row, so each bind costs time proportional to the list size;
        // returns -1 when no row's initial matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = PinyinUtils.getSort(mDatas.get(i).getName());
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
