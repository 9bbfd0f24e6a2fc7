/*
 * Response payload carrying a list of CareerEntity items as experienceList, readable only through
 * its getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class CareerData extends MessagesEntity {
    private List<CareerEntity> experienceList;

    public List<CareerEntity> getExperienceList() {
        return experienceList;
    }
}
