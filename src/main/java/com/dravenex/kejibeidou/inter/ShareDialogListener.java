/*
 * Share dialog callbacks: confirm passes a ShareEntity and a mini-program path, and cancel passes
 * nothing.
 */
package com.dravenex.kejibeidou.inter;

import com.dravenex.kejibeidou.entity.ShareEntity;

public interface ShareDialogListener {
    void onConfirmClick(ShareEntity entity, String pathMiniProgramShare);

    void onCancelClick();
}
