/*
 * Constants for notification codes, plus a switch that folds raw module codes into four broad
 * NOTIFY_TYPE categories. getNotifyType starts from NOTIFY_OTHER and overrides it only for the
 * codes it lists, so it never returns null. isNotify checks its argument against the enum
 * constants' ordinal positions rather than their value fields.
 */
package com.dravenex.kejibeidou.constant;

public class NotifyType {
    public static final int AGREE_ADD_FRIEND = 10002;//同意好友邀请
    public static final int REFUSE_ADD_FRIEND = 10003;//拒绝好友邀请
    public static final int APPLY_FRIEND = 10001;//好友邀请
    public static final int DELETE_FRIEND = 10004;//删除好友
    public static final int GROUP_USER_UPDATE = 10005;//更新群里的人
    public static final int GROUP_INFO_UPDATE = 10010;//群信息更新

    public static final int SYSTEM_NOTIFY = 20001; //系统通知
    public static final int COMMENT_NOTIFY = 20002; //评论通知
    public static final int ENTERPRISE_NOTIFY = 20003; //企业通知

    public static final int SYSTEM_MSG = 1; //系统消息
    public static final int SYS_NOTIFY_TYPE = 0; //系统消息类型

    /**
     * Each category pairs an int code with a display label; only the label has a getter, so the
     * int code is read only inside this enum.
     */
    public static enum NOTIFY_TYPE {
        NOTIFY_GROUP(11001, "群通知"),
        NOTIFY_FRIEND(11002, "好友通知"),
        NOTIFY_COMMENT(11003, "评论通知"),
        NOTIFY_OTHER(0, "系统通知");

        private int value;
        private String name;

        private NOTIFY_TYPE(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 通用通知类型
     */
    public static NOTIFY_TYPE getNotifyType(int moduleType) {
        // Kept when no case matches; for example 10005, 10010 or any negative number returns
        // NOTIFY_OTHER.
        NOTIFY_TYPE type = NOTIFY_TYPE.NOTIFY_OTHER;
        // Group codes are the contiguous range 202 through 213, friend codes are 10001 to 10004,
        // 20002 is a comment, and 20001 and 20003 map to the default; for example 207 gives
        // NOTIFY_GROUP and 214 gives NOTIFY_OTHER.
        switch (moduleType) {
            //群消息
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
                type = NOTIFY_TYPE.NOTIFY_GROUP;
                break;
           //好友通知
            case AGREE_ADD_FRIEND:
            case REFUSE_ADD_FRIEND:
            case APPLY_FRIEND:
            case DELETE_FRIEND:
                type = NOTIFY_TYPE.NOTIFY_FRIEND;
                break;

            case COMMENT_NOTIFY:
                type = NOTIFY_TYPE.NOTIFY_COMMENT;
                break;

            case SYSTEM_NOTIFY:
            case ENTERPRISE_NOTIFY:
                type = NOTIFY_TYPE.NOTIFY_OTHER;
                break;
        }
        return type;
    }

    public static boolean isNotify(int type) {
        // ordinal() is the declaration position, so this is true exactly for 0, 1, 2 and 3;
        // NOTIFY_OTHER counts as 3 here even though its value is 0.
        if (type == NOTIFY_TYPE.NOTIFY_GROUP.ordinal()
                || type == NOTIFY_TYPE.NOTIFY_FRIEND.ordinal()
                || type == NOTIFY_TYPE.NOTIFY_COMMENT.ordinal()
                || type == NOTIFY_TYPE.NOTIFY_OTHER.ordinal()) {
            return true;
        }
        return false;
    }
}
