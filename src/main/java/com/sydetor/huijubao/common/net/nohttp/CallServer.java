/*
 * Wraps one NoHttp request queue and one download queue behind a lazily created shared instance,
 * so callers enqueue work and get results through listeners. Plain requests go straight to the
 * queue. The HttpListener overloads first set 10-second timeouts and the stored token as an
 * X-Authorization header, then wrap the listener in HttpResponseListener, which toasts transport
 * errors. The three-argument request overload also treats a reply whose JSON "code" is missing or
 * false as a failure and toasts its info or message text. Downloads get the same header and a
 * listener that toasts a localized error description.
 */
package com.sydetor.huijubao.common.net.nohttp;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.LogUtils;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.utils.RsUtil;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Locale;

/**
 * 请求执行器，NoHttp的封装，你可以联网，可以获取数据，也可以下载文件。
 */
public class CallServer {

    /**
     * Shared by every request overload and by both cancel methods, so cancelling affects requests
     * from all callers.
     */
    private RequestQueue mRequestQueue;
    private DownloadQueue mDownloadQueue;
    /**
     * Set by request and request1 and cleared by cancelBySign.
     */
    private HttpListener callback;

    private static CallServer instance = null;

    /**
     * The first call builds the instance inside a lock on the class and later calls return that
     * object, so both queues are created once.
     */
    public static CallServer getInstance() {
        if (instance == null) {
            synchronized (CallServer.class) {
                if (instance == null) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    private CallServer() {
        // Thread pool sizes: up to 5 requests and 3 downloads are processed at once, and further
        // ones wait in their queue.
        mRequestQueue = NoHttp.newRequestQueue(5);
        mDownloadQueue = NoHttp.newDownloadQueue(3);
    }

    /**
     * 添加一个请求到请求队列.
     *
     * @param what     标志
     * @param request  请求对象
     * @param listener 回调函数，接受请求结果
     * @param <T>
     */
    public <T> void request(int what, Request<T> request, OnResponseListener<T> listener) {
        // Adds the request as given, with no timeouts, token header or error toasts, so the
        // listener receives NoHttp's raw callbacks.
        mRequestQueue.add(what, request, listener);
    }

    /**
     * 添加一个请求到请求队列.
     *
     * @param activity       上下文
     * @param what           标志
     * @param request        请求对象
     * @param callback       回调函数，接受请求结果
     * @param canCancel      是否允许用户取消请求
     * @param isLoading      是否显示dialog
     * @param <T>
     */
    public <T> void request(Activity activity, int what, Request<T> request,
                            HttpListener<T> callback, boolean isLoading, boolean canCancel) {

        // The listener is wrapped in HttpResponseListener, which forwards success and toasts
        // transport failures before calling callback.onFailed.
        mRequestQueue.add(what, request, new HttpResponseListener<>(activity, request, callback,
                isLoading, canCancel));

    }

    /**
     * 添加一个请求到请求队列.
     *
     * @param what     标志
     * @param request  请求对象
     * @param callback 回调函数，接受请求结果
     * @param <T>
     */
    public <T> void request(int what, Request<T> request, final HttpListener<T> callback) {
        this.callback = callback;
        // Both limits are in milliseconds, so connecting and reading each give up after 10
        // seconds.
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        request.setTag(new Object());
        // The token is read when the request is enqueued, so a token changed later does not reach
        // requests already queued.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        // Two layers: HttpResponseListener handles transport errors and then calls this inner
        // listener, which inspects the JSON body before the caller's callback is reached.
        mRequestQueue.add(what, request, new HttpResponseListener(request, new HttpListener<T>() {
            @Override
            public void onSucceed(int what, Response<T> response) {
                // Precondition: the request must produce a String body, because the cast runs
                // before the try and any other type throws out of this method.
                String object = (String) response.get();
                LogUtils.e("----------------------response: ", object);
                Object tag = response.getTag();
                try {
                    JSONObject jsonObject = null;
                    jsonObject = JSON.parseObject(object);
                    Boolean code = jsonObject.getBoolean("code");
                    // Example: body {"code":false,"info":"x"} goes to the inner onFailed below,
                    // which toasts "x" and then calls callback.onFailed; only a true code reaches
                    // callback.onSucceed.
                    if ((code == null) || (!code)) {//code字段为空或false
                        onFailed(what, response);
                        return;
                    }
                    callback.onSucceed(what, response);
                } catch (Exception e) {
                    Logger.e("----错误----：" + e.getMessage());

                    // A JSON parse error also shows a toast; every exception reaches
                    // callback.onFailed.
                    if (e instanceof JSONException) {
                        MyToast.show("未知异常");
                    }
                    callback.onFailed(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                // Reached both for a body rejected above and, through HttpResponseListener, for
                // transport failures that listener has already toasted.
                String object = (String) response.get();
                JSONObject obj = null;
                try {
                    obj = JSON.parseObject(object);
                    //这里取 info 字段，没有时取 message 字段

                    if (obj != null) {
                        // info wins when both fields are present; if neither is present no toast
                        // is shown, but the callback still runs.
                        if (obj.getString("info") != null) {
                            MyToast.showToast(obj.getString("info"));
                        } else if (obj.getString("message") != null) {
                            MyToast.showToast(obj.getString("message"));
                        }
                    }
                    callback.onFailed(what, response);
                } catch (Exception e) {
                    // If the failure body cannot be parsed, the toast is shown and callback.onFailed
                    // is still called.
                    MyToast.show("未知异常");
                    // Only a JSONException is forwarded to callback.onFailed; any other exception
                    // from the try block ends here after the toast.
                    if (e instanceof JSONException) {
                        callback.onFailed(what, response);
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                // Forwarded unchanged; HttpResponseListener does not call this overload itself.
                callback.onFailed(what);

            }

        }));
    }

    /**
     * Same timeouts and token as request, but the caller's callback goes straight into
     * HttpResponseListener, so there is no JSON "code" check and no info or message toast.
     */
    public <T> void request1(int what, Request<T> request, final HttpListener<T> callback) {
        this.callback = callback;
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        // addHeader appends a value next to any existing one, while setHeader on the next line
        // replaces existing values of that name.
        request.addHeader("Author", "sample");// 添加请求头。
        request.setHeader("User", "Jason");// 添加请求头，覆盖已有的。
        request.setTag(new Object());
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        mRequestQueue.add(what, request, new HttpResponseListener(request, callback));
    }

    /**
     * 添加一个下载请求到下载队列
     *
     * @param request
     * @param downloadListener
     */
    public <T> void downloadRequest(DownloadRequest request, final DownloadListener downloadListener, int what) {
        // getHeaders().set replaces any X-Authorization value already on the download request.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        // Wraps the caller's listener: every event is forwarded unchanged, and errors also produce
        // a toast.
        getInstance().download(what, request, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                downloadListener.onStart(what, isResume, rangeSize, responseHeaders, allCount);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // The caller hears about the error before the log entry and the toast.
                downloadListener.onDownloadError(what, exception);
                Logger.e(exception);
                String key = RsUtil.getString(R.string.download_error);

                String errorDes;
                // The first matching exception class picks the text, so a type that matches
                // several branches gets the earliest one.
                if (exception instanceof ServerError) {
                    errorDes = RsUtil.getString(R.string.download_error_server);
                } else if (exception instanceof NetworkError) {
                    errorDes = RsUtil.getString(R.string.download_error_network);
                } else if (exception instanceof StorageReadWriteError) {
                    errorDes = RsUtil.getString(R.string.download_error_storage);
                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    errorDes = RsUtil.getString(R.string.download_error_space);
                } else if (exception instanceof TimeoutError) {
                    errorDes = RsUtil.getString(R.string.download_error_timeout);
                } else if (exception instanceof UnKnownHostError) {
                    errorDes = RsUtil.getString(R.string.download_error_un_know_host);
                } else if (exception instanceof URLError) {
                    errorDes = RsUtil.getString(R.string.download_error_url);
                } else {
                    errorDes = RsUtil.getString(R.string.download_error_un);
                }
                // download_error is used as a format string with the description as its argument;
                // for example, a TimeoutError inserts download_error_timeout into it.
                MyToast.showToast(String.format(Locale.getDefault(), key, errorDes));
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                downloadListener.onProgress(what, progress, fileCount, speed);
            }

            @Override
            public void onFinish(int what, String filePath) {
                downloadListener.onFinish(what, filePath);
            }

            @Override
            public void onCancel(int what) {
                downloadListener.onCancel(what);
            }
        });
    }

    /**
     * 添加一个下载请求到下载队列
     *
     * @param request          下载的请求对象
     * @param downloadListener 回调函数，接受请求结果
     */
    public void download(int what, DownloadRequest request, DownloadListener downloadListener) {
        // Queues the download without the token header or error toast that downloadRequest adds.
        mDownloadQueue.add(what, request, downloadListener);
    }

    /**
     * 取消这个sign标记的所有请求
     */
    public void cancelBySign(Object sign) {
        // Cancels requests carrying this sign and also drops the stored callback; downloads are
        // not touched.
        mRequestQueue.cancelBySign(sign);
        callback = null;
    }

    /**
     * 取消队列中所有请求
     */
    public void cancelAll() {
        // Only the request queue is cancelled: downloads go on and the stored callback is kept.
        mRequestQueue.cancelAll();
    }
}
