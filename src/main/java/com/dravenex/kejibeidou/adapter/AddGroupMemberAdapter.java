/*
 * Binds users into a multi-select list with alphabetical headers and keeps each row's checked
 * state in a boolean list parallel to the data. Checkbox changes write into that list by position
 * and pass the whole list to the MemberCountChangedListener, so the listener sees every flag at
 * once. The flag list is sized once from the data and rebuilt all false by refreshData, so
 * refreshData must be called whenever the data list changes size.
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
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddGroupMemberAdapter extends CommonAdapter<TCUserEntity> {

    private List<TCUserEntity> datas;
    /**
     * One flag per data position; convert reads it by position, so its size must match the data
     * list.
     */
    private List<Boolean> checkDatas;
    private Context context;
    /**
     * Called on every checkbox change, including changes caused by setChecked during binding, so
     * it must be set before the list is shown.
     */
    private MemberCountChangedListener listener;

    public AddGroupMemberAdapter(Context context, int layoutId, List<TCUserEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
        checkDatas = new ArrayList<Boolean>();
        setCheckData();
    }

    public void setOnMemberCountChangedListener(MemberCountChangedListener listener) {
        this.listener = listener;
    }

    /**
     * <刷新数据>
     */
    public void refreshData() {
        // Positions may have moved, so all check flags are rebuilt to match the current data.
        checkDatas.clear();
        setCheckData();
        notifyDataSetChanged();
    }

    /**
     * <初始化checked状态>
     */
    private void setCheckData() {
        // A null data list leaves the flags empty.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                checkDatas.add(false);
            }
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, TCUserEntity item, int position) {
        TextView sortKey = viewHolder.getView(R.id.tv_sort_key);
        CheckBox userSelect = viewHolder.getView(R.id.cb_add_delete);
        ImageView userImg = viewHolder.getView(R.id.img_add_delete_header);
        TextView userName = viewHolder.getView(R.id.tv_add_delete_name);
        if (!TextUtils.isEmpty(item.getHeadsmall())) {
            ImageLoader.getInstance().display(context, item.getHeadsmall(), userImg);
        } else {
            ImageLoader.getInstance().display(context, R.drawable.img_default_header, userImg);
        }
        userName.setText(item.getNickname());

        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            sortKey.setVisibility(View.VISIBLE);
            sortKey.setText(PinyinUtils.getSort(item.getNickname()));
        } else {
            sortKey.setVisibility(View.GONE);
        }
        // The listener is replaced before the setChecked calls below because a recycled checkbox
        // still carries the previous row's listener. Calling setChecked first would write this
        // row's state into the old row's position. With the new listener in place, setChecked only
        // rewrites this position's own value, though it still notifies the count listener if the
        // box changes state.
        userSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkDatas.set(position, true);
                } else {
                    checkDatas.set(position, false);
                }
                // Passes the live flag list rather than a copy, so the listener can count or read
                // the selections directly.
                listener.onCountChanged(checkDatas);
            }
        });

        // The checkbox mirrors the stored flag, so selections survive scrolling and view
        // recycling.
        if (checkDatas.get(position)) {
            userSelect.setChecked(true);
        } else if (!checkDatas.get(position)) {
            userSelect.setChecked(false);
        } else {
            userSelect.setChecked(false);
        }
    }

    /**
     * The section number is the char code of the first character of the nickname's sort key; e.g.
     * 'L' gives 76.
     */
    public int getSectionForPosition(int position) {
        return PinyinUtils.getSort(datas.get(position).getNickname()).charAt(0);
    }

    /**
     * Returns the first position whose upper-cased key starts with that character, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = PinyinUtils.getSort(datas.get(i).getNickname());
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
