package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One address-book contact: from the phone or SIM, a saved friend or an organisation user. Passed
 * between screens as the "book"/"needBooks" extras.
 */
public class SystemAddressBookEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * User code of the matching registered user, when known.
     */
    private String uid;
    private String bookName;
    private String bookPhoneNumber;
    private String graphicUrl;
    /**
     * Index letter A-Z, "#" for others ("@" sorts first).
     */
    private String sort;
    /**
     * 1 saved friend, 2 organisation user, 3 phone contact.
     */
    private int isBookType;
    /**
     * 2 when the user is registered.
     */
    private int status;
    /**
     * 1 when the contact is already a friend.
     */
    private int isFriend;
    /**
     * Whether the contact is ticked in the multi-select list.
     */
    private boolean checkBox;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookPhoneNumber() {
        return bookPhoneNumber;
    }

    public void setBookPhoneNumber(String bookPhoneNumber) {
        this.bookPhoneNumber = bookPhoneNumber;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public void setGraphicUrl(String graphicUrl) {
        this.graphicUrl = graphicUrl;
    }

    public String getSort() {
        return sort;
    }

    /**
     * In plain char order "#" (35) comes before "@" (64) and "A" (65), so putting "#" after the
     * letters needs a comparator that handles it specially.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * 0, the default when unset, matches none of the three sources.
     */
    public int getIsBookType() {
        return isBookType;
    }

    public void setIsBookType(int isBookType) {
        this.isBookType = isBookType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    /**
     * The tick is stored on the entity, so it is serialized with it. A contact passed as an extra
     * keeps its tick.
     */
    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }
}
