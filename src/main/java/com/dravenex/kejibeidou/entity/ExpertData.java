package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

/**
 * Response wrapper for experts: a plain list, or a page of them.
 */
public class ExpertData extends MessagesEntity {

    /**
     * Which of experts or page is filled depends on the call; the other stays null.
     */
    private List<ExpertEntity> experts;
    private Page<ExpertEntity> page;

    public List<ExpertEntity> getExperts() {
        return experts;
    }

    public Page<ExpertEntity> getPage() {
        return page;
    }
}
