package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * Offsets of a recommendation/news feed: first is the newest item seen, last the oldest; they are
 * sent back to fetch newer or older items.
 */
public class OffsetEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String first;
    private String last;

    public String getFirst() {
        return first;
    }

    /**
     * Both offsets are null until set; the setters let the feed move first or last as newer or
     * older pages arrive.
     */
    public void setFirst(String first) {
        this.first = first;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
}
