package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An extra field of an activity sign-up form: the form configuration gives its name, a sign-up
 * gives the field name it fills, the name shown for it and the value.
 */
public class Extend extends BaseEntity {

    private String name;
    private String fieldName;
    private String fieldShowName;
    private String fieldValue;

    public String getName() {
        return name;
    }

    /**
     * fieldName and fieldValue are set on the client when a field is filled in; name and
     * fieldShowName are only read.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldShowName() {
        return fieldShowName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
