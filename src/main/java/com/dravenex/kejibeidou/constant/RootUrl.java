/*
 * Connection constants: a host, port and resource name, plus a server endpoint built by appending
 * a fixed path to KEJIBEIDOU_HOST.
 */
package com.dravenex.kejibeidou.constant;

public class RootUrl {
    //正式环境host
    public static final String HOST = "203.0.113.10";

    public static final String PORT = "5222";
    public static final String RESOURSE_NAME = "iz255ql4sugz";
    /***消息推送相关***/
    public static final String KEJIBEIDOU_HOST = "http://www.portal.example";
    public static final String LOGISTIC_SERVER = KEJIBEIDOU_HOST + "/tj_sdk/index.php";
}
