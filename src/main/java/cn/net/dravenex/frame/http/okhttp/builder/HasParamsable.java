/*
 * Contract for request builders that take parameters, either as a whole map or one pair, returning
 * the builder.
 */
package cn.net.dravenex.frame.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    public OkHttpRequestBuilder params(Map<String, String> params);
    public OkHttpRequestBuilder addParams(String key, String val);
}
