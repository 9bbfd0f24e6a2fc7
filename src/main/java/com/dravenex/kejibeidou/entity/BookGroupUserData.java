/*
 * Response payload with two separate lists of the same BookGroupUserEntity type; each setter keeps
 * the reference it is given.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class BookGroupUserData extends MessagesEntity {
    private List<BookGroupUserEntity> groupUserList;
    /**
     * Independent of groupUserList; nothing here removes duplicates, so one entity may appear in
     * both lists.
     */
    private List<BookGroupUserEntity> userList;

    public List<BookGroupUserEntity> getGroupUserList() {
        return groupUserList;
    }

    public void setGroupUserList(List<BookGroupUserEntity> groupUserList) {
        this.groupUserList = groupUserList;
    }

    public List<BookGroupUserEntity> getUserList() {
        return userList;
    }

    public void setUserList(List<BookGroupUserEntity> userList) {
        this.userList = userList;
    }


}
