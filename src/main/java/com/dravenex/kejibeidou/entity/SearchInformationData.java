package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * Response of the news search: one page of hits, the total number of hits and whether more pages
 * follow.
 */
public class SearchInformationData extends MessagesEntity {

    private List<SearchInformationEntity> contents;
    private boolean hasMore;
    /**
     * Counts the hits across all pages. contents holds only this page, so contents.size() can be
     * smaller.
     */
    private int totalHits;

    public List<SearchInformationEntity> getContents() {
        return contents;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotalHits() {
        return totalHits;
    }
}
