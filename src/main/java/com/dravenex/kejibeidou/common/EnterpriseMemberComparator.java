/*
 * Orders BookGroupUserEntity items by the sort key PinyinUtils.getSort derives from each name. "@"
 * keys come before every other key and "#" keys after all of them, while other keys use
 * String.compareTo. Each test calls getSort again on the same name.
 */
package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.utils.PinyinUtils;

import java.util.Comparator;

public class EnterpriseMemberComparator implements Comparator<BookGroupUserEntity> {

    @Override
    public int compare(BookGroupUserEntity tcUser1, BookGroupUserEntity tcUser2) {
        // Checks are ordered: "@" on the first or "#" on the second returns -1 before any 1 is
        // possible; equal keys return 0 first.
        if (PinyinUtils.getSort(tcUser1.getName()).equals(PinyinUtils.getSort(tcUser2.getName()))) {
            return 0;
        }
        return (!PinyinUtils.getSort(tcUser1.getName()).equals("@")
                && !PinyinUtils.getSort(tcUser2.getName()).equals("#")) ? ((!PinyinUtils
                .getSort(tcUser1.getName()).equals("#") && !PinyinUtils
                .getSort(tcUser2.getName()).equals("@")) ? PinyinUtils
                .getSort(tcUser1.getName()).compareTo(
                        PinyinUtils.getSort(tcUser2.getName())) : 1) : -1;
    }

}
