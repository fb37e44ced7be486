// Stand-in for NoHttp's com.yanzhenjie.nohttp.cookie.DBCookieStore (NoHttp is not served here).
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * NoHttp's cookie store: keeps the cookies servers set (in memory, for the life of the process) and sends
 * them back with later requests to the same site. When disabled it neither keeps nor sends cookies.
 */
public class DBCookieStore implements CookieJar {

    private final List<Cookie> mCookies = new ArrayList<>();
    private volatile boolean mEnable = true;

    /**
     * The context is ignored; NoHttp's store uses it to keep cookies in a database across
     * restarts.
     */
    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        this.mEnable = enable;
        return this;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (!mEnable) return;
        for (Cookie cookie : cookies) {
            // A new cookie replaces the one with the same name, domain and path.
            Iterator<Cookie> it = mCookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) mCookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        if (!mEnable) return result;
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = mCookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
