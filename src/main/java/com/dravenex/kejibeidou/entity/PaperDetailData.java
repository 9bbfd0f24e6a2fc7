/*
 * Carries a single PaperEntity; the field has package access and only a getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class PaperDetailData extends MessagesEntity{
    PaperEntity paper;

    public PaperEntity getPaper() {
        return paper;
    }
}
