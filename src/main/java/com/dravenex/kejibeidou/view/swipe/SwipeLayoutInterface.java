/*
 * Contract for a swipe view: open, close and report its current status.
 */
package com.dravenex.kejibeidou.view.swipe;

public interface SwipeLayoutInterface {
    public void open();

    public void close();

    SwipeLayout.Status getCurrentStatus();
}
