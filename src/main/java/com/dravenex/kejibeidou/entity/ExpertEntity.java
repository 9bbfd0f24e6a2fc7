package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An expert (or a friend offered as one) in the expert lists and pickers.
 */
public class ExpertEntity extends BaseEntity {

    private String userCode;
    private String name;
    private String head;
    private String introduction;
    /**
     * Invitation state: "1" invited, "2" accepted.
     */
    private String checkState;
    /**
     * User id when the entry comes from the friend list.
     */
    private String uid;
    private String nickName;
    private String headSmall;
    /**
     * Selection state in the pickers.
     */
    private boolean checked;

    public String getUserCode() {
        return userCode;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * checkState is a string, so compare it with "1" or "2", not with numbers.
     */
    public String getCheckState() {
        return checkState;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadSmall() {
        return headSmall;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked is the one value the pickers change; it starts false for every entry.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
