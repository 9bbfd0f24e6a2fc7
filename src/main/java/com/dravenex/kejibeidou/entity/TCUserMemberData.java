package com.dravenex.kejibeidou.entity;

import com.cynora.thinkchatsdk.entity.TCUser;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * Response of ucenter/group/api/groupUserList: the members of a group under the data key.
 */
public class TCUserMemberData extends MessagesEntity {

    /**
     * Null when the answer has no data key. The members are the chat SDK's TCUser, not
     * TCUserEntity.
     */
    private List<TCUser> data;

    public List<TCUser> getData() {
        return data;
    }
}
