// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.NotFoundCacheError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when a request that may only be answered from the cache found no cache entry.
 */
public class NotFoundCacheError extends Exception {

    public NotFoundCacheError(String message) {
        super(message);
    }
}
