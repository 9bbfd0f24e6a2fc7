/*
 * Carries an image-code response on a MessagesEntity with image data, a valid code, a findKey and
 * a sessionId, each bound to a JSON key by Gson's SerializedName.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.google.gson.annotations.SerializedName;

public class ImageCodeData extends MessagesEntity {

    /**
     * Gson maps the JSON key obj onto image, so renaming the Java field is harmless but changing
     * this annotation stops that key from being read.
     */
    @SerializedName("obj")
    private String image;
    /**
     * This annotation and the two below repeat their field names, which keeps the JSON keys fixed
     * even if the fields are later renamed.
     */
    @SerializedName("validCode")
    private String validCode;
    @SerializedName("findKey")
    private String findKey;
    @SerializedName("sessionId")
    private String sessionId;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getFindKey() {
        return findKey;
    }

    public void setFindKey(String findKey) {
        this.findKey = findKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
