// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.TimeoutError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when connecting or reading timed out.
 */
public class TimeoutError extends Exception {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
