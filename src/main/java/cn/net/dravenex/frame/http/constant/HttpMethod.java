package cn.net.dravenex.frame.http.constant;

/**
 * How a request is sent (see utils.HttpUtil.loadData).
 */
public enum HttpMethod {
    GET,
    POST
}
