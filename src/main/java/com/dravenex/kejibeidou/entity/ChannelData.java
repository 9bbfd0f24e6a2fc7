package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * Response wrapper for the information channel list.
 */
public class ChannelData extends MessagesEntity {

    private List<ChannelEntity> channelList;

    /**
     * Tab order comes from each ChannelEntity's order field, not from the position in this list.
     */
    public List<ChannelEntity> getChannelList() {
        return channelList;
    }
}
