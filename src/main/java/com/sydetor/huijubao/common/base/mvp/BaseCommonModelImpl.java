package com.sydetor.huijubao.common.base.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.net.nohttp.CallServer;
import com.sydetor.huijubao.common.net.nohttp.HttpResponseListener;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * Model 基类：每个 Model 有自己的 NoHttp 请求队列，请求都带上登录 token（X-Authorization）和本 Model 的取消标记。
 * <p>
 * 子类自己就是 OnResponseListener：在 onSucceed 里解析返回的 JSON，先调 onNext，再按 "code" 分成功和
 * onNextFalse；解析出错时调 onError(what, Exception)；onFailed（网络失败）里调 onError(what, response)；
 * onFinish 里调 onComplete。这里的这些方法做各页面共用的处理（日志、提示）。
 * 401（未登录）由各页面的 onError 转到登录页，这里不再打开登录页，免得打开两次。
 */
public class BaseCommonModelImpl {

    private static final String TAG = "BaseCommonModelImpl";

    /** 本 Model 的请求队列，一个线程，请求按加入顺序一个个发 */
    private RequestQueue mQueue;

    /** 本 Model 所有请求共用的取消标记，cancelAllSign 按它一次取消 */
    private final Object sign = new Object();

    /**
     * 初始化请求队列，子类在构造方法里调用。
     */
    public void initModelImpl() {
        if (mQueue == null) {
            // One thread: this model's requests are sent one at a time, in the order they were
            // added.
            mQueue = NoHttp.newRequestQueue(1);
        }
    }

    /**
     * 发送请求：超时各 10 秒，带 token 和本 Model 的取消标记；结果回到 listener（主线程）。
     */
    public <T> void request(int what, Request<T> request, OnResponseListener<T> listener) {
        // A model whose queue was ended by cancelAllSign gets a new one if it sends again.
        initModelImpl();
        // Every request shares the one sign, so cancelAllSign drops all pending requests of this
        // model in a single call.
        request.setCancelSign(sign);
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        // The token is read when the request is sent, so a login or logout takes effect on the
        // next request; it is an empty string when not logged in.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        mQueue.add(what, request, listener);
    }

    /**
     * 下载文件：带 token，经 CallServer 的下载队列；下载出错时 CallServer 按错误类型提示。
     */
    public void downloadRequest(DownloadRequest request, DownloadListener downloadListener, int what) {
        CallServer.getInstance().downloadRequest(request, downloadListener, what);
    }

    /**
     * 取消带这个标记的请求（已取消的请求不再有任何回调）。
     */
    public void cancelBySign(Object sign) {
        if (mQueue != null) {
            mQueue.cancelBySign(sign);
        }
    }

    /**
     * 取消本 Model 的所有请求并结束它的队列线程（stopRequestQueue 时调用）。
     */
    public void cancelAllSign() {
        if (mQueue != null) {
            mQueue.cancelBySign(sign);
            mQueue.stop();
            // Clearing mQueue after stop lets the next request build a fresh queue instead of
            // adding to a stopped one.
            mQueue = null;
        }
    }

    /**
     * 收到服务器返回（已解析成 JSON，尚未判断 code）。
     */
    public void onNext(int what, Response<String> response) {
        LogUtil.d(TAG, "response(" + what + "): " + response.get());
    }

    /**
     * 业务失败（code 为空或 false）：提示服务器的 info，没有时提示 message。
     * status 为 401 时不提示，页面的 onError 会打开登录页。
     */
    public void onNextFalse(int what, Response<String> response) {
        try {
            // A null result means there is nothing to show; text that is not JSON throws into the
            // catch below.
            JSONObject jsonObject = JSON.parseObject(response.get());
            if (jsonObject == null) {
                return;
            }
            Integer status = jsonObject.getInteger("status");
            // 401 is only logged: the page's onError opens the login page, and a toast here would
            // show on top of it.
            if (status != null && 401 == status) {
                LogUtil.e(TAG, "未登录或登录已过期, what=" + what);
            } else if (jsonObject.getString("info") != null) {
                MyToast.showToast(jsonObject.getString("info"));
            } else if (jsonObject.getString("message") != null) {
                MyToast.showToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            MyToast.show("未知异常");
        }
    }

    /**
     * 网络请求失败：和 CallServer 的请求一样，由 HttpResponseListener 按错误类型提示。
     */
    public void onError(int what, Response<String> response) {
        // The listener is built with null arguments only to reuse the toasts its onFailed shows
        // for each error type.
        new HttpResponseListener<String>(null, null).onFailed(what, response);
    }

    /**
     * 返回的数据处理出错（不是JSON、字段缺失、回调里抛出的异常）。
     */
    public void onError(int what, Exception e) {
        LogUtil.e(TAG, "what=" + what + " " + android.util.Log.getStackTraceString(e));
        // Other exceptions are only logged and show nothing to the user.
        if (e instanceof JSONException) {//非JSON格式数据
            MyToast.show("未知异常");
        }
    }

    /**
     * 请求结束（成功、失败之后都会调用）。
     */
    public void onComplete(int what) {
        LogUtil.d(TAG, "request complete, what=" + what);
    }
}
