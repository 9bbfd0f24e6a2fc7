/*
 * Carries a single PatentEntity; the field has package access and only a getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class PatentDetailData extends MessagesEntity {
    PatentEntity patent;

    public PatentEntity getPatent() {
        return patent;
    }
}
