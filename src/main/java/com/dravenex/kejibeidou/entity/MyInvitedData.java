/*
 * Wraps one page of MyInvitedEntity items behind a getter, with no setter in this class.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class MyInvitedData extends MessagesEntity {

    private Page<MyInvitedEntity> page;

    public Page getPage(){
        return page;
    }

}
