/*
 * Single callback for the add-friend click on an address-book search result.
 */
package com.dravenex.kejibeidou.inter;

import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;

/**
 * 通讯录搜索事件点击实现类
 */
public interface AddressBookSearchListener {
    void addFriendClick(SystemAddressBookEntity systemAddressBookEntity);
}
