/*
 * Orders address book entries by their sort string: "@" comes before everything, "#" after
 * everything, and other values follow String.compareTo order.
 */
package com.dravenex.kejibeidou.utils;

import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;

import java.util.Comparator;

/**
 * 通讯录排序比较器："@" 排在最前，"#" 排在最后
 */
public class AddressBookComparatorUtils implements Comparator<SystemAddressBookEntity> {

    public int compare(SystemAddressBookEntity o1, SystemAddressBookEntity o2) {
        // Both keys must be non-null. Equal keys tie first, so two "@" entries give 0. For
        // example, "@" vs "#" gives -1, and "#" vs "B" gives 1.
        if (o1.getSort().equals(o2.getSort())) {
            return 0;
        } else if (o1.getSort().equals("@")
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
