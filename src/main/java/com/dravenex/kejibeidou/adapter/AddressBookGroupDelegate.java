/*
 * Renders group search results inside a multi-type list. Each row shows the group name with the
 * first match of the shared search term highlighted, at most one of two tag labels chosen by the
 * group's extType extension value, and the group's small logo. Only TCGroup items are claimed by
 * isForViewType, so this delegate can sit beside the other delegates in the same adapter.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;
import java.util.Map;

public class AddressBookGroupDelegate implements ItemViewDelegate<Object> {

    private Context context;
    private List<Object> datas;
    /**
     * Read on every bind; changes the caller makes through the shared builder appear at the next
     * rebind.
     */
    private StringBuilder searchStr;

    public AddressBookGroupDelegate(Context context, List<Object> datas, StringBuilder searchStr) {
        this.context = context;
        this.datas = datas;
        this.searchStr = searchStr;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_search_group_list;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TCGroup;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (o instanceof TCGroup) {
            TCGroup group = (TCGroup) o;
            ImageView iv = holder.getView(R.id.iv_item_list_search_group_img);
            TextView tvName = holder.getView(R.id.tv_item_list_search_group_name);
            TextView tvQi = holder.getView(R.id.tv_item_list_search_group_qi);
            TextView tvYg = holder.getView(R.id.tv_item_list_search_group_yg);
            String name = group.getGroupName();
            if (!StringUtils.isEmpty(name)) {
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color
                        .color_font_blue_a10));
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // E.g. group name "abc group" with term "grp" gives -1, so the plain name is
                // shown; with term "gro", index 4 colours characters 4 to 7.
                int index = name.indexOf(searchStr.toString());
                if (index != -1) {
                    builder.setSpan(span, index, searchStr.length() + index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvName.setText(builder);
                } else {
                    tvName.setText(name);
                }
            }
            Map<String, String> extendMap = group.getExtendMap();
            if (extendMap != null) {
                // extType "2" shows only tvYg, "1" shows only tvQi, and any other value, including
                // a missing key, hides both. Comparing from the literal side means a missing value
                // needs no null check.
                if ("2".equals(extendMap.get("extType"))) {
                    tvQi.setVisibility(View.GONE);
                    tvYg.setVisibility(View.VISIBLE);
                } else if ("1".equals(extendMap.get("extType"))) {
                    tvQi.setVisibility(View.VISIBLE);
                    tvYg.setVisibility(View.GONE);
                } else {
                    tvQi.setVisibility(View.GONE);
                    tvYg.setVisibility(View.GONE);
                }

            }
            // Loaded through the application context rather than the view's context.
            ImageLoaderUtils.getInstance().loadHeadGroupImage(BaseApplication.getBaseApplication(),
                    group.getGroupLogoSmall(), iv);
        }
    }
}
