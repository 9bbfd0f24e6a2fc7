package cn.net.dravenex.frame.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import cn.net.dravenex.frame.http.okhttp.builder.GetBuilder;
import cn.net.dravenex.frame.http.okhttp.callback.Callback;
import cn.net.dravenex.frame.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the app's OkHttpClient (set by BaseApplication through {@link #initClient}) and sends the
 * requests built by the builders: OkHttp answers on its own threads, the response is parsed there
 * and the callback is then called on the Android main thread.
 */
public class OkHttpUtils
{
    /**
     * Read on every request and every redirect() call, so setting or clearing it takes effect
     * without rebuilding the client.
     */
    private static final String SERVER_PROPERTY = "kejibeidou.server";

    /**
     * Replaced by each initClient call. volatile lets the unlocked read in getInstance see a fully
     * built instance.
     */
    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient)
    {
        OkHttpClient client = okHttpClient == null ? new OkHttpClient() : okHttpClient;
        // A client that already carries a ServerInterceptor (e.g. one taken from getOkHttpClient)
        // gets no second one, so URLs are never rewritten twice.
        boolean hasServerInterceptor = false;
        for (Interceptor interceptor : client.interceptors())
        {
            if (interceptor instanceof ServerInterceptor)
            {
                hasServerInterceptor = true;
            }
        }
        if (!hasServerInterceptor)
        {
            // newBuilder leaves the caller's client unchanged; the new client shares its
            // connection pool and dispatcher.
            client = client.newBuilder().addInterceptor(new ServerInterceptor()).build();
        }
        mOkHttpClient = client;
        // Responses arrive on OkHttp threads; every callback is posted through this handler to the
        // main thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Makes the given client (null: a default one) the one every request goes through.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient)
    {
        synchronized (OkHttpUtils.class)
        {
            // Requests built after this call use the new client; calls already enqueued finish on
            // the old one.
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance()
    {
        if (mInstance == null)
        {
            synchronized (OkHttpUtils.class)
            {
                if (mInstance == null)
                {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient()
    {
        return mOkHttpClient;
    }

    public static GetBuilder get()
    {
        return new GetBuilder();
    }

    public <T> void execute(final RequestCall requestCall, final Callback<T> callback)
    {
        // The id is read first so that the failure path below can report it too.
        final int id = requestCall.getOkHttpRequest().getId();
        Call call;
        try
        {
            call = requestCall.buildCall();
        } catch (IllegalArgumentException e)
        {
            // An URL that is no http(s) URL never reaches the network.
            sendFailResultCallback(null, e, callback, id);
            return;
        }
        call.enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                try
                {
                    // A call cancelled while its response was arriving is reported as an error and
                    // not parsed.
                    if (call.isCanceled())
                    {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    // Any status outside 200 to 299 goes to onError with the code, and the body is
                    // not read.
                    if (!response.isSuccessful())
                    {
                        sendFailResultCallback(call, new IOException("request failed, response's code is : "
                                + response.code()), callback, id);
                        return;
                    }
                    // Without a callback the response is dropped, but the body is still closed
                    // below.
                    if (callback != null)
                    {
                        T result = callback.parseNetworkResponse(response, id);
                        sendSuccessResultCallback(result, callback, id);
                    }
                } catch (Exception e)
                {
                    // Exceptions from parseNetworkResponse, such as bad JSON or I/O errors while
                    // reading, also end in onError.
                    sendFailResultCallback(call, e, callback, id);
                } finally
                {
                    // Closing the body releases the connection. It runs after parsing, so
                    // parseNetworkResponse must not keep the body.
                    if (response.body() != null)
                    {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback<?> callback, final int id)
    {
        if (callback == null)
        {
            // Failures of a request sent without a callback are dropped silently.
            return;
        }
        mDelivery.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onError(call, e, id);
            }
        });
    }

    private <T> void sendSuccessResultCallback(final T result, final Callback<T> callback, final int id)
    {
        mDelivery.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onResponse(result, id);
            }
        });
    }

    /**
     * Points a URL at the back end named by the Java system property {@code kejibeidou.server}
     * (for example {@code -Dkejibeidou.server=http://127.0.0.1:8123}): its scheme, host and port
     * are replaced by the property's, path and query stay. Every request sent through this class's
     * client is rewritten so (Glide loads pictures through it too); other HTTP code (the chat SDK) calls this method.
     *
     * @param url an absolute http(s) URL as written in the code
     * @return the url unchanged when the property is unset or empty (or the url is no http(s)
     * URL), else the rewritten url
     * @throws IllegalArgumentException when the property is set but is no http(s) URL
     */
    public static String redirect(String url)
    {
        // Throws here when the property is set but malformed, even for a null url.
        HttpUrl server = serverUrl();
        if (server == null || url == null)
        {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null)
        {
            return url;
        }
        return redirect(httpUrl, server).toString();
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl server)
    {
        // Only scheme, host and port change; user info, path, query and fragment stay. E.g. a URL
        // with path and query /x?y=1 keeps /x?y=1 and takes the property's host and port. A
        // property without a port gives the scheme's default port.
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
    }

    private static HttpUrl serverUrl()
    {
        String value = System.getProperty(SERVER_PROPERTY);
        // A blank value counts as unset; surrounding spaces are trimmed before parsing.
        if (value == null || value.trim().isEmpty())
        {
            return null;
        }
        HttpUrl server = HttpUrl.parse(value.trim());
        if (server == null)
        {
            throw new IllegalArgumentException("System property " + SERVER_PROPERTY
                    + " is no http(s) URL: " + value);
        }
        return server;
    }

    /**
     * Application interceptor that sends each request to the server named by
     * {@code kejibeidou.server}, when that property is set.
     */
    private static final class ServerInterceptor implements Interceptor
    {
        @Override
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();
            HttpUrl server;
            try
            {
                server = serverUrl();
            } catch (IllegalArgumentException e)
            {
                // Wrapped as an IOException so that a malformed property fails the call through
                // onFailure and reaches the callback's onError.
                throw new IOException(e.getMessage(), e);
            }
            if (server == null)
            {
                return chain.proceed(request);
            }
            // As an application interceptor this sees each call once, so redirects that OkHttp
            // follows afterwards keep their hosts. The header carries the host from before the
            // rewrite.
            return chain.proceed(request.newBuilder().url(redirect(request.url(), server)).header("X-Original-Host", request.url().host()).build());
        }
    }
}
