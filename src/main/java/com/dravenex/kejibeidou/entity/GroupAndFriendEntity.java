/*
 * Bundles a list of GroupSampleEntity groups with a list of TCUserSimple friends on a
 * MessagesEntity. Both lists are stored by reference, null until set, and kept independently, so
 * nothing here ties any friend to any group.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.cynora.thinkchatsdk.entity.TCUserSimple;

import java.util.List;

public class GroupAndFriendEntity extends MessagesEntity{
    private List<GroupSampleEntity> groupList;
    private List<TCUserSimple> friendList;

    public List<GroupSampleEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupSampleEntity> groupList) {
        this.groupList = groupList;
    }

    public List<TCUserSimple> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<TCUserSimple> friendList) {
        this.friendList = friendList;
    }


}
