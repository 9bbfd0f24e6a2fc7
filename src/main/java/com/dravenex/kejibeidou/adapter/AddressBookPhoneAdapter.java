/*
 * Binds phone contacts into an alphabetical list with optional multi-select checkboxes and
 * optional friend/add controls. Selection is stored on each entity, and every checkbox click
 * reports the new selected count and the total to the AddressBookClickListener. The same listener
 * decides through getShowState whether the friend label or add button appears at all, and it
 * receives add-friend clicks. Headers come from each entity's own sort key and appear on the first
 * row of each letter, so entities sharing a letter must be adjacent.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.inter.AddressBookClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AddressBookPhoneAdapter extends CommonAdapter<SystemAddressBookEntity> implements SectionIndexer {

    private Context context;
    private List<SystemAddressBookEntity> datas;
    /**
     * Queried on every bind through getShowState, so it has to be supplied.
     */
    private AddressBookClickListener clickListener;
    /**
     * When false, checkboxes are hidden and selection cannot change; set it before the list binds,
     * or call notifyDataSetChanged after changing it.
     */
    private boolean isCheckBox = false;
    private boolean isOneAndCheck = false;

    public AddressBookPhoneAdapter(Context context, int layoutId, List<SystemAddressBookEntity> datas, AddressBookClickListener clickListener) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setCheckBox(boolean isCheckBox) {
        this.isCheckBox = isCheckBox;
    }

    public void setOneAndCheck(boolean isOneAndCheck) {
        this.isOneAndCheck = isOneAndCheck;
    }

    @Override
    protected void convert(ViewHolder viewHolder, SystemAddressBookEntity item, int position) {
        TextView bookName = viewHolder.getView(R.id.tv_item_activity_iv_address_system_book_username);
        TextView bookPhoneNumer = viewHolder.getView(R.id.tv_item_activity_tv_address_system_book_phone_numer);
        TextView bookCatalog = viewHolder.getView(R.id.tv_item_activity_iv_address_system_book_catalog);
        ImageView userImg = viewHolder.getView(R.id.iv_item_activity_iv_address_system_book_userimg);
        Button bookAdd = viewHolder.getView(R.id.btn_item_activity_tv_address_system_book_add);
        TextView bookText = viewHolder.getView(R.id.btn_item_activity_tv_address_system_book_add_text);
        CheckBox checkBox = viewHolder.getView(R.id.cb_item_activity_iv_address_system_book_checkperson);
        if (isCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            // The checked state comes from the entity itself, so it survives recycling without a
            // separate flag list.
            checkBox.setChecked(item.isCheckBox());

            // A click listener is used rather than a checked-change listener, so the setChecked
            // call above never reports a change during binding. Only user taps update the entity
            // and report; e.g. 3 checked out of 20 reports (3, 20).
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    item.setCheckBox(checkBox.isChecked());
                    clickListener.updateSelectStatus(getCheckedCount(), datas.size());
                }
            });
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The header shows the entity's sort string only on the first row whose sort key starts
        // with this row's character.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            bookCatalog.setVisibility(View.VISIBLE);
            bookCatalog.setText(item.getSort());
        } else {
            bookCatalog.setVisibility(View.GONE);
        }

        bookName.setText(item.getBookName());
        bookPhoneNumer.setText(item.getBookPhoneNumber());

        // When getShowState is false, both the add button and the friend label are hidden.
        if (clickListener.getShowState()) {
            if (item.getIsFriend() == 1) {
                //是手机的好友
                bookAdd.setVisibility(View.GONE);
                bookText.setVisibility(View.VISIBLE);
            } else {
                //不是手机的好友
                bookAdd.setVisibility(View.VISIBLE);
                bookText.setVisibility(View.GONE);
                bookAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.addFriendClick(item);
                        }
                    }
                });

            }
        } else {
            bookAdd.setVisibility(View.GONE);
            bookText.setVisibility(View.GONE);
        }
    }


    @Override
    public Object[] getSections() {
        // Returns an empty array; the letter headers are drawn per row in convert instead.
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the char code of the sort key's first character, taken without
        // upper-casing; e.g. 'B' gives 66.
        return datas.get(position).getSort().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly and returns the first position whose upper-cased key starts with that
        // character, or -1 if none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = datas.get(i).getSort();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private String getAlpha(String str) {
        // Upper-cases the first non-blank character and returns it if it is an ASCII letter A to
        // Z, otherwise "#"; e.g. " bob" gives "B" and "3d" gives "#".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    public int getCheckedCount() {

        // Walks every entity, not just visible rows, so the count reflects selections anywhere in
        // the list; an empty list gives 0.
        int count = 0;
        for (SystemAddressBookEntity b :
                datas) {
            if (b.isCheckBox()) {
                count++;
            }
        }
        return count;
    }
}
