/*
 * Binds the address books the user belongs to into rows with each book's name and group head
 * picture, and always hides the manage label.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 描述：（企业通信录）
 *
 */
public class EnterpriseAddressBookAdapter extends CommonAdapter<AddressBookHomeMyBookEntity> {

    public EnterpriseAddressBookAdapter(Context context, int layoutId, List<AddressBookHomeMyBookEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, AddressBookHomeMyBookEntity item, int position) {
        TextView tvName =
                (TextView) viewHolder.getView(R.id.tv_item_activity_tv_address_book_username);
        tvName.setText(item.getName());
        TextView manage =
                (TextView) viewHolder.getView(R.id.iv_item_activity_tv_address_book_manage);
        // The row layout has a manage label that this list never shows, so it is hidden on each
        // bind to keep recycled rows the same.
        manage.setVisibility(View.GONE);

        ImageView head = (ImageView) viewHolder.getView(
                R.id.iv_item_activity_iv_address_book_userimg);
        // Uses the group head loader with the application context, since each row is a book rather
        // than a person.
        ImageLoaderUtils.getInstance().loadHeadGroupImage(BaseApplication.getBaseApplication(),item.getHead(),head);

    }
}
