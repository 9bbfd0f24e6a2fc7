/*
 * Binds group members into list rows where any member who is neither admin nor creator can be
 * promoted to group admin. convert fills the avatar, the name, an alphabetical header shown only
 * on the first row of its letter, and a state button styled from the member's manage state.
 * Tapping the button counts the current non-creator admins across the whole list and refuses once
 * there are five. Otherwise it asks for confirmation and then hands the member and its position to
 * the AddGroupAdminListener. The adapter never changes the member's state itself, so a row only
 * turns into "已添加" after the listener updates the data and the list rebinds.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.inter.AddGroupAdminListener;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AddGroupAdminListAdapter extends CommonAdapter<BookGroupUserEntity> {

    /**
     * Must be set through setOnAddGroupAdminListener before a user can confirm a promotion, since
     * the confirm handler calls it directly.
     */
    private AddGroupAdminListener addGroupAdminListener;

    public AddGroupAdminListAdapter(Context context, int layoutId, List<BookGroupUserEntity> datas) {
        super(context, layoutId, datas);
    }

    public void setOnAddGroupAdminListener(AddGroupAdminListener listener) {
        this.addGroupAdminListener = listener;
    }

    /**
     * <绑定控件和数据>
     */
    @Override
    protected void convert(ViewHolder viewHolder, BookGroupUserEntity item, int position) {
        TextView adminCatalog = viewHolder.getView(R.id.tv_item_admin_catalog);
        ImageView adminImg = viewHolder.getView(R.id.img_item_add_admin_header);
        TextView adminName = viewHolder.getView(R.id.tv_item_add_admin_name);
        TextView adminState = viewHolder.getView(R.id.tv_item_add_admin_state);
        // An empty or null graphic URL falls back to the bundled default header image.
        if (!TextUtils.isEmpty(item.getGraphicUrl())) {
            ImageLoader.getInstance().display(mContext, item.getGraphicUrl(), adminImg);
        } else {
            ImageLoader.getInstance().display(mContext, R.drawable.img_default_header, adminImg);
        }
        adminName.setText(item.getName());
        // The header letter appears only on the first row whose sort key starts with the same
        // character, so rows sharing a letter must be adjacent for the headers to group them; e.g.
        // a key starting with 'W' gives section 87, and only the first row whose upper-cased key
        // starts with 'W' shows the header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            adminCatalog.setVisibility(View.VISIBLE);
            adminCatalog.setText(PinyinUtils.getSort(item.getName()));
        } else {
            adminCatalog.setVisibility(View.GONE);
        }
        if (item.getManageState() == 1) {
            // 添加管理员按钮（0-不是 管理员，1-是管理员）
            adminState.setText("已添加");
            adminState.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a14));
            adminState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Background and padding are reset explicitly because rows are recycled; a row that
            // last showed the blue "添加" button would otherwise keep its border and padding.
            adminState.setBackgroundResource(0);
            adminState.setPadding(0, 0, 0, 0);
        } else if (item.getManageState() == 0) {
            adminState.setText("添加");
            adminState.setTextColor(mContext.getResources().getColor(R.color.color_font_white_a12));
            adminState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            adminState.setBackgroundResource(R.drawable.shape_border_button_blue_style);
            // Padding is 10 dp horizontally and 8 dp vertically, converted to pixels for the
            // current screen density.
            adminState.setPadding(DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 8), DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 8));
        }
        // A new listener is attached on every bind so the click always acts on this row's item and
        // position, not on whichever item the recycled view showed before.
        adminState.setOnClickListener(new AddAdminClickListener(item, position));
    }

    /**
     * Holds the bound item and position for one row's state button.
     */
    class AddAdminClickListener implements View.OnClickListener {

        private BookGroupUserEntity item;
        private int position;

        public AddAdminClickListener(BookGroupUserEntity item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_item_add_admin_state:
                    // 添加管理员按钮（0-不是 管理员，1-是管理员），已经添加的人，不可在弹出dalog对话
                    if (item.getManageState() != 1 && item.getCreatorState() != 1) {
                        // 统计管理员的
                        int adminCount = 0;
                        // Counts admins across the whole data set, not just visible rows, and
                        // leaves out the creator even if its manage state is 1; e.g. the creator
                        // plus five promoted members counts 5 and blocks a sixth.
                        for (int i = 0; i < mDatas.size(); i++) {
                            if (mDatas.get(i).getManageState() == 1 && mDatas.get(i).getCreatorState() == 0) {
                                adminCount++;
                            }
                        }

                        if (adminCount >= 5) {
                            Toast.makeText(mContext, "最多添加5位管理员", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The promotion is passed on only after the user confirms; cancelling does
                        // nothing further in this adapter.
                        new EmccAlertDialog(mContext)
                                .builder()
                                .setMsg("确定将此员工升级为管理员吗？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        addGroupAdminListener.onAddAdmin(item, position);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the character code of the first character of the name's sort key, so section numbers
     * are char values rather than indices.
     */
    public int getSectionForPosition(int position) {
        return PinyinUtils.getSort(mDatas.get(position).getName()).charAt(0);
    }

    /**
     * Scans linearly for the first row whose upper-cased sort key starts with the given character
     * and returns -1 when none does; it runs once per bound row, so each bind costs time
     * proportional to the list length.
     */
    public int getPositionForSection(int section) {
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
