package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 * Response wrapper for a banner list and its cycle time.
 */
public class BannerData extends MessagesEntity {

    private List<BannerEntity> bannerList;
    /**
     * Time between two banner pages, in milliseconds.
     */
    private int cycletime;

    public List<BannerEntity> getBannerList() {
        return bannerList;
    }

    /**
     * This is in milliseconds, so 3000 turns the page every three seconds; a value that is never
     * set reads as 0.
     */
    public int getCycletime() {
        return cycletime;
    }
}
