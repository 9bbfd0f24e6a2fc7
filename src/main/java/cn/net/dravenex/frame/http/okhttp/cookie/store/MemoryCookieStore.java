/*
 * Keeps cookies in one list guarded by this object's lock. add drops any stored cookie that
 * sameCookie finds equal, then adds the new one only if it has not expired, so an already-expired
 * cookie deletes its stored twin. Reads purge expired cookies first; get filters the rest with
 * Cookie.matches, and getCookies hands out a copy of the list.
 */
package cn.net.dravenex.frame.http.okhttp.cookie.store;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory only, for the life of the process. A cookie replaces the stored one with
 * the same name, domain and path; an expired one removes it. {@link #get} returns the unexpired
 * cookies that match the url (domain, path, secure).
 */
public class MemoryCookieStore implements CookieStore
{
    /**
     * Insertion order is kept, and it holds at most one cookie per name, domain, path and
     * host-only flag, because add removes twins before adding.
     */
    private final List<Cookie> allCookies = new ArrayList<>();

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> cookies)
    {
        if (cookies == null)
        {
            return;
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies)
        {
            // Removes every stored twin, not just the first one.
            Iterator<Cookie> it = allCookies.iterator();
            while (it.hasNext())
            {
                if (sameCookie(it.next(), cookie))
                {
                    it.remove();
                }
            }
            // Example: a server clearing a cookie sends it with a past expiry; the old cookie was
            // removed above, and this one is not added.
            if (cookie.expiresAt() > now)
            {
                allCookies.add(cookie);
            }
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri)
    {
        // Expired cookies are purged on read, so none is returned even if it was still valid when
        // it was added.
        removeExpired();
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : allCookies)
        {
            if (cookie.matches(uri))
            {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies()
    {
        removeExpired();
        // A copy, so callers cannot change the store's own list.
        return new ArrayList<>(allCookies);
    }

    @Override
    public synchronized boolean remove(HttpUrl uri, Cookie cookie)
    {
        Iterator<Cookie> it = allCookies.iterator();
        while (it.hasNext())
        {
            if (sameCookie(it.next(), cookie))
            {
                it.remove();
                // Stops at the first twin; add keeps at most one, so none remains.
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized boolean removeAll()
    {
        // True only when there was something to clear.
        boolean hadCookies = !allCookies.isEmpty();
        allCookies.clear();
        return hadCookies;
    }

    private void removeExpired()
    {
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = allCookies.iterator();
        while (it.hasNext())
        {
            if (it.next().expiresAt() <= now)
            {
                it.remove();
            }
        }
    }

    /**
     * Two cookies count as the same when name, domain, path and host-only flag agree; value and
     * expiry don't matter.
     */
    private static boolean sameCookie(Cookie a, Cookie b)
    {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.hostOnly() == b.hostOnly();
    }
}
