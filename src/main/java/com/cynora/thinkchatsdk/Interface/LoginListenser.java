/*
 * Login callbacks for success, failure with an error code and message, and a conflict notice.
 */
package com.cynora.thinkchatsdk.Interface;

/**
 * XMPP 三方连接与服务器连接的传递状态
 * 
 */
public interface LoginListenser {

    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 登录失败
     */
    void onFailed(int errcode, String message);


    public abstract void onConflict();

}
