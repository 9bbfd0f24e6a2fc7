/*
 * Count-change callback that delivers a List of Boolean states rather than a number.
 */
package com.dravenex.kejibeidou.inter;

import java.util.List;

public interface MemberCountChangedListener {
    void onCountChanged(List<Boolean> stateList);
}
