/*
 * Integer codes for failed request outcomes: network or server faults, unusable or empty data,
 * cancellation, and no connection.
 */
package cn.net.dravenex.frame.http.constant;

public class ErrorType {
    // 错误_非数据问题_如网络错误：联网失败，服务器出错，webView加载错误
    public static final int ERROR_NETWORK = 4098;
    // 错误_请求数据的问题_如：空数据
    public static final int ERROR_DATA = 4099;
    // 错误_请求被取消
    public static final int ERROR_CANCEL = 4100;
    // 错误_没有网络，主要用于html重新加载处
    public static final int NO_NETWORK = 4101;

}
