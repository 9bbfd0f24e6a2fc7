/*
 * Sorts sessions newest first: comparing time2 to time1 reverses natural order, so 900 against 500
 * puts the 900 session ahead.
 */
package com.dravenex.kejibeidou.common;

import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.Comparator;

public class SessionComparator implements Comparator<TCSession> {

    @Override
    public int compare(TCSession session1, TCSession session2) {
        Long time1 = session1.getLastMessageTime();
        Long time2 = session2.getLastMessageTime();
        return time2.compareTo(time1);
    }
}
