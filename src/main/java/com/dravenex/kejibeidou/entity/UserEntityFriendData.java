package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;
import com.dravenex.kejibeidou.entity.base.StateInfo;

import java.util.List;

/**
 * Answer of the chat API's user search (ucenter/user/api/search): a state block and the users
 * found under the data key.
 */
public class UserEntityFriendData extends BaseEntity {

    /**
     * Check state.code before reading data, since data holds only the users found under the "data"
     * key.
     */
    private StateInfo state;
    private List<UserEntity> data;

    public StateInfo getState() {
        return state;
    }

    public List<UserEntity> getData() {
        return data;
    }
}
