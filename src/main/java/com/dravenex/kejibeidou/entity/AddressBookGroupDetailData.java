/*
 * Response payload with two slots of the same AddressBookGroupDetailEntity type, one named group
 * and one named enterprise.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class AddressBookGroupDetailData extends MessagesEntity {

    private AddressBookGroupDetailEntity group;
    /**
     * Independent of group; each getter returns null until its own setter has been called.
     */
    private AddressBookGroupDetailEntity enterprise;

    public AddressBookGroupDetailEntity getGroup() {
        return group;
    }

    public void setGroup(AddressBookGroupDetailEntity group) {
        this.group = group;
    }

    public AddressBookGroupDetailEntity getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(AddressBookGroupDetailEntity enterprise) {
        this.enterprise = enterprise;
    }
}
