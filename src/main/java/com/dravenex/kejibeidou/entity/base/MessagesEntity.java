package com.dravenex.kejibeidou.entity.base;

/**
 * Envelope of every back-end answer: {"success":true,"data":...,"msg":"...","errorCode":...}.
 * utils.HttpUtil.parseData maps the whole answer onto a subclass of this, and each subclass
 * declares the fields it reads from the answer (its own "data", "page", lists and so on).
 */
public class MessagesEntity extends BaseEntity {

    /**
     * These three come with every answer whatever the call; subclasses add their own payload
     * fields beside them.
     */
    private boolean success;
    private String msg;
    /**
     * Defaults to 0 when the answer carries no errorCode.
     */
    private int errorCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
