// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.URLError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when the URL is malformed.
 */
public class URLError extends Exception {

    public URLError(String message) {
        super(message);
    }
}
