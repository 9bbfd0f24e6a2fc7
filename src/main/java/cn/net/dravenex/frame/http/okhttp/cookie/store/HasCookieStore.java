/*
 * Marks an object that can expose the CookieStore holding its cookies.
 */
package cn.net.dravenex.frame.http.okhttp.cookie.store;

public interface HasCookieStore
{
    public CookieStore getCookieStore();
}
