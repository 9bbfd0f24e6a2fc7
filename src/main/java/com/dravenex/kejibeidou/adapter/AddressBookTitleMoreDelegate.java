/*
 * Binds a search section row that is either a heading or a trailing "more" row, chosen by
 * isTitle() on a SearchTitleMoreEntity. Both parts live in one layout, and convert shows one part
 * and hides the other.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.SearchTitleMoreEntity;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class AddressBookTitleMoreDelegate implements ItemViewDelegate<Object> {
    private Context context;
    private List<Object> datas;

    public AddressBookTitleMoreDelegate(Context context, List<Object> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_search_title_more_list;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Claims only SearchTitleMoreEntity items, so other objects in the shared list fall to the
        // other delegates.
        return item instanceof SearchTitleMoreEntity;
    }

    @Override
    public void convert(ViewHolder holder, final Object o, final int position) {
        if(o instanceof SearchTitleMoreEntity) {
            final SearchTitleMoreEntity t = (SearchTitleMoreEntity)o;
            LinearLayout ll_search_title = holder.getView(R.id.ll_list_begin_search_title);
            RelativeLayout rl_search_more = holder.getView(R.id.rl_list_search_end_more);
            // Both visibilities are set on every bind because the row view can be reused for the
            // other kind of row; setting only one would leave the previous row's section showing.
            if(t.isTitle()) {
                holder.setText(R.id.ll_list_begin_search_title_name, t.getTextName());
                ll_search_title.setVisibility(View.VISIBLE);
                rl_search_more.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.rl_list_search_end_more_name, t.getTextName());
                ll_search_title.setVisibility(View.GONE);
                rl_search_more.setVisibility(View.VISIBLE);
            }
        }
    }

}
