package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A member of an enterprise address book.
 */
public class BookGroupUserEntity extends BaseEntity {

    private String code;
    private String name;
    /**
     * Name given to the member inside the enterprise; the name is shown when empty.
     */
    private String remark;
    /**
     * Mobile number the member signs in with.
     */
    private String loginName;
    private String graphicUrl;
    private String introduction;
    private String groupId;
    /**
     * 2 once the member has registered.
     */
    private int status;
    /**
     * 1 for the creator of the enterprise.
     */
    private int creatorState;
    /**
     * 1 for an administrator.
     */
    private int manageState;
    /**
     * 1 when the member is a friend of the signed-in user.
     */
    private int friendState;
    /**
     * Index letter of the name, set on the client ("#" for names without one).
     */
    private String sort;
    /**
     * Selection state in the member pickers.
     */
    private boolean checked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Any value other than 2 counts as not registered.
     */
    public int getStatus() {
        return status;
    }

    public int getCreatorState() {
        return creatorState;
    }

    public int getManageState() {
        return manageState;
    }

    /**
     * The role flag can change in place; status, creatorState and friendState have no setters and
     * stay as received.
     */
    public void setManageState(int manageState) {
        this.manageState = manageState;
    }

    public int getFriendState() {
        return friendState;
    }

    public String getSort() {
        return sort;
    }

    /**
     * sort is the only client-filled field, and "#" stands for names without an index letter, so
     * it must be set before the list is grouped by letter.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * checked has no setter, so selection cannot be changed through this class.
     */
    public boolean isChecked() {
        return checked;
    }
}
