package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An information channel (tab).
 */
public class ChannelEntity extends BaseEntity {

    private String code;
    private String name;
    /**
     * Position of the channel tab; the list is sorted by it.
     */
    private int order;
    /**
     * "5" for the user's private channels.
     */
    private String type;

    public String getCode() {
        return code;
    }

    /**
     * code, name and order have setters, while type has none and stays as received.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * type is a String, so compare it with "5" using equals.
     */
    public String getType() {
        return type;
    }
}
