/*
 * String codes "1" through "32" for system notification kinds, and a method that lists all of
 * them. Because the codes are strings, callers should compare them with equals, and sorting them
 * as text puts "10" before "2". getAllSystemNotifyType builds its list by hand, so a new constant
 * shows up there only once it is also added to that method.
 */
package com.dravenex.kejibeidou.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类型
 */
public class SystemNotifyType {

    public static final String TYPE_SYSTEM = "1";
    //项目动态
    public static final String TYPE_PROJECT_DYNAMIC = "2";

    //关注项目
    public static final String TYPE_PROJECT_LIKE = "3";

    //关注项目进展
    public static final String TYPE_PROJECT_DYNAMIC_LIKE = "4";

    //评论项目
    public static final String TYPE_PROJECT_COMMENT_LIKE = "5";

    //评论文章
    public static final String TYPE_INFOMATION_COMMENT_LIKE = "6";

    //关注论文
    public static final String TYPE_PAPER_LIKE = "7";

    //评论论文
    public static final String TYPE_PAPER_COMMENT_LIKE = "8";

    //关注专利
    public static final String TYPE_PATENT_LIKE = "9";

    //评论专利
    public static final String TYPE_PATENT_COMMENT_LIKE = "10";

    //关注的项目信息变更
    public static final String TYPE_CONCER_PROJECT_CHANGED = "11";

    //企业注册
    public static final String TYPE_ENTERPRISE_CHECK = "12";

    //项目报名审核
    public static final String TYPE_PROJECT_CHECK = "13";

    //项目故事审核
    public static final String TYPE_PROJECT_STORY_CHECK = "14";

    //论文审核
    public static final String TYPE_PAPER_CHECK = "15";

    //专利审核
    public static final String TYPE_PATENT_CHECK = "16";

    //需求审核
    public static final String TYPE_DEMAND_CHECK = "17";

    //活动审核
    public static final String TYPE_ACTIVITY_CHECK = "18";

    //活动报告审核
    public static final String TYPE_ACTIVITY_REPORT_CHECK = "19";

    //产品审核
    public static final String TYPE_ACTIVITY_PRODUCT_CHECK = "20";

    //课件审核
    public static final String TYPE_COURSEWARE_CHECK = "21";

    //活动报名审核
    public static final String TYPE_ACTIVITY_SIGNUP_CHECK = "22";

    //产品发布审核
    public static final String TYPE_PRODUCT_PUBLISH = "23";

    //活动报告发布审核
    public static final String TYPE_ACTIVITY_REPORT_PUBLISH = "24";

    //课件发布
    public static final String TYPE_ACTIVITY_COURSEWARE_UPLOAD = "25";

    //嘉宾邀请
    public static final String TYPE_INVITE_GUEST = "26";

     //活动报名
    public static final String TYPE_ACTIVITY_SIGNUP = "27";

     //资讯
    public static final String TYPE_INFORMATION_CHECK = "28";

    //推送系统管理员
    public static final String TYPE_NOTIFY_SYSTEM_ADMIN = "29";

    //设置管理员
    public static final String TYPE_SET_ADMIN = "30";

    //取消管理员
    public static final String TYPE_SET_ADMIN_CANCEL = "31";

    /**
     * Code "32"; like TYPE_SYSTEM it has no label comment, and it is the last value
     * getAllSystemNotifyType returns.
     */
    public static final String TYPE_RECEIVE_PLAN = "32";

    /**
     * Builds a fresh ArrayList on every call, so a caller may add or remove entries without
     * affecting other callers; the result holds 32 entries in ascending numeric order, "1" first
     * and "32" last.
     */
    public static List<String> getAllSystemNotifyType() {
        List<String> notifys = new ArrayList<>();
        // Each add is one higher than the one before, so index i holds String.valueOf(i + 1); for
        // example index 9 holds "10" and index 31 holds "32".
        notifys.add(TYPE_SYSTEM);
        notifys.add(TYPE_PROJECT_DYNAMIC);
        notifys.add(TYPE_PROJECT_LIKE);
        notifys.add(TYPE_PROJECT_DYNAMIC_LIKE);
        notifys.add(TYPE_PROJECT_COMMENT_LIKE);
        notifys.add(TYPE_INFOMATION_COMMENT_LIKE);
        notifys.add(TYPE_PAPER_LIKE);
        notifys.add(TYPE_PAPER_COMMENT_LIKE);
        notifys.add(TYPE_PATENT_LIKE);
        notifys.add(TYPE_PATENT_COMMENT_LIKE);
        notifys.add(TYPE_CONCER_PROJECT_CHANGED);
        notifys.add(TYPE_ENTERPRISE_CHECK);
        notifys.add(TYPE_PROJECT_CHECK);
        notifys.add(TYPE_PROJECT_STORY_CHECK);
        notifys.add(TYPE_PAPER_CHECK);
        notifys.add(TYPE_PATENT_CHECK);
        notifys.add(TYPE_DEMAND_CHECK);
        notifys.add(TYPE_ACTIVITY_CHECK);
        notifys.add(TYPE_ACTIVITY_REPORT_CHECK);
        notifys.add(TYPE_ACTIVITY_PRODUCT_CHECK);
        notifys.add(TYPE_COURSEWARE_CHECK);
        notifys.add(TYPE_ACTIVITY_SIGNUP_CHECK);
        notifys.add(TYPE_PRODUCT_PUBLISH);
        notifys.add(TYPE_ACTIVITY_REPORT_PUBLISH);
        notifys.add(TYPE_ACTIVITY_COURSEWARE_UPLOAD);
        notifys.add(TYPE_INVITE_GUEST);
        notifys.add(TYPE_ACTIVITY_SIGNUP);
        notifys.add(TYPE_INFORMATION_CHECK);
        notifys.add(TYPE_NOTIFY_SYSTEM_ADMIN);
        notifys.add(TYPE_SET_ADMIN);
        notifys.add(TYPE_SET_ADMIN_CANCEL);
        notifys.add(TYPE_RECEIVE_PLAN);
        return notifys;
    }
}
