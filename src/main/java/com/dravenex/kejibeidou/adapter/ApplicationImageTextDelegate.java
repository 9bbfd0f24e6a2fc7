/*
 * Binds a search-result group row whose hits are shown as a grid of people or companies with head
 * images, plus the group's type name and a total-hits link. isForViewType accepts three type
 * codes. convert builds a fresh grid adapter from at most four hits, and the grid's click listener
 * opens a user or company home page for the tapped hit, depending on the group's type code.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.SearchAllEntity;
import com.dravenex.kejibeidou.entity.SearchAllItemEntity;
import com.dravenex.kejibeidou.ui.application.SearchAllSingleActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoScrollGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * basic包含头像的展示
 * <p>
 *
 */

public class ApplicationImageTextDelegate implements ItemViewDelegate<SearchAllItemEntity> {
    private Context context;
    private List<SearchAllItemEntity> datas;
    private StringBuilder keyStr;
    public ApplicationImageTextDelegate(Context context, List<SearchAllItemEntity> datas, StringBuilder keyStr){
        this.context = context;
        this.datas = datas;
        this.keyStr = keyStr;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_all_expert_enterprise_publisher_view;
    }

    @Override
    public boolean isForViewType(SearchAllItemEntity item, int position) {
        // Starts false, so a null item or any other type code is rejected.
        boolean isForViewType = false;
        if(item != null) {
            if (81 == item.getTypeCode() || 7 == item.getTypeCode() || 8 == item.getTypeCode()) {
                isForViewType = true;
            }
        }
        return isForViewType;
    }

    @Override
    public void convert(ViewHolder holder, final SearchAllItemEntity item, int position) {
        holder.setText(R.id.tv_search_title, item.getTypeName());
        holder.setText(R.id.tv_search_info, "查看更多("+item.getTotalHits()+")");
        holder.setOnClickListener(R.id.tv_search_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchAllSingleActivity.class);
                intent.putExtra("keywords", keyStr.toString());
                intent.putExtra("keycode", item.getTypeCode());
                context.startActivity(intent);
            }
        });
        NoScrollGridView nsgv_search_expert_enterprise_publisher = (NoScrollGridView)holder.getView(R.id.nsgv_search_expert_enterprise_publisher);
        List<SearchAllEntity> list = item.getSearchList();
        // This list is final so the click listener below indexes the same entries the grid shows.
        // Example: six hits give the first four, three hits give all three, and a null list gives
        // an empty grid.
        final List<SearchAllEntity> listData = new ArrayList<>();
        if(list != null && list.size()>4) {
            for(int i =0;i<4;i++) {
                listData.add(list.get(i));
            }
        } else if(list != null) {
            listData.addAll(list);
        }
        // A new adapter is set on every bind, so the grid reflects this row's hits even when the
        // row view is reused.
        nsgv_search_expert_enterprise_publisher.setAdapter(new CommonAdapter<SearchAllEntity>(context, R.layout.item_gridwiew_specialist, listData) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchAllEntity item, int position) {
                viewHolder.setText(R.id.tv_user_name, item.getName());
                // The description falls back from summary to introduction to an empty string, and
                // Html.fromHtml then turns any markup into plain text.
                String desc = item.getSummary();
                if(StringUtils.isEmpty(desc)) {
                    desc = item.getIntroduction();
                }
                if(StringUtils.isEmpty(desc)) {
                    desc = "";
                }
                viewHolder.setText(R.id.tv_user_introduce, Html.fromHtml(desc).toString());
                ImageView iv = (ImageView)viewHolder.getView(R.id.iv_head_icon);
                // Inside this adapter, item is the grid's SearchAllEntity, so the image choice
                // follows each hit's own type code: 7 uses the company default image, and any
                // other code uses the user head loader.
                if(7 == item.getTypeCode()) {
                    ImageLoaderUtils.getInstance().display(context, item.getHeadImg(), iv, R.drawable.img_default_company_header, R.drawable.img_default_company_header) ;
                } else {
                    ImageLoaderUtils.getInstance().loadHeadUserImage(context, item.getHeadImg(), iv);
                }
            }
        });
        nsgv_search_expert_enterprise_publisher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here item is the outer group, so the target screen follows the group's type
                // code. position indexes listData, which is why the grid and this listener share
                // that list. Other codes do nothing.
                if(81 == item.getTypeCode() || 8 == item.getTypeCode()) {
                    Intent intent = new Intent(context, MyHomePageActivity.class);
                    intent.putExtra("user_code", listData.get(position).getCode());
                    context.startActivity(intent);
                } else if(7 == item.getTypeCode()) {
                    // 企业
                    Intent intent = new Intent(context, EnterpriseHomePageActivity.class);
                    intent.putExtra("enterprise_code", listData.get(position).getCode());
                    context.startActivity(intent);
                }
            }
        });
    }
}
