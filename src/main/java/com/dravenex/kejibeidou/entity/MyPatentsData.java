/*
 * Wraps one page of PatentEntity items behind a getter; no method in this class ever assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * 我的专利数据实体类
 */
public class MyPatentsData extends MessagesEntity {

    private Page<PatentEntity> page;

    public Page<PatentEntity> getPage(){
        return page;
    }
}
