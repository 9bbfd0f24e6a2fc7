/*
 * Response payload carrying a list of AwardEntity items, readable only through getUserAwardList
 * and null if never set.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class AwardData extends MessagesEntity {
    private List<AwardEntity> userAwardList;

    public List<AwardEntity> getUserAwardList() {
        return userAwardList;
    }
}
