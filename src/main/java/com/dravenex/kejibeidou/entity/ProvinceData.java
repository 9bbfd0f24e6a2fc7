/*
 * Holds a list of ProvinceEntity items in the field obj, read and replaced through a plain getter
 * and setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class ProvinceData extends MessagesEntity {
    private List<ProvinceEntity> obj;

    public List<ProvinceEntity> getObj() {
        return obj;
    }

    public void setObj(List<ProvinceEntity> obj) {
        this.obj = obj;
    }

}
