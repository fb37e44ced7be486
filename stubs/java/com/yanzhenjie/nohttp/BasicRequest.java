// Stand-in for the request base of NoHttp (com.yanzhenjie.nohttp; NoHttp is not served here): what rest.Request
// and download.DownloadRequest share.
package com.yanzhenjie.nohttp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * URL, method, parameters, headers, an optional JSON body, timeouts, tag and cancel sign of one request.
 * Parameters go into the query string of a GET (and of any request with a JSON body), into a form body of a
 * POST, or into a multipart body when one of them is a file.
 *
 * @param <R> the concrete request type, returned by the chaining methods.
 */
public abstract class BasicRequest<R extends BasicRequest<R>> {

    private final String mUrl;
    private final RequestMethod mMethod;
    private final Headers mHeaders = new Headers();
    private final Map<String, List<Object>> mParams = new LinkedHashMap<>();
    private String mJsonBody;
    private int mConnectTimeout = -1;
    private int mReadTimeout = -1;
    private Object mTag;
    private Object mCancelSign;
    private volatile boolean mCanceled;
    private volatile okhttp3.Call mCall;

    protected BasicRequest(String url, RequestMethod method) {
        this.mUrl = url;
        this.mMethod = method == null ? RequestMethod.GET : method;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public String url() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mMethod;
    }

    // ---------------------------------------------------------------- parameters

    private R addParam(String key, Object value) {
        if (key == null) return self();
        List<Object> list = mParams.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mParams.put(key, list);
        }
        list.add(value == null ? "" : value);
        return self();
    }

    public R add(String key, String value) {
        return addParam(key, value);
    }

    public R add(String key, int value) {
        return addParam(key, Integer.toString(value));
    }

    public R add(String key, long value) {
        return addParam(key, Long.toString(value));
    }

    public R add(String key, double value) {
        return addParam(key, Double.toString(value));
    }

    /**
     * A file parameter: the request is then sent as a multipart body.
     */
    public R add(String key, File file) {
        return addParam(key, file);
    }

    Map<String, List<Object>> params() {
        return Collections.unmodifiableMap(mParams);
    }

    /**
     * Sends this JSON text as an application/json body; the parameters then go into the query string.
     */
    public void setDefineRequestBodyForJson(String jsonBody) {
        this.mJsonBody = jsonBody;
    }

    String jsonBody() {
        return mJsonBody;
    }

    // ---------------------------------------------------------------- headers

    public Headers getHeaders() {
        return mHeaders;
    }

    public R addHeader(String key, String value) {
        mHeaders.add(key, value);
        return self();
    }

    public R setHeader(String key, String value) {
        mHeaders.set(key, value);
        return self();
    }

    /**
     * Sets the Accept header.
     */
    public R setAccept(String accept) {
        mHeaders.set("Accept", accept);
        return self();
    }

    // ---------------------------------------------------------------- timeouts, tag, cancel

    /**
     * Connect timeout of this request in milliseconds; overrides the global one.
     */
    public R setConnectTimeout(int millis) {
        this.mConnectTimeout = millis;
        return self();
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    /**
     * Read timeout of this request in milliseconds; overrides the global one.
     */
    public R setReadTimeout(int millis) {
        this.mReadTimeout = millis;
        return self();
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    /**
     * An object carried to the response (Response.getTag()).
     */
    public R setTag(Object tag) {
        this.mTag = tag;
        return self();
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * The sign by which a queue's cancelBySign(sign) finds this request.
     */
    public R setCancelSign(Object sign) {
        this.mCancelSign = sign;
        return self();
    }

    /**
     * Whether this request carries the given sign.
     */
    public boolean hasCancelSign(Object sign) {
        return sign != null && sign.equals(mCancelSign);
    }

    /**
     * Cancels the request: it is not sent if still waiting, its connection is closed if running, and its
     * listener hears nothing more.
     */
    public void cancel() {
        mCanceled = true;
        okhttp3.Call call = mCall;
        if (call != null) call.cancel();
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    void setCall(okhttp3.Call call) {
        this.mCall = call;
        if (mCanceled) call.cancel();
    }

    @Override
    public String toString() {
        return mMethod + " " + mUrl;
    }
}
