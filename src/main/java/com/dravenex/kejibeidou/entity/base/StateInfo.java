package com.dravenex.kejibeidou.entity.base;

/**
 * "state" block of the user-center answers: code 0 is success, any other code is a failure
 * (3 for friend requests means the two users are friends already) and msg says why.
 */
public class StateInfo extends BaseEntity {

    /**
     * Compare with 0 rather than with one failure code, since any non-zero value means failure.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
