package com.dravenex.kejibeidou.entity;

import com.cynora.thinkchatsdk.entity.TCGroupSimple;
import com.dravenex.kejibeidou.entity.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group of the user center's groupAndFriend list, with the keys of the chat SDK's group JSON.
 * toTCGroupSimple hands them to the TCGroupSimple JSON constructor, which also decodes the name
 * and reads the extend map, to make the chat SDK's local group record.
 */
public class GroupSampleEntity extends BaseEntity {

    private String id;
    /**
     * Creator's user id.
     */
    private String uid;
    /**
     * Creator's name.
     */
    private String creator;
    private String name;
    private String logosmall;
    private String logolarge;
    private String description;
    /**
     * Number of members.
     */
    private int count;
    private int isjoin;
    private int role;
    /**
     * Whether the user takes the group's messages; 1 unless the list says otherwise, as in
     * TCGroupSimple.
     */
    private int getmsg = 1;
    private int ontop;
    private long createtime;
    /**
     * Ids of the members, as one string.
     */
    private String uids;
    /**
     * URL-encoded JSON object of extra group settings.
     */
    private String extend;

    /**
     * There is no member list here, unlike toTCGroup in GroupDetailEntity; the simple group is
     * built from group fields only.
     */
    public TCGroupSimple toTCGroupSimple() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // putOpt leaves out a key whose value is null, so TCGroupSimple finds it absent
            // instead of a JSON null.
            json.putOpt("uid", uid);
            json.putOpt("creator", creator);
            json.putOpt("name", name);
            json.putOpt("logosmall", logosmall);
            json.putOpt("logolarge", logolarge);
            json.putOpt("description", description);
            // Primitives cannot be null, so put always writes them; a value missing from the list
            // stays 0, except getmsg.
            json.put("count", count);
            json.put("isjoin", isjoin);
            json.put("role", role);
            json.put("getmsg", getmsg);
            json.put("ontop", ontop);
            json.put("createtime", createtime);
            json.putOpt("uids", uids);
            json.putOpt("extend", extend);
        } catch (JSONException e) {
            // The exception is only logged, and TCGroupSimple is still built from the keys put
            // before it.
            e.printStackTrace();
        }
        return new TCGroupSimple(json);
    }
}
