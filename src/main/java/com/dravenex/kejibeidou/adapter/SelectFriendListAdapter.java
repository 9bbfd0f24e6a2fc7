/*
 * Binds friends into selectable rows with an avatar, a nickname, a sort-field line and a checkbox.
 * Selection is held in a flag list parallel to the data list and reset to all false on
 * construction and on refreshData. Each toggle updates its row's flag and passes the whole list to
 * the count listener.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendListAdapter extends CommonAdapter<TCUserEntity> {

    private Context context;
    /**
     * This is the same list given to the superclass; the flag list is sized from it.
     */
    private List<TCUserEntity> datas;

    /**
     * Holds one flag per friend at the same index; it must match the list's size because binding
     * reads it by position.
     */
    private List<Boolean> checkDatas;
    private MemberCountChangedListener listener;

    public SelectFriendListAdapter(Context context, int layoutId, List<TCUserEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
        checkDatas = new ArrayList<>();
        setCheckData();
    }

    public void setOnMemberCountChangedListener(MemberCountChangedListener listener) {
        this.listener = listener;
    }

    /* 更新数据 */
    public void refreshData() {

        // Flags are rebuilt before notifying, so rows bound after a size change still find a flag
        // at their position; every selection is cleared.
        setCheckData();
        notifyDataSetChanged();
    }

    /* 更新选择集合 */
    private void setCheckData() {

        // Rebuilds the flags, so each refresh starts with one false flag per item.
        checkDatas.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                checkDatas.add(false);
            }
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TCUserEntity item, final int position) {

        CheckBox cbSelect = viewHolder.getView(R.id.cb_add_delete);
        ImageView imgHeader = viewHolder.getView(R.id.img_header);
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvIntroduce = viewHolder.getView(R.id.tv_introduce);

        if (!TextUtils.isEmpty(item.getHeadsmall())) {
            ImageLoader.getInstance().display(context, item.getHeadsmall(), imgHeader);
        } else {
            ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
        }

        tvName.setText(item.getNickname());
        // The second text line shows the entry's sort field.
        tvIntroduce.setText(item.getSort());

         /* 选中监听 */
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Attached before setChecked below, this replaces a recycled checkbox's previous
            // listener, so restoring the state writes only to this position. When the state
            // changes, the restore still fires the listener and reports the list.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    checkDatas.set(position, true);
                } else {
                    checkDatas.set(position, false);
                }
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

}
