package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One category of search results: its type, the total number of hits and the hits of this page.
 */
public class SearchAllItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int typeCode;
    private String typeName;
    /**
     * Counts every hit in the category. searchList holds only the hits of this page, so it can be
     * shorter.
     */
    private int totalHits;
    private boolean hasMore;
    private List<SearchAllEntity> searchList;

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTotalHits() {
        return totalHits;
    }

    /**
     * Tells whether another page follows. It is false when unset.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public List<SearchAllEntity> getSearchList() {
        return searchList;
    }
}
