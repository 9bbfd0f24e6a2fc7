/*
 * Binds enterprises into list rows with the name, a plain-text form of the description and the
 * head picture, using the same view ids as the expert and system address book rows.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 描述：企业列表适配器
 *
 */
public class EnterpriseListAdapter extends CommonAdapter<EnterpriseEntity> {

    private List<EnterpriseEntity> datas;
    private Context context;

    public EnterpriseListAdapter(Context context, int layoutId, List<EnterpriseEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, EnterpriseEntity item, int position) {
        viewHolder.setText(R.id.tv_name_item_list_activity_all_experts, item.getName());
        // The description goes through StringUtils.getNoHTMLString with 20 as its second argument,
        // then fills the field whose id names a phone number.
        viewHolder.setText(R.id.tv_item_activity_tv_address_system_book_phone_numer,
                StringUtils.getNoHTMLString(item.getDescription(), 20));

        ImageView head = (ImageView) viewHolder.getView(
                R.id.iv_item_activity_iv_address_system_book_userimg);
        // The head picture is loaded by ImageLoaderUtils with the application context rather than
        // the adapter's stored context.
        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getHead(), head);
    }
}
