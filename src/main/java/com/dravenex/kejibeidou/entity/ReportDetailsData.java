package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Response of activity/report/detail: the report under the report key.
 */
public class ReportDetailsData extends MessagesEntity {

    /**
     * Null when the answer has no report key, so check it before use.
     */
    private ReportEntity report;

    public ReportEntity getReport() {
        return report;
    }
}
