package cn.net.dravenex.frame.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.net.dravenex.frame.http.okhttp.request.RequestCall;

/**
 * Collects url, headers and parameters of one request; {@link #build()} turns them into a
 * {@link RequestCall}.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    /**
     * Passed unchanged to the callback's onResponse and onError; it is 0 unless set.
     */
    protected int id;

    /**
     * The unchecked cast holds only when a subclass passes itself as T, as in GetBuilder extends
     * OkHttpRequestBuilder<GetBuilder>.
     */
    public T url(String url)
    {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String val)
    {
        if (this.headers == null)
        {
            headers = new LinkedHashMap<>();
        }
        // Each key is sent once; adding it again replaces the value.
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
