/*
 * Wraps one page of NewsEntity items behind a getter; no method in this class assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class NewsCollection extends MessagesEntity {

    private Page<NewsEntity> page;

    public Page<NewsEntity> getPage() {
        return page;
    }
}
