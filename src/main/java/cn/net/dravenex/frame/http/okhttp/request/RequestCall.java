package cn.net.dravenex.frame.http.okhttp.request;

import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;
import cn.net.dravenex.frame.http.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * One built request, ready to be sent with the client of {@link OkHttpUtils}.
 */
public class RequestCall
{
    private final OtherRequest okHttpRequest;
    /**
     * Null until buildCall runs. Each send replaces it, so getCall returns the latest call, e.g.
     * to cancel it.
     */
    private Call call;

    public RequestCall(OtherRequest request)
    {
        this.okHttpRequest = request;
    }

    public Call buildCall()
    {
        // A Call runs only once, so each send builds a new one on the client current at that
        // moment.
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        return call;
    }

    /**
     * Sends the request asynchronously; the callback's onResponse/onError run on the main thread.
     */
    public <T> void execute(Callback<T> callback)
    {
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Call getCall()
    {
        return call;
    }

    public OtherRequest getOkHttpRequest()
    {
        return okHttpRequest;
    }
}
