/*
 * Turns the values given to its constructor into one OkHttp Request and wraps itself in a
 * RequestCall for sending. generateRequest decides where params go: GET and HEAD carry them in the
 * query string; other methods take the given body, else content as plain text, else a form built
 * from params. Only the form case moves params out of the URL, so a POST with both a body and
 * params sends the body and puts the params in the query string.
 */
package cn.net.dravenex.frame.http.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method. GET and HEAD send their params in the query string. Other methods
 * send the given body (or the given content as plain text); when neither is given, the params
 * become a form body, otherwise they go into the query string.
 */
public class OtherRequest
{
    /**
     * Media type of a body made from content.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final RequestBody requestBody;
    private final String content;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id)
    {
        if (url == null)
        {
            // A null url is refused here, at construction, so generateRequest can parse it without
            // a null check.
            throw new IllegalArgumentException("url can not be null.");
        }
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build()
    {
        return new RequestCall(this);
    }

    public int getId()
    {
        return id;
    }

    /**
     * Builds the OkHttp request; throws IllegalArgumentException when the url is no http(s) URL.
     */
    public Request generateRequest()
    {
        // HttpUrl.get throws IllegalArgumentException for text that is no http or https URL;
        // OkHttpUtils.execute catches it and reports it as an error without sending anything.
        HttpUrl httpUrl = HttpUrl.get(url);
        RequestBody body = null;
        // Stays true unless the params become the form body.
        boolean paramsInQuery = true;
        if (!"GET".equals(method) && !"HEAD".equals(method))
        {
            if (requestBody != null)
            {
                body = requestBody;
            } else if (content != null)
            {
                body = RequestBody.create(MEDIA_TYPE_PLAIN, content);
            } else
            {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null)
                {
                    for (Map.Entry<String, String> entry : params.entrySet())
                    {
                        // A null value is sent as an empty field.
                        form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                // An empty or null params still yields an empty form, so this method gets a
                // non-null body.
                body = form.build();
                paramsInQuery = false;
            }
        }
        if (paramsInQuery && params != null && !params.isEmpty())
        {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = urlBuilder.build();
        }

        // Request.Builder.method rejects a null body for methods that need one and any body for
        // GET or HEAD; the branches above give GET and HEAD no body and every other method a
        // non-null one.
        Request.Builder builder = new Request.Builder().url(httpUrl).method(method, body).tag(tag);
        if (headers != null)
        {
            for (Map.Entry<String, String> entry : headers.entrySet())
            {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
