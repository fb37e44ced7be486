// Stand-in for NoHttp's com.yanzhenjie.nohttp.InitializationConfig (NoHttp is not served here).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

/**
 * NoHttp's global settings, given to NoHttp.initialize: default timeouts, cookie store and the network
 * executor. There is no response cache here, so the cache store given is not kept.
 */
public final class InitializationConfig {

    /** Default connect and read timeout, milliseconds. */
    static final int DEFAULT_TIMEOUT = 10 * 1000;

    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final DBCookieStore mCookieStore;
    private final OkHttpNetworkExecutor mNetworkExecutor;

    private InitializationConfig(Builder builder) {
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mReadTimeout = builder.mReadTimeout;
        this.mCookieStore = builder.mCookieStore != null ? builder.mCookieStore : new DBCookieStore(null);
        this.mNetworkExecutor = builder.mNetworkExecutor != null ? builder.mNetworkExecutor : new OkHttpNetworkExecutor();
    }

    /**
     * The context is ignored here; NoHttp's builder keeps it to open its database-backed default
     * cookie and cache stores.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public DBCookieStore getCookieStore() {
        return mCookieStore;
    }

    public OkHttpNetworkExecutor getNetworkExecutor() {
        return mNetworkExecutor;
    }

    public static final class Builder {

        private int mConnectTimeout = DEFAULT_TIMEOUT;
        private int mReadTimeout = DEFAULT_TIMEOUT;
        private DBCookieStore mCookieStore;
        private OkHttpNetworkExecutor mNetworkExecutor;

        private Builder() {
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
