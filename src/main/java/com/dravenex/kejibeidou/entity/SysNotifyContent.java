package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * Public fields filled straight from JSON for a system notification; every value stays a String,
 * flags included.
 */
public class SysNotifyContent extends BaseEntity {
    public String userCode;//用户代码
    public String userName;//用户名
    public String userImg;//用户头像
    public String linkCode;//选中对象代码
    public String linkName;//选中对象名称
    public String title;//行动主题/活动标题
    public String imgUrl;//项目封面地址长传返回值
    /**
     * Read together with msgType: -1 means the user's own comment or forward, any other value
     * keeps the original like type.
     */
    public String forwardType;//-1表示展示用户发表的评论（消息类型为评论类型msgtype=0）或用户转发的消息（消息类型为赞类型msgtype=1）；非-1表示原型消息类型（赞类型msgtype=1）
    public String isForward;//0表示肯定的评论或赞；1表示其否定的评论，或赞。
    public String msgSource;//点赞消息源的类型
    public String commentType;//评论消息的类型 ,-1表示普通请求的接口，1表示群组下统计的接口
    public String sourceName;//来自与的名称（有可能是群组，有可能是事件，主要用户统一消息展示）
    public String msgContent;//实际系统消息（由安卓确定）
    public String extend;//系统消息自定义域
    public String linkType;//内容引用类型
    public String linkUrl;
    public String msgType;//消息类型(0：回复，1：点赞)
}
