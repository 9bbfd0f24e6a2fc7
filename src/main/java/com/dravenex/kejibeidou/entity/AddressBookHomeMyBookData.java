/*
 * Response payload wrapping one list of AddressBookHomeMyBookEntity items as groupBaseList; the
 * setter stores the list it is given, not a copy.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class AddressBookHomeMyBookData extends MessagesEntity {

    private List<AddressBookHomeMyBookEntity> groupBaseList;

    public List<AddressBookHomeMyBookEntity> getGroupBaseList() {
        return groupBaseList;
    }

    public void setGroupBaseList(List<AddressBookHomeMyBookEntity> groupBaseList) {
        this.groupBaseList = groupBaseList;
    }
}
