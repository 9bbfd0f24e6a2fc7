package cn.net.dravenex.frame.http;

import java.nio.charset.Charset;
import java.util.Map;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;
import cn.net.dravenex.frame.http.okhttp.builder.GetBuilder;
import cn.net.dravenex.frame.http.okhttp.callback.Callback;
import cn.net.dravenex.frame.http.okhttp.request.OtherRequest;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Entry point of the app's requests; every request goes through the client of {@link OkHttpUtils}
 * and its callback is called on the main thread.
 */
public class HttpManager {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpManager instance;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                // Checked again under the lock, since another thread may have created the instance
                // after the first check.
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * GET; the query-string parameters of params (may be null) are added to the url.
     */
    public void requestGet(String url, RequestParams params, Callback<?> callback) {
        GetBuilder builder = OkHttpUtils.get().url(url);
        if (params != null) {
            builder.params(params.getQueryStringParams());
        }
        builder.build().execute(callback);
    }

    /**
     * POST; the body parameters of params are sent as a form in params' charset, its query-string
     * parameters are added to the url.
     */
    public void requestPost(String url, RequestParams params, Callback<?> callback) {
        // UTF-8 is used unless params name another charset. An unknown charset name makes
        // Charset.forName throw before anything is sent.
        Charset charset = Charset.forName("UTF-8");
        if (params != null && params.getCharset() != null) {
            charset = Charset.forName(params.getCharset());
        }
        FormBody.Builder form = new FormBody.Builder(charset);
        Map<String, String> query = null;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
                // A null value is sent as an empty field rather than passed to the form builder.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            query = params.getQueryStringParams();
        }
        // Because a body is given, OtherRequest puts params into the query string, so query holds
        // only the query-string parameters here.
        new OtherRequest(form.build(), null, "POST", url, null, query, null, 0).build().execute(callback);
    }

    /**
     * POST of a JSON text as the body (application/json).
     */
    public void postJsonString(String url, String json, Callback<?> callback) {
        // A null json is sent as an empty body.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json == null ? "" : json);
        new OtherRequest(body, null, "POST", url, null, null, null, 0).build().execute(callback);
    }

    /**
     * POST of an object, written as JSON with Gson.
     */
    public void postJsonObject(String url, Object object, Callback<?> callback) {
        postJsonString(url, new Gson().toJson(object), callback);
    }
}
