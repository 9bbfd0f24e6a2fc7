/*
 * Holds a list of SearchTagsEntity items in the field moduleList, read and replaced through a
 * plain getter and setter with no checks.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * 获取标签数据
 */
public class SearchTagsData extends MessagesEntity {

    private List<SearchTagsEntity> moduleList;

    public List<SearchTagsEntity> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<SearchTagsEntity> moduleList) {
        this.moduleList = moduleList;
    }
}
