package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * One enterprise of the signed-in user's address book, with the user's role in it.
 */
public class AddressBookHomeMyBookEntity extends BaseEntity {

    private String id;
    private String name;
    private String head;
    /**
     * admin and creator are independent flags and nothing here makes one imply the other, so check
     * both where either role is enough.
     */
    private boolean admin;
    private boolean creator;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isCreator() {
        return creator;
    }
}
