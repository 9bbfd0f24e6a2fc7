/*
 * Lists the user's chat groups with a logo, a name, one of two tag labels chosen from the group's
 * extension map, and an alphabetical header on the first group of each sort initial. Section
 * lookups read each group's own sort field rather than deriving it from the name. getSections
 * returns an empty array, so no section labels are offered to a fast-scroll index.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 功能：展示我的交流群适配器
 */
public class MyGroupAdapter extends CommonAdapter<TCGroup> implements SectionIndexer {

    /**
     * This is the same list the superclass binds from, kept here for the section lookups.
     */
    private List<TCGroup> datas;
    private Context context;

    public MyGroupAdapter(Context context, int layoutId, List<TCGroup> datas) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TCGroup item, final int position) {
        ImageView groupImg = viewHolder.getView(R.id.iv_item_my_group_img);
        TextView groupName = viewHolder.getView(R.id.tv_item_my_group_name);
        TextView bookCatalog = viewHolder.getView(R.id.tv_item_my_group_catalog);
        TextView groupQi = viewHolder.getView(R.id.tv_item_my_group_qi);
        TextView groupYg = viewHolder.getView(R.id.tv_item_my_group_yg);

        groupName.setText(item.getGroupName());
        Map<String, String> map = item.getExtendMap();
        if (map != null) { // 如果是找亿光和齐创客展示相应的标签
            // An extType of "2" shows tv_item_my_group_yg, "1" shows tv_item_my_group_qi, and any
            // other value hides both labels.
            if ("2".equals(map.get("extType"))) { //找亿光
                groupQi.setVisibility(View.GONE);
                groupYg.setVisibility(View.VISIBLE);
            } else if ("1".equals(map.get("extType"))) { //齐创客
                groupQi.setVisibility(View.VISIBLE);
                groupYg.setVisibility(View.GONE);
            } else { //隐藏掉标签
                groupQi.setVisibility(View.GONE);
                groupYg.setVisibility(View.GONE);
            }
        }

        // 加载头像
        ImageLoaderUtils.getInstance().loadHeadGroupImage(BaseApplication.getBaseApplication(),
                item.getGroupLogoSmall(), groupImg);
        // 获取当前位置的分类首字母
        int section = getSectionForPosition(position);
        // 仅在该分类第一次出现的位置显示分类标题
        if (position == getPositionForSection(section)) {
            bookCatalog.setVisibility(View.VISIBLE);
            // The header text is the whole sort field, not just its first character.
            bookCatalog.setText(item.getSort());
        } else {
            bookCatalog.setVisibility(View.GONE);
        }

    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */

    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the sort field's first character, case unchanged; the
        // field must be non-empty.
        return datas.get(position).getSort().charAt(0);
    }


    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */

    @Override
    public int getPositionForSection(int section) {
        // Compares upper-cased initials against the section code and returns the first match, or
        // -1 after scanning every row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = datas.get(i).getSort();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims, then upper-cases the first character. " bob" gives "B", while "9x" fails the A-Z
        // match and gives "#". An empty or all-blank string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
