/*
 * Lists EducationEntity records on a MessagesEntity; the private list has only a getter, so it
 * stays null unless filled reflectively.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class EducationData extends MessagesEntity {

    private static final long serialVersionUID = 1L;

    private List<EducationEntity> userEducations;

    public List<EducationEntity> getUserEducations() {
        return userEducations;
    }
}
