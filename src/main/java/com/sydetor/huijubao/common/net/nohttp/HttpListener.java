/*
 * Callback contract: success, failure with its response, or failure known only by its what code.
 */
package com.sydetor.huijubao.common.net.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);
    void onFailed(int what);
}
