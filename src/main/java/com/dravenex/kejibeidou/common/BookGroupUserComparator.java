package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.utils.PinyinUtils;

import java.util.Comparator;

/**
 * Orders by the PinyinUtils.getSort key of each name: a first name keyed "@" sorts before, a
 * second name keyed "#" sorts after, otherwise keys compare as strings.
 */
public class BookGroupUserComparator implements Comparator<BookGroupUserEntity> {

    @Override
    public int compare(BookGroupUserEntity imsUser1, BookGroupUserEntity imsUser2) {
        // Equal keys give 0; otherwise tests run in order, so "@" on the first name or "#" on the
        // second wins with -1 before the 1 branch is reached.
        if (PinyinUtils.getSort(imsUser1.getName()).equals(PinyinUtils.getSort(imsUser2.getName()))) {
            return 0;
        }
        return (!PinyinUtils.getSort(imsUser1.getName()).equals("@")
                && !PinyinUtils.getSort(imsUser2.getName()).equals("#")) ? ((!PinyinUtils
                .getSort(imsUser1.getName()).equals("#") && !PinyinUtils
                .getSort(imsUser2.getName()).equals("@")) ? PinyinUtils
                .getSort(imsUser1.getName()).compareTo(
                        PinyinUtils.getSort(imsUser2.getName())) : 1) : -1;
    }

}
