/*
 * Wraps one page of ProjectEntity items behind a getter; no method in this class ever assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * 我的项目与汇报
 */
public class MyProjectsData extends MessagesEntity {
    private Page<ProjectEntity> page;

    public Page<ProjectEntity> getPage() {
        return page;
    }
}
