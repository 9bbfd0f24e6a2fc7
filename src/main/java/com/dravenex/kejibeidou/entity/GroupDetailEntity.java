package com.dravenex.kejibeidou.entity;

import com.cynora.thinkchatsdk.entity.TCGroup;
import com.dravenex.kejibeidou.entity.base.BaseEntity;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group's details as the user center's groupDetail call sends them. The keys are those of the
 * chat SDK's group JSON, so toTCGroup hands them to the TCGroup JSON constructor, which also
 * decodes the name, reads the extend map and builds the member list.
 */
public class GroupDetailEntity extends BaseEntity {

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
     * Whether the user takes the group's messages; 1 unless the answer says otherwise, as in
     * TCGroup.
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
     * Members, kept as sent: each one is read by the TCUser JSON constructor.
     */
    private JsonArray userlist;

    public TCGroup toTCGroup() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            // putOpt leaves out a key whose value is null, so TCGroup finds it absent instead of a
            // JSON null.
            json.putOpt("uid", uid);
            json.putOpt("creator", creator);
            json.putOpt("name", name);
            json.putOpt("logosmall", logosmall);
            json.putOpt("logolarge", logolarge);
            json.putOpt("description", description);
            // Primitives cannot be null, so put always writes them; a value missing from the
            // answer stays 0, except getmsg.
            json.put("count", count);
            json.put("isjoin", isjoin);
            json.put("role", role);
            json.put("getmsg", getmsg);
            json.put("ontop", ontop);
            json.put("createtime", createtime);
            json.putOpt("uids", uids);
            json.putOpt("extend", extend);
            // userlist is a Gson JsonArray while TCGroup reads org.json, so the members are
            // written out and parsed again. Without a list, no userlist key is sent.
            if (userlist != null) {
                json.put("userlist", new JSONArray(userlist.toString()));
            }
        } catch (JSONException e) {
            // The exception is only logged and TCGroup is still built from the keys put so far;
            // userlist goes last, so a bad member list keeps every other field.
            e.printStackTrace();
        }
        return new TCGroup(json);
    }
}
