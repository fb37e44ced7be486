// Stand-in for NoHttp's com.yanzhenjie.nohttp.RequestMethod (NoHttp is not served here).
package com.yanzhenjie.nohttp;

/**
 * The HTTP method of a request: GET sends its parameters in the query string, POST in a body.
 */
public enum RequestMethod {
    /**
     * Only GET and POST here; NoHttp's enum also has PUT, DELETE, HEAD and others.
     */
    GET, POST
}
