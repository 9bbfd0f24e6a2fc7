/*
 * Orders ExpertEntity items by the PinyinUtils.getSort key of each name: keys equal to "@" come
 * first, keys equal to "#" come last, and all other keys are compared with String.compareTo. For
 * example, "B" against "#" gives -1, so "B" sorts before "#".
 */
package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.utils.PinyinUtils;

import java.util.Comparator;

public class ExpertComparator implements Comparator<ExpertEntity> {

    @Override
    public int compare(ExpertEntity tcUser1, ExpertEntity tcUser2) {
        // Equal keys compare as 0 first, so two entries both keyed "@" or both "#" compare as
        // equal in either order.
        return PinyinUtils.getSort(tcUser1.getName()).equals(
                PinyinUtils.getSort(tcUser2.getName())) ? 0
                : (!PinyinUtils.getSort(tcUser1.getName()).equals("@")
                && !PinyinUtils.getSort(tcUser2.getName()).equals("#")) ? ((!PinyinUtils
                .getSort(tcUser1.getName()).equals("#") && !PinyinUtils
                .getSort(tcUser2.getName()).equals("@")) ? PinyinUtils
                .getSort(tcUser1.getName()).compareTo(
                        PinyinUtils.getSort(tcUser2.getName())) : 1) : -1;
    }

}
