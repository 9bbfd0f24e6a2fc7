package com.dravenex.kejibeidou.utils.library.zxing.android;

/**
 * The source of the intent that initiated a capture: the app or the browser.
 */
public enum IntentSource {
    /**
     * NONE is used when the capture was not started by any of the intents above.
     */
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
