// Stand-in for NoHttp's com.yanzhenjie.nohttp.Headers (NoHttp is not served here).
package com.yanzhenjie.nohttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * HTTP headers, names compared without case. A request's headers are sent with it; a response's headers also
 * carry the HTTP status code of the reply.
 */
public class Headers {

    private final Map<String, List<String>> mValues = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private int mResponseCode;

    public Headers() {
    }

    /**
     * The headers and status code of an OkHttp reply.
     */
    public static Headers fromResponse(okhttp3.Response response) {
        Headers headers = new Headers();
        okhttp3.Headers source = response.headers();
        for (int i = 0; i < source.size(); i++) {
            headers.add(source.name(i), source.value(i));
        }
        headers.mResponseCode = response.code();
        return headers;
    }

    /**
     * Replaces every value of the header with this one; a null value removes the header.
     */
    public void set(String key, String value) {
        if (key == null) return;
        if (value == null) {
            mValues.remove(key);
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(value);
        mValues.put(key, list);
    }

    /**
     * Adds a value to the header, after the ones it already has; a null value is ignored.
     */
    public void add(String key, String value) {
        if (key == null || value == null) return;
        List<String> list = mValues.get(key);
        if (list == null) {
            list = new ArrayList<>();
            mValues.put(key, list);
        }
        list.add(value);
    }

    public void remove(String key) {
        mValues.remove(key);
    }

    /**
     * The first value of the header, or null.
     */
    public String get(String key) {
        List<String> list = mValues.get(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public List<String> getValues(String key) {
        List<String> list = mValues.get(key);
        return list == null ? Collections.<String>emptyList() : Collections.unmodifiableList(list);
    }

    public Set<String> names() {
        return Collections.unmodifiableSet(mValues.keySet());
    }

    /**
     * The HTTP status code of the reply these headers came with (0 for a request's own headers).
     */
    public int getResponseCode() {
        return mResponseCode;
    }

    public String getContentType() {
        return get("Content-Type");
    }
}
