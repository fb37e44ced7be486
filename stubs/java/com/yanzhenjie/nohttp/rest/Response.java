// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Response (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/**
 * The outcome of a request: the parsed result and reply headers when the server answered, or the exception
 * when it did not.
 */
public class Response<T> {

    /**
     * Unlike NoHttp's Response, there is no isFromCache flag, since nothing here comes from a
     * cache.
     */
    private final boolean mSucceed;
    private final T mResult;
    private final Headers mHeaders;
    private final Exception mException;
    private final long mNetworkMillis;
    private final Object mTag;

    public Response(Request<T> request, boolean isSucceed, T result, Headers headers, Exception exception,
                    long networkMillis) {
        this.mSucceed = isSucceed;
        this.mResult = result;
        this.mHeaders = headers != null ? headers : new Headers();
        this.mException = exception;
        this.mNetworkMillis = networkMillis;
        this.mTag = request == null ? null : request.getTag();
    }

    /**
     * Whether the server replied and the reply was parsed.
     */
    public boolean isSucceed() {
        return mSucceed;
    }

    /**
     * The parsed result; null when the request failed.
     */
    public T get() {
        return mResult;
    }

    /**
     * Why the request failed (a NoHttp error type for transport failures); null when it succeeded.
     */
    public Exception getException() {
        return mException;
    }

    /**
     * The reply headers, with the status code in getResponseCode(); empty when there was no reply.
     */
    public Headers getHeaders() {
        return mHeaders;
    }

    /**
     * Milliseconds from sending the request to having read the reply.
     */
    public long getNetworkMillis() {
        return mNetworkMillis;
    }

    /**
     * The tag set on the request.
     */
    public Object getTag() {
        return mTag;
    }
}
