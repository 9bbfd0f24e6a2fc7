/*
 * Serializable attachment record. Gson SerializedName keys on its private fields let snake_case
 * JSON such as net_addr or att_size land in camelCase fields such as netAddr and attSize, and
 * plain getters and setters expose each field.
 */
package com.dravenex.kejibeidou.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 附件数据结构
 */
public class AttachmentEntity implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a field does not by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = -1L;

    /**
     * For id, code, name and type the key equals the field name; the annotation keeps the JSON key
     * fixed even if the Java field is renamed.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("content_code")
    private String contentCode;
    @SerializedName("name")
    private String name;

    @SerializedName("net_addr")
    private String netAddr;
    /**
     * type and attSize are ints, so an absent key leaves 0, while an absent string key leaves
     * null.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("att_size")
    private int attSize;
    @SerializedName("ratio_size")
    private String ratioSize;
    @SerializedName("excu_order")
    private String excuOrder;
    /**
     * Three more address variants, each mapped from its own prefixed key, for example big_net_addr
     * to bigNetAddr; any of them is null when its key is absent.
     */
    @SerializedName("me_net_addr")
    private String meNetAddr;
    @SerializedName("big_net_addr")
    private String bigNetAddr;
    @SerializedName("tiny_net_addr")
    private String tinyNetAddr;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetAddr() {
        return netAddr;
    }

    public void setNetAddr(String netAddr) {
        this.netAddr = netAddr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAttSize() {
        return attSize;
    }

    public void setAttSize(int attSize) {
        this.attSize = attSize;
    }

    public String getRatioSize() {
        return ratioSize;
    }

    public void setRatioSize(String ratioSize) {
        this.ratioSize = ratioSize;
    }

    public String getExcuOrder() {
        return excuOrder;
    }

    public void setExcuOrder(String excuOrder) {
        this.excuOrder = excuOrder;
    }

    public String getMeNetAddr() {
        return meNetAddr;
    }

    public void setMeNetAddr(String meNetAddr) {
        this.meNetAddr = meNetAddr;
    }

    public String getBigNetAddr() {
        return bigNetAddr;
    }

    public void setBigNetAddr(String bigNetAddr) {
        this.bigNetAddr = bigNetAddr;
    }

    public String getTinyNetAddr() {
        return tinyNetAddr;
    }

    public void setTinyNetAddr(String tinyNetAddr) {
        this.tinyNetAddr = tinyNetAddr;
    }

}
