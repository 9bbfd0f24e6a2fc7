package cn.net.dravenex.frame.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of one OkHttp request. {@link #parseNetworkResponse} runs on OkHttp's worker thread and
 * turns the response into T; {@link #onResponse} and {@link #onError} are then called on the
 * Android main thread.
 */
public abstract class Callback<T>
{
    /**
     * Reads the response (on the worker thread). The body is closed after this returns.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * The request failed: no connection, an unsuccessful HTTP status, a cancelled call, or a body
     * that {@link #parseNetworkResponse} could not read.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Called on the main thread, only after parseNetworkResponse has returned. The result may be
     * null.
     */
    public abstract void onResponse(T response, int id);
}
