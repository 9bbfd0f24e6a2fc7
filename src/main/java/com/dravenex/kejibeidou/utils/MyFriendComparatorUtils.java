package com.dravenex.kejibeidou.utils;

import com.dravenex.kejibeidou.entity.TCUserEntity;

import java.util.Comparator;

/**
 * 好友列表排序
 */

public class MyFriendComparatorUtils implements Comparator<TCUserEntity>{
    @Override
    public int compare(TCUserEntity lhs, TCUserEntity rhs) {
        // "@" always sorts first and "#" always last; other keys use plain string order. Equal
        // keys give 0.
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
