/*
 * No-argument notification that the selected count changed, with no value passed.
 */
package com.dravenex.kejibeidou.inter;

public interface SelectedCountListener {
    void onCountChanged();
}
