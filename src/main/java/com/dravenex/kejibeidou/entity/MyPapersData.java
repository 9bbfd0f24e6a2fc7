/*
 * Wraps one page of PaperEntity items behind a getter; no method in this class assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class MyPapersData extends MessagesEntity {

    private Page<PaperEntity> page;

    public Page<PaperEntity> getPage(){
        return page;
    }
}
