/*
 * Orders groups by sort key: equal keys tie, "@" goes before all others, "#" after all others, and
 * the rest use String.compareTo; e.g. #, B, @, A sorts to @, A, B, #.
 */
package com.dravenex.kejibeidou.utils;

import com.cynora.thinkchatsdk.entity.TCGroup;

import java.util.Comparator;

/**
 * 群排序
 */

public class MyGroupComparatorUtils implements Comparator<TCGroup>{
    @Override
    public int compare(TCGroup lhs, TCGroup rhs) {
        if (lhs.getSort().equals(rhs.getSort())) {
            return 0;
        } else if (lhs.getSort().equals("@") || rhs.getSort().equals("#")) {
            return -1;
        } else if (lhs.getSort().equals("#") || rhs.getSort().equals("@")) {
            return 1;
        } else {
            return lhs.getSort().compareTo(rhs.getSort());
        }
    }
}
