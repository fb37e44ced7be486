// Stand-in for NoHttp's com.yanzhenjie.nohttp.RequestMethod (NoHttp is not served here).
package com.yanzhenjie.nohttp;

/**
 * The HTTP method of a request.
 */
public enum RequestMethod {

    GET("GET"), POST("POST"), PUT("PUT"), DELETE("DELETE"), HEAD("HEAD"), PATCH("PATCH"), OPTIONS("OPTIONS"),
    TRACE("TRACE");

    private final String value;

    RequestMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Whether this method sends its parameters in a request body; the others put them in the query string.
     */
    public boolean allowRequestBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE;
    }

    @Override
    public String toString() {
        return value;
    }
}
