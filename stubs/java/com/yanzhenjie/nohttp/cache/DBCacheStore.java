// Stand-in for NoHttp's com.yanzhenjie.nohttp.cache.DBCacheStore (NoHttp is not served here).
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

/**
 * The response cache setting of NoHttp. This stand-in keeps no cache: every request goes to the network, so
 * the flag is only remembered.
 */
public class DBCacheStore {

    private boolean mEnable = true;

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.mEnable = enable;
        return this;
    }

    public boolean isEnable() {
        return mEnable;
    }
}
