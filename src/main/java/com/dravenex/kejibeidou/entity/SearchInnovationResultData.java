package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * Response of the open-innovation search: one page of hits, the total number of hits and whether
 * more pages follow.
 */
public class SearchInnovationResultData extends MessagesEntity {

    /**
     * Holds one page of hits. totalHits counts the hits across all pages, so it can exceed the
     * size of this page.
     */
    private Page<CreationEntity> page;
    private boolean hasMore;
    private int totalHits;

    public Page<CreationEntity> getPage() {
        return page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotalHits() {
        return totalHits;
    }
}
