/*
 * Holds an activity code and a list of Extend items for a sign-up, and can be serialized with Java
 * serialization.
 */
package com.dravenex.kejibeidou.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SignUpEntity implements Serializable {
    private String activityCode;
    /**
     * Gson reads this list from the JSON key "extends", which cannot be the field name because
     * extends is a Java keyword.
     */
    @SerializedName("extends")
    private ArrayList<Extend> extend;

    public String getActivityCode() {
        return activityCode;
    }

    public ArrayList<Extend> getExtend() {
        return extend;
    }
}
