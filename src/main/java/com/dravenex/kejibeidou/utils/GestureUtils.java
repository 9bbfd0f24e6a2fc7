package com.dravenex.kejibeidou.utils;

/**
 * 手势工具类
 */
public class GestureUtils {

    /**
     * Two clicks closer than this (ms) count as one fast double click.
     */
    private static final long MIN_CLICK_INTERVAL = 800;

    /**
     * This is shared by every caller, so a click on one button followed within 800 ms by a click
     * on another counts as fast.
     */
    private static long lastClickTime;

    private GestureUtils() {
    }

    /**
     * 是否快速连续点击：true when the previous call was less than 800 ms ago. Each call counts as a
     * click.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        lastClickTime = time;
        // The first call sees a large interval from 0 and gives false. A clock set backwards gives
        // a negative interval, which also counts as not fast.
        return interval >= 0 && interval < MIN_CLICK_INTERVAL;
    }
}
