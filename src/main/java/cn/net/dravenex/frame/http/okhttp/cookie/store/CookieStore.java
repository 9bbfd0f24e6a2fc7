/*
 * Contract for keeping OkHttp cookies per URL: add, look up by URL, list all, and remove one or
 * every cookie.
 */
package cn.net.dravenex.frame.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore
{
    void add(HttpUrl uri, List<Cookie> cookie);
    List<Cookie> get(HttpUrl uri);
    List<Cookie> getCookies();
    boolean remove(HttpUrl uri, Cookie cookie);
    boolean removeAll();
}
