package com.dravenex.kejibeidou.entity.base;

import java.util.List;

/**
 * One page of a paged list: the rows of this page and the number of rows in the whole list.
 */
public class Page<T> extends BaseEntity {

    private List<T> results;
    /**
     * This counts rows in the whole list, not in this page, so compare it with the rows loaded so
     * far to know whether more pages remain.
     */
    private int totalRecord;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }
}
