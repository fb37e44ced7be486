// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.ServerError (NoHttp is not served here).
package com.yanzhenjie.nohttp.error;

/**
 * Thrown or reported when the server answered a download with an HTTP error status (>= 400).
 */
public class ServerError extends Exception {

    public ServerError(String message) {
        super(message);
    }
}
