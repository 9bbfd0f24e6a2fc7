/*
 * Holds one string marker constant; the constructor does nothing.
 */
package com.dravenex.kejibeidou.constant;

public class WebContentFlag {
    public static final String WEB_IMG = "EMCC_CHANGEDIG_CON_IMG";

    public WebContentFlag() {
    }
}
