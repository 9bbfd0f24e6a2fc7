/*
 * No-argument hook through which PhotoActivityFragment reaches PhotoActivity, which toggles its
 * top bar when it is called.
 */
package com.dravenex.kejibeidou.ui.common.photoview;

public interface PhotoViewCallbackInterface {
    void callback();
}
