/*
 * Binds experts into rows with name, introduction and head picture, and shows a letter header
 * above the first expert of each group. The section char is derived from the expert's name through
 * PinyinUtils.getSort on each use rather than from a stored sort field. The class does not
 * implement SectionIndexer.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 描述：（专家列表适配器）
 *
 */
public class ExpertListAdapter extends CommonAdapter<ExpertEntity> {
    private List<ExpertEntity> datas;
    private Context context;

    public ExpertListAdapter(Context context, int layoutId, List<ExpertEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ExpertEntity item, int position) {
        viewHolder.setText(R.id.tv_name_item_list_activity_all_experts, item.getName());
        viewHolder.setText(R.id.tv_item_activity_tv_address_system_book_phone_numer,
                item.getIntroduction());
        ImageView imageView = (ImageView) viewHolder.getView(
                R.id.iv_item_activity_iv_address_system_book_userimg);
        ImageLoaderUtils.getInstance().loadHeadUserImage(
                BaseApplication.getBaseApplication(), item.getHead(), imageView);

        TextView tvCatalog = (TextView) viewHolder.getView(R.id.tv_item_activity_iv_address_system_book_catalog);
        // Each bind scans from row 0 and converts every earlier name again, so binding row n costs
        // up to n+1 getSort calls.
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(PinyinUtils.getSort(item.getName()));
        } else {
            tvCatalog.setVisibility(View.GONE);
        }
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Takes the first char of the name's sort string; an empty sort string makes charAt throw
        // StringIndexOutOfBoundsException.
        return PinyinUtils.getSort(datas.get(position).getName()).charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = PinyinUtils.getSort(datas.get(i).getName());
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no row matched, which keeps the header hidden in convert.
        return -1;
    }
}
