/*
 * Resend callback receiving the TCMessage and its position in the list.
 */
package com.dravenex.kejibeidou.inter;

import com.cynora.thinkchatsdk.entity.TCMessage;

public interface MessageResendClickListener {
    void onResendClick(TCMessage message, int position);
}
