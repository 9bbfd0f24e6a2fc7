package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An enterprise (address book group) with its profile, as the enterprise management screens and
 * the enterprise-creation notification carry it.
 */
public class AddressBookGroupDetailEntity extends BaseEntity {

    private String id;
    private String name;
    private String head;
    private String descImg;
    private String description;
    private String url;
    /**
     * User code of the creator.
     */
    private String creator;
    /**
     * 1 once the enterprise is certified.
     */
    private int state;
    /**
     * Certification application: 0 none, 1 under review, 3 refused.
     */
    private int applyState;
    private int memberCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getDescImg() {
        return descImg;
    }

    public String getDescription() {
        return description;
    }

    /**
     * description is the only field with a setter; name, images, states and memberCount stay as
     * received.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public String getCreator() {
        return creator;
    }

    public int getState() {
        return state;
    }

    /**
     * state and applyState are separate ints, so a certified enterprise and a pending application
     * are read from different fields.
     */
    public int getApplyState() {
        return applyState;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
