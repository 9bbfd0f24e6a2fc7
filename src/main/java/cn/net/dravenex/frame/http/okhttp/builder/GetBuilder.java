/*
 * Collects a GET request's query parameters and, with the url, tag, headers and id held by the
 * base builder, turns them into a RequestCall through OtherRequest, which appends the params to
 * the URL.
 */
package cn.net.dravenex.frame.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.net.dravenex.frame.http.okhttp.request.OtherRequest;
import cn.net.dravenex.frame.http.okhttp.request.RequestCall;

/**
 * A GET request; its params are sent in the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params)
    {
        // Keeps the caller's map itself, not a copy, so later addParams calls write into that same
        // map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val)
    {
        if (this.params == null)
        {
            // Insertion order is kept, so parameters appear in the query string in the order they
            // were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
