// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.UnKnownHostError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when the host name could not be resolved.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}
