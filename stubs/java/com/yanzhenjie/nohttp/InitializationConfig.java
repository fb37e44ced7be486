// Stand-in for NoHttp's com.yanzhenjie.nohttp.InitializationConfig (NoHttp is not served here).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

/**
 * NoHttp's global settings, given to NoHttp.initialize: default timeouts, cache and cookie stores and the
 * network executor.
 */
public final class InitializationConfig {

    /** Default connect and read timeout, milliseconds. */
    static final int DEFAULT_TIMEOUT = 10 * 1000;

    private final Context mContext;
    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final DBCacheStore mCacheStore;
    private final DBCookieStore mCookieStore;
    private final OkHttpNetworkExecutor mNetworkExecutor;

    private InitializationConfig(Builder builder) {
        this.mContext = builder.mContext;
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mReadTimeout = builder.mReadTimeout;
        this.mCacheStore = builder.mCacheStore != null ? builder.mCacheStore : new DBCacheStore(builder.mContext);
        this.mCookieStore = builder.mCookieStore != null ? builder.mCookieStore : new DBCookieStore(builder.mContext);
        this.mNetworkExecutor = builder.mNetworkExecutor != null ? builder.mNetworkExecutor : new OkHttpNetworkExecutor();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Context getContext() {
        return mContext;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public DBCacheStore getCacheStore() {
        return mCacheStore;
    }

    public DBCookieStore getCookieStore() {
        return mCookieStore;
    }

    public OkHttpNetworkExecutor getNetworkExecutor() {
        return mNetworkExecutor;
    }

    public static final class Builder {

        private final Context mContext;
        private int mConnectTimeout = DEFAULT_TIMEOUT;
        private int mReadTimeout = DEFAULT_TIMEOUT;
        private DBCacheStore mCacheStore;
        private DBCookieStore mCookieStore;
        private OkHttpNetworkExecutor mNetworkExecutor;

        private Builder(Context context) {
            this.mContext = context == null ? null : context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }

        /** Global connect timeout, milliseconds. */
        public Builder connectionTimeout(int millis) {
            this.mConnectTimeout = millis;
            return this;
        }

        /** Global read timeout, milliseconds. */
        public Builder readTimeout(int millis) {
            this.mReadTimeout = millis;
            return this;
        }

        public Builder cacheStore(DBCacheStore cacheStore) {
            this.mCacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(DBCookieStore cookieStore) {
            this.mCookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            this.mNetworkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
