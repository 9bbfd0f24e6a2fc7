/*
 * Carries a single ProjectEntity, read and replaced through a plain getter and setter with no
 * checks.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class ProjectDetailsData extends MessagesEntity {
    private ProjectEntity project;

    public ProjectEntity getProject() {
        return project;
    }

    public void setProject(ProjectEntity project) {
        this.project = project;
    }
}
