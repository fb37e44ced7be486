// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.OnResponseListener (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

/**
 * Callbacks of a request run by a RequestQueue, all on the main thread, in the order onStart, then onSucceed
 * (the server replied, whatever the status code) or onFailed (no reply: see Response.getException()), then
 * onFinish. A cancelled request gets no more callbacks.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
