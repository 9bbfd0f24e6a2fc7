/*
 * Orders TCUserEntity items by the PinyinUtils.getSort key of each nickname rather than the name.
 * Keys equal to "@" come first, keys equal to "#" come last, and the rest follow String.compareTo,
 * so "A" against "@" returns 1.
 */
package com.dravenex.kejibeidou.common;

import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.utils.PinyinUtils;

import java.util.Comparator;

public class TCUserEntityComparator implements Comparator<TCUserEntity> {

    @Override
    public int compare(TCUserEntity tcUser1, TCUserEntity tcUser2) {
        // Equal keys give 0 first; otherwise "@" on the first nickname or "#" on the second
        // returns -1 before the 1 branch is tested.
        return PinyinUtils.getSort(tcUser1.getNickname()).equals(
                PinyinUtils.getSort(tcUser2.getNickname())) ? 0
                : (!PinyinUtils.getSort(tcUser1.getNickname()).equals("@")
                && !PinyinUtils.getSort(tcUser2.getNickname()).equals("#")) ? ((!PinyinUtils
                .getSort(tcUser1.getNickname()).equals("#") && !PinyinUtils
                .getSort(tcUser2.getNickname()).equals("@")) ? PinyinUtils
                .getSort(tcUser1.getNickname()).compareTo(
                        PinyinUtils.getSort(tcUser2.getNickname())) : 1) : -1;
    }

}
