/*
 * Generic callback carrying two long identifiers and one boolean flag.
 */
package com.dravenex.kejibeidou.inter;

public interface EntityCallBack {
    void callBack(long id1, long id2, boolean flag);
}
