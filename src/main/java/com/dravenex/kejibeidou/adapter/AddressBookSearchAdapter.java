/*
 * Builds the address book search list from one mixed list of Objects by registering four
 * delegates, each of which claims rows by its own type test. The same list, search text builder
 * and listener are handed to the delegates, so the adapter and its delegates all read one shared
 * state.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;

import com.dravenex.kejibeidou.inter.AddressBookSearchListener;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

/**
 * <p>
 *     Address book search results: contacts, groups, chat messages and title/more rows.
 * </p>
 */
public class AddressBookSearchAdapter extends MultiItemTypeAdapter<Object> {
    public AddressBookSearchAdapter(Context context, List<Object> datas, StringBuilder searchStr, AddressBookSearchListener searchListener){
        super(context, datas);
        addItemViewDelegate(new AddressBookDelegate(context, datas, searchStr, searchListener));
        addItemViewDelegate(new AddressBookGroupDelegate(context, datas, searchStr));
        addItemViewDelegate(new AddressBookChatMessageDelegate(context, datas, searchStr));
        addItemViewDelegate(new AddressBookTitleMoreDelegate(context, datas));
    }
}
