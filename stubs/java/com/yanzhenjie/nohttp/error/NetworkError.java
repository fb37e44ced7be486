// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.NetworkError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when the connection to the server failed or broke off.
 */
public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
