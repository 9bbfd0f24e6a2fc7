/*
 * Response payload holding four lists of ChannelEntity: two unselected sets, a selected set and a
 * fixed set, each with a plain getter and setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class ChannelPrivateData extends MessagesEntity {
    private List<ChannelEntity> unSelChannelList;
    private List<ChannelEntity> selChannelList;
    private List<ChannelEntity> fixChannelList;
    /**
     * Its accessors come first in the class; nothing here keeps the four lists apart, so one
     * channel could appear in several of them.
     */
    private List<ChannelEntity> jonChannelUnSelList;

    public List<ChannelEntity> getJonChannelUnSelList() {
        return jonChannelUnSelList;
    }

    public void setJonChannelUnSelList(List<ChannelEntity> jonChannelUnSelList) {
        this.jonChannelUnSelList = jonChannelUnSelList;
    }

    public List<ChannelEntity> getFixChannelList() {
        return fixChannelList;
    }

    public void setFixChannelList(List<ChannelEntity> fixChannelList) {
        this.fixChannelList = fixChannelList;
    }

    public List<ChannelEntity> getSelChannelList() {
        return selChannelList;
    }

    public void setSelChannelList(List<ChannelEntity> selChannelList) {
        this.selChannelList = selChannelList;
    }

    public List<ChannelEntity> getUnSelChannelList() {
        return unSelChannelList;
    }

    public void setUnSelChannelList(List<ChannelEntity> unSelChannelList) {
        this.unSelChannelList = unSelChannelList;
    }
    
}
