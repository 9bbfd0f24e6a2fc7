/*
 * Renders phone-contact search results inside a multi-type list. Each row shows the contact's
 * avatar or, for book type 3, the phone number with a default avatar. It then shows the name with
 * the first occurrence of the shared search term highlighted, and finally either an already-friend
 * label or an add button. The add button forwards the contact to the AddressBookSearchListener,
 * which decides what adding means.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.inter.AddressBookSearchListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class AddressBookDelegate implements ItemViewDelegate<Object> {

    private AddressBookSearchListener searchListener;
    private Context context;
    private List<Object> datas;
    /**
     * Shared with the caller and read on every bind, so the highlight follows the current query.
     */
    private StringBuilder searchStr;

    public AddressBookDelegate(Context context, List<Object> datas, StringBuilder searchStr, AddressBookSearchListener
            searchListener) {
        this.context = context;
        this.datas = datas;
        this.searchStr = searchStr;
        this.searchListener = searchListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_search_address_book_list;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof SystemAddressBookEntity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        if (o instanceof SystemAddressBookEntity) {
            final SystemAddressBookEntity bookEntity = (SystemAddressBookEntity) o;
            ImageView user_Head = holder.getView(R.id.iv_list_address_system_book_img);
            TextView bookName = holder.getView(R.id.tv_list_address_system_book_name);
            TextView bookPhoneNumber = holder.getView(R.id.tv_list_address_system_book_phone_numer);
            Button bookAdd = holder.getView(R.id.btn_list_address_system_book_add);
            TextView bookText = holder.getView(R.id.btn_list_address_system_book_add_text);
            // 类型 3 显示手机号和默认头像
            if (3 != bookEntity.getIsBookType()) {
                ImageLoaderUtils.getInstance().loadHeadUserImage(context, bookEntity.getGraphicUrl(), user_Head);
                bookPhoneNumber.setVisibility(View.GONE);
            } else {
                bookPhoneNumber.setText(bookEntity.getBookPhoneNumber());
                bookPhoneNumber.setVisibility(View.VISIBLE);
                user_Head.setImageResource(R.drawable.img_default_header);
            }
            String name = bookEntity.getBookName();
            if (!StringUtils.isEmpty(name)) {
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color
                        .color_font_blue_a10));
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // Highlights only the first match, from the index to the index plus the term
                // length; e.g. name "张三丰" with term "三" colours characters 1 to 2.
                int index = name.indexOf(searchStr.toString());
                if (index != -1) {
                    builder.setSpan(span, index, searchStr.length() + index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bookName.setText(builder);
                } else {
                    bookName.setText(name);
                }
            }


            // Friend rows hide the add button, so any listener left on it from a recycled row
            // cannot be clicked; non-friend rows get a fresh listener bound to this contact.
            if (bookEntity.getIsFriend() == 1) {
                //是手机的好友
                bookAdd.setVisibility(View.GONE);
                bookText.setVisibility(View.VISIBLE);
            } else {
                //不是手机的好友
                bookAdd.setVisibility(View.VISIBLE);
                bookText.setVisibility(View.GONE);
                bookAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener the button does nothing instead of failing.
                        if (searchListener != null) {
                            searchListener.addFriendClick(bookEntity);
                        }
                    }
                });

            }
        }
    }
}
