/*
 * String codes for a content item's review state and forwarding flag, plus ForwardType, whose
 * constants each carry a five-digit string code.
 */
package com.dravenex.kejibeidou.constant;

/**
 * 消息状态
 */
public class NotityCheckStatus {
    //是否可转发
    public static String FORWARD_YES = "1";
    public static String FORWARD_NO = "0";
    public static final String DRAFT = "4"; //草稿
    //等待
    public static final String WAITING = "1";//等待审核
    //成功
    public static final String SUCCESS = "2";//审核成功
    //失败
    public static final String FAILED = "3";//审核失败
    //删除
    public static final String DELETED = "5";//删除
    //是否可以转发
    public static enum ForwardType {
        TYPE_DEFAULT("10000"),
        TYPE_WAITING("10001"),
        TYPE_SUCCESS("10002"),
        TYPE_FAILED("10003"),
        TYPE_FOREIGN("10004");

        /**
         * The "" initializer runs before this constructor body, so every constant ends up holding
         * the code passed in.
         */
        ForwardType(String type) {
            this.type = type;
        }

        private String type = "";

        public String getType() {
            return type;
        }
    }

}
