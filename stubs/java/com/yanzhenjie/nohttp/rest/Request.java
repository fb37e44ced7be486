// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Request (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BasicRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * A request whose reply body is turned into a T by parseResponse. Run it with RequestQueue.add.
 */
public abstract class Request<T> extends BasicRequest<Request<T>> {

    public Request(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * Called on the worker thread just before the request is sent.
     */
    public void onPreExecute() {
    }

    /**
     * Turns the reply into the result handed to the listener (called on the worker thread). An exception
     * thrown here makes the request fail with that exception.
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
