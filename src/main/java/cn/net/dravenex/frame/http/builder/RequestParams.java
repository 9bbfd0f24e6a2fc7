package cn.net.dravenex.frame.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request: query-string parameters go into the URL, body parameters into the
 * form body of a POST, encoded with the given charset (UTF-8 by default).
 */
public class RequestParams {

    private final String charset;
    /**
     * Insertion order is kept, so parameters go out in the order they were added. Adding a name
     * again replaces its value.
     */
    private final Map<String, String> queryStringParams = new LinkedHashMap<>();
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        // A null charset makes HttpManager.requestPost fall back to UTF-8.
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.put(name, value);
    }

    public void addQueryStringParameter(Map<String, String> params) {
        if (params != null) {
            queryStringParams.putAll(params);
        }
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public String getCharset() {
        return charset;
    }

    /**
     * The live map is returned, so changes made through it show up in the request.
     */
    public Map<String, String> getQueryStringParams() {
        return queryStringParams;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }
}
