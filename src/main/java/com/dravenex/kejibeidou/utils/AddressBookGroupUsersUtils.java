/*
 * Orders group members by their sort string: "@" comes first, "#" comes last, and the rest follow
 * String.compareTo order.
 */
package com.dravenex.kejibeidou.utils;

import com.dravenex.kejibeidou.entity.BookGroupUserEntity;

import java.util.Comparator;

/**
 * 通讯录群组成员排序比较器："@" 排在最前，"#" 排在最后
 */
public class AddressBookGroupUsersUtils implements Comparator<BookGroupUserEntity> {

    public int compare(BookGroupUserEntity o1, BookGroupUserEntity o2) {
        // Both keys must be non-null. Equal keys tie before the special cases. For example, "B" vs
        // "@" gives 1, and "A" vs "C" is negative.
        if (o1.getSort().equals(o2.getSort())) {
            return 0;
        }
        if (o1.getSort().equals("@")
                || o2.getSort().equals("#")) {
            return -1;
        } else if (o1.getSort().equals("#")
                || o2.getSort().equals("@")) {
            return 1;
        } else {
            return o1.getSort().compareTo(o2.getSort());
        }
    }
}
