package com.dravenex.kejibeidou.inter;

/**
 * Result of a background download (common.VoiceTask): the downloaded object, or the failure.
 * Both are called on the main thread.
 */
public interface AjaxCallBack<T> {

    /**
     * Both callbacks run on the main thread, so views may be updated directly.
     */
    void onSuccess(T t);

    void onFailure(Throwable t, String strMsg);
}
