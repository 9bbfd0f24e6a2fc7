/*
 * Callback through which implementers are given an int count for a tab.
 */
package com.dravenex.kejibeidou.inter;

public interface TabCountListener {
    void setTabCount(int count);
}
