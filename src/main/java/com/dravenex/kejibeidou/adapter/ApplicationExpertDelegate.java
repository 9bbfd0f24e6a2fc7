/*
 * Renders the expert group of a combined search result as one list row: it shows the first
 * matching expert's name, summary and head image, colours the search keyword inside the name, and
 * offers a "查看更多(n)" link. The list adapter asks isForViewType whether this delegate fits an item,
 * then calls convert with that row's item. The keyword builder is held by reference, so binding
 * and the link's tap both read whatever text it holds at that moment.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.SearchAllEntity;
import com.dravenex.kejibeidou.entity.SearchAllItemEntity;
import com.dravenex.kejibeidou.ui.application.SearchAllSingleActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class ApplicationExpertDelegate implements ItemViewDelegate<SearchAllItemEntity> {
    private Context context;
    /**
     * 列表数据
     */
    private List<SearchAllItemEntity> datas;
    /**
     * 关键词
     */
    private StringBuilder keyStr;

   /**
     * 备注: 构造函数
     *
     * @param context 上下文对象
     * @param datas   列表数据
     * @param keyStr  关键词
     */
    public ApplicationExpertDelegate(Context context, List<SearchAllItemEntity> datas, StringBuilder keyStr) {
        this.context = context;
        this.datas = datas;
        this.keyStr = keyStr;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_all_expert_view;
    }

    /**
     * 方法功能: 视图类型匹配方法
     *
     * @param item
     * @param position
     * @return
     */
    @Override
    public boolean isForViewType(SearchAllItemEntity item, int position) {
        // Matches only non-null items whose type code is 81, the code getTypeCodeName labels 专家;
        // every other group is left to other delegates.
        return (item != null) && (81 == item.getTypeCode());
    }

    @Override
    public void convert(ViewHolder holder, final SearchAllItemEntity item, int position) {
        // An item with an empty search list binds nothing; otherwise only entry 0 is shown, and
        // the remaining hits are reached through the more link.
        if (item.getSearchList().size() > 0) {
            final SearchAllEntity sea = item.getSearchList().get(0);
            final String name = sea.getName();
            final TextView title = holder.getView(R.id.tv_name_item_list_activity_all_experts);
            if (!StringUtils.isEmpty(keyStr.toString())) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_blue_a10));
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // First tries the whole, untrimmed keyword: for name "张三丰" and key "三丰" the index
                // is 1, so the span covers characters 1 up to 3.
                int index = name.indexOf(keyStr.toString());
                if (index != -1) {
                    builder.setSpan(colorSpan, index, index + keyStr.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(builder);
                } else {
                    // Fallback when the whole keyword is absent: walks the trimmed keyword one
                    // char at a time, highlights only the first char found in the name, then
                    // stops. For key "李三" and name "张三丰", '李' misses and sets the plain name, then
                    // '三' hits at index 1 and colours that single char. If no char is found, the
                    // plain name stays.
                    for (char digit : keyStr.toString().trim().toCharArray()) {
                        ForegroundColorSpan colorSpan_ = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_blue_a10));
                        SpannableStringBuilder builder_ = new SpannableStringBuilder(name);
                        int index_ = name.indexOf(digit + "");
                        if (index_ != -1) {
                            builder_.setSpan(colorSpan_, index_, index_ + (digit + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            title.setText(builder_);
                            break;
                        } else {
                            title.setText(name);
                        }
                    }
                }
            } else {
                title.setText(name);
            }

            holder.setText(R.id.tv_item_activity_tv_address_system_book_phone_numer, sea.getSummary());
            // The header label comes from the item's own type code, which isForViewType limits to
            // 81 here, so it reads 专家.
            holder.setText(R.id.tv_search_title, getTypeCodeName(item.getTypeCode()));
            final ImageView img = holder.getView(R.id.iv_item_activity_iv_address_system_book_userimg);
            ImageLoaderUtils.getInstance().loadHeadUserImage(context, sea.getHeadImg(), img);
            // Shows the item's total hit count, e.g. 23 gives "查看更多(23)", even though only one
            // entry is rendered above.
            holder.setText(R.id.tv_search_info, "查看更多(" + item.getTotalHits() + ")");
            holder.setOnClickListener(R.id.tv_search_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the single-type search screen, passing the current keyword text and
                    // this group's type code under the extras "keywords" and "keycode".
                    Intent intent = new Intent(context, SearchAllSingleActivity.class);
                    intent.putExtra("keywords", keyStr.toString());
                    intent.putExtra("keycode", item.getTypeCode());
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Maps a search type code to its Chinese group label; any code not listed, such as 6, falls
     * back to "--".
     */
    private String getTypeCodeName(int typeCode) {
        String typeName = "--";
        switch (typeCode) {
            case 1://项目
                typeName = "项目";
                break;
            case 2:// 论文
                typeName = "论文";
                break;
            case 3:// 专利
                typeName = "专利";
                break;
            case 4: //资讯
                typeName = "资讯";
                break;
            case 5://需求
                typeName = "需求";
                break;
            case 7://企业
                typeName = "企业";
                break;
            case 11://项目故事
                typeName = "项目故事";
                break;
            case 21://活动
                typeName = "活动";
                break;
            case 81://专家
                typeName = "专家";
                break;
            case 211: //报道
                typeName = "报道";
                break;
            case 212: //产品
                typeName = "产品";
                break;
        }
        return typeName;
    }
}
