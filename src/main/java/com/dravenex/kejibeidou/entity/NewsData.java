/*
 * Holds one batch of news items for offset-based loading. Alongside the items it keeps a flag
 * telling whether more remain and the offset to use for the next request.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class NewsData extends MessagesEntity {
    /**
     * Defaults to false, so a batch that never sets it reads as the last one.
     */
    private boolean hasMore;
    private OffsetEntity offset;
    private List<NewsEntity> contents;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public OffsetEntity getOffset() {
        return offset;
    }

    public void setOffset(OffsetEntity offset) {
        this.offset = offset;
    }

    public List<NewsEntity> getContents() {
        return contents;
    }

    public void setContents(List<NewsEntity> contents) {
        this.contents = contents;
    }
}
