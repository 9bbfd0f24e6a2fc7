/*
 * Wraps one page of JoinerEntity items; with only a getter, no method in this class ever assigns
 * it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class JoinerListData extends MessagesEntity {
    private Page<JoinerEntity> page;

    public Page<JoinerEntity> getPage() {
        return page;
    }
}
