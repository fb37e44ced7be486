// Stand-in for NoHttp's com.yanzhenjie.nohttp.cache.DBCacheStore (NoHttp is not served here).
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

/**
 * The response cache setting of NoHttp. This stand-in keeps no cache: every request goes to the network.
 */
public class DBCacheStore {

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        return this;
    }
}
