/*
 * Banner record built on BaseEntity. Every field has a getter and all but url have a setter, so
 * url can be filled only from outside these methods.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

public class BannerEntity extends BaseEntity {

    private String code;
    private String url;
    private int groupOrder;
    /**
     * Start and end are longs and cycletime is an int; they are stored unchanged, with no unit or
     * range check.
     */
    private long playStarttime;
    private long playEndtime;
    private int cycletime;
    private String content;
    private int type;
    /**
     * relCode and link are separate strings, and neither setter checks or changes its input.
     */
    private String relCode;
    private String link;
    private String imgText;
    /**
     * Declared as Object, so it can hold any value; callers must check its runtime type, for
     * example with instanceof String, before casting, or the cast throws ClassCastException.
     */
    private Object imgUrl;

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public long getPlayStarttime() {
        return playStarttime;
    }

    public void setPlayStarttime(long playStarttime) {
        this.playStarttime = playStarttime;
    }

    public long getPlayEndtime() {
        return playEndtime;
    }

    public void setPlayEndtime(long playEndtime) {
        this.playEndtime = playEndtime;
    }

    public int getCycletime() {
        return cycletime;
    }

    public void setCycletime(int cycletime) {
        this.cycletime = cycletime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRelCode() {
        return relCode;
    }

    public void setRelCode(String relCode) {
        this.relCode = relCode;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgText() {
        return imgText;
    }

    public void setImgText(String imgText) {
        this.imgText = imgText;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }
}
