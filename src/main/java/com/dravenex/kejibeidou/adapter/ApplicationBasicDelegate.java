/*
 * Binds a search-result group row that shows one text line from the group's first hit, the group's
 * type name and a total-hits link. isForViewType accepts a fixed set of type codes, and convert
 * highlights the search key inside the text. The StringBuilder holding the key is kept by
 * reference, so at bind time and at click time it holds whatever text the owner has put in it by
 * then.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.SearchAllEntity;
import com.dravenex.kejibeidou.entity.SearchAllItemEntity;
import com.dravenex.kejibeidou.ui.application.SearchAllSingleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

/**
 * 文字展示的basic
 * <p>
 *
 */

public class ApplicationBasicDelegate implements ItemViewDelegate<SearchAllItemEntity> {
    private Context context;
    private List<SearchAllItemEntity> datas;
    private StringBuilder keyStr;
    public ApplicationBasicDelegate(Context context, List<SearchAllItemEntity> datas, StringBuilder keyStr){
        this.context = context;
        this.datas = datas;
        this.keyStr = keyStr;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_all_view;
    }

    @Override
    public boolean isForViewType(SearchAllItemEntity item, int position) {
        // True only for a non-null item whose type code is in the listed set; a null item is
        // rejected instead of throwing.
        boolean isForViewType;
        if(item != null) {
            if (1 == item.getTypeCode() || 11 == item.getTypeCode() || 2 == item.getTypeCode() || 3 == item.getTypeCode()
                    || 4 == item.getTypeCode() || 5 == item.getTypeCode() || 21 == item.getTypeCode()
                    || 211 == item.getTypeCode() || 212 == item.getTypeCode()) {
                isForViewType = true;
            } else {
                isForViewType = false;
            }
        } else {
            isForViewType = false;
        }
        return isForViewType;
    }

    @Override
    public void convert(ViewHolder holder, final SearchAllItemEntity item, int position) {
        // With a null or empty search list, nothing in the row is bound.
        if(item.getSearchList() != null && item.getSearchList().size() > 0) {
            // Only the first hit is shown: its name is used unless empty, and then its summary.
            String content = item.getSearchList().get(0).getName();
            if(StringUtils.isEmpty(content)) {
                content = item.getSearchList().get(0).getSummary();
            }
            TextView tv_search_content = (TextView)holder.getView(R.id.tv_search_content);
            if(!StringUtils.isEmpty(keyStr.toString())) {
                ForegroundColorSpan fSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_blue_a10));
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                // Highlighting works in two steps. If the whole key occurs in the text, its first
                // occurrence is colored; otherwise the characters of the trimmed key are tried in
                // order, and only the first one found is colored. Example: for text "abcdef" and
                // key "xc", the whole key is absent, so 'x' is tried and not found, which sets
                // plain text; then 'c' is found at 2, the span covers 2 to 3, and the loop stops.
                int index = content.indexOf(keyStr.toString());
                if(index == -1) {
                    char[] keys = keyStr.toString().trim().toCharArray();
                    for(char key : keys) {
                        ForegroundColorSpan fSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_blue_a10));
                        SpannableStringBuilder spannable2 = new SpannableStringBuilder(content);
                        int index2 = content.indexOf(key+"");
                        if(index2 != -1) {
                            spannable2.setSpan(fSpan2, index2, index2 + (key + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_search_content.setText(spannable2);
                            break;
                        } else {
                            tv_search_content.setText(content);
                        }
                    }
                } else {
                    spannable.setSpan(fSpan, index, index + keyStr.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_search_content.setText(spannable);
                }
            } else {
                tv_search_content.setText(content);
            }
            holder.setText(R.id.tv_search_title, item.getTypeName());
            holder.setText(R.id.tv_search_info, "查看更多("+item.getTotalHits()+")");
            // The click opens the single-type search screen with the key text as it is at click
            // time and this group's type code.
            holder.setOnClickListener(R.id.tv_search_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchAllSingleActivity.class);
                    intent.putExtra("keywords", keyStr.toString());
                    intent.putExtra("keycode", item.getTypeCode());
                    context.startActivity(intent);
                }
            });
        }
    }
}
