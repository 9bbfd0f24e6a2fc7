/*
 * Holds the single success code, 4097, which sits just below the failure codes in ErrorType.
 */
package cn.net.dravenex.frame.http.constant;

/**
 * 请求结果是正确的，返回的数据是可以使用的
 */
public class SuccessType {
    public static final int SUCCESS_DATA = 4097;
}
