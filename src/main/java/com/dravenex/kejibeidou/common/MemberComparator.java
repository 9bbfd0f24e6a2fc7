package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.Comparator;

/**
 * Sorts TCUser members by the getSort key of the name, with "@" keys first and "#" keys last.
 */
public class MemberComparator implements Comparator<TCUser> {

    @Override
    public int compare(TCUser tcUser1, TCUser tcUser2) {
        // The first matching rule wins: 0 for equal keys, -1 for "@" on the first or "#" on the
        // second, then 1, else string order of the keys.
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
