package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One enterprise (or the platform itself, id "1") the signed-in user belongs to, with the user's
 * role in it. Stored by BaseApplication as JSON.
 */
public class MeOfEnterpriseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id "1" marks the platform rather than an enterprise; check it before treating the entry as
     * an enterprise.
     */
    private String id;
    private String name;
    private String head;
    /**
     * Enterprise state; 1 is the approved one that may publish.
     */
    private int state;
    /**
     * The four role flags are read separately, and a flag absent from the answer stays false.
     */
    private boolean admin;
    private boolean creator;
    private boolean member;
    private boolean expert;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public int getState() {
        return state;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isCreator() {
        return creator;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isExpert() {
        return expert;
    }
}
