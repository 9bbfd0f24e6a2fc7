/*
 * Address-book row callbacks cover add-friend clicks, selection-status updates by position, and a
 * boolean show-state query that the implementer answers.
 */
package com.dravenex.kejibeidou.inter;

import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;

/**
 * 通讯录点击事件
 */
public interface AddressBookClickListener {
    void addFriendClick(SystemAddressBookEntity systemAddressBookEntity);
    void updateSelectStatus(int position, int status);
    boolean getShowState();
}
