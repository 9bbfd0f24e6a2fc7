/*
 * Adapts a CookieStore to OkHttp's CookieJar: OkHttp hands it the cookies of each response to keep
 * and asks it for the ones to attach to each request, and both calls go straight to the store.
 */
package cn.net.dravenex.frame.http.okhttp.cookie;

import java.util.List;

import cn.net.dravenex.frame.http.okhttp.cookie.store.CookieStore;
import cn.net.dravenex.frame.http.okhttp.cookie.store.HasCookieStore;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * CookieJar that keeps the cookies of every response in a {@link CookieStore} and sends the
 * matching ones with every request.
 */
public class CookieJarImpl implements CookieJar, HasCookieStore
{
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore)
    {
        // A jar without a store could neither keep nor return cookies, so construction fails at
        // once.
        if (cookieStore == null)
        {
            throw new IllegalArgumentException("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    /**
     * Saving and loading both lock on this jar, so the two never run at the same time through it.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies)
    {
        cookieStore.add(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url)
    {
        return cookieStore.get(url);
    }

    @Override
    public CookieStore getCookieStore()
    {
        return cookieStore;
    }
}
