/*
 * Base dialog fragment that shows a dialog in the base_dialog style and routes cancel and confirm
 * clicks to overridable hooks and an optional OnCallback. It also sends NoHttp requests that carry
 * the stored token in an X-Authorization header. onAttach stores the context and creates the
 * request queue, so it must run before request or request1. request wraps the caller's listener: a
 * JSON body whose "code" is true reaches onSucceed, and any other body goes through a failure path
 * that sends a 401 status to login or shows the server's "info" or "message" as a toast. A loading
 * dialog is created once, reused, and closed on pause or when a response is handled.
 */
package com.sydetor.huijubao.common.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.LogUtils;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.net.nohttp.CallServer;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.net.nohttp.HttpResponseListener;
import com.sydetor.huijubao.common.utils.ProgressUtil;
import com.sydetor.huijubao.common.utils.RsUtil;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.dialog.RxDialog.RxDialogLoading;
import com.umeng.message.PushAgent;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Locale;

public class BaseFragmentDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach; onCreateDialog builds the dialog from it, and request casts it to Activity,
     * so the host must be an Activity before request is called.
     */
    protected Context mContext;
    /**
     * Subclasses must assign this before calling initClick, findViewById or setClick, otherwise
     * those calls throw NullPointerException.
     */
    protected View mView;
    public OnCallback mOnCallback;
    private HttpResponseListener httpResponseListener;
    /**
     * A fresh queue is created on each attach, with a thread pool size of 1.
     */
    private RequestQueue mQueue;
    /**
     * Every request from this dialog gets this one object as its cancel sign, so they can all be
     * cancelled together by that sign.
     */
    private Object object = new Object();
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private RxDialogLoading progressDialog;

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
        mQueue = NoHttp.newRequestQueue(1);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context stored in onAttach, which the fragment lifecycle runs before
        // onCreateDialog.
        return new Dialog(mContext, R.style.base_dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notifies the Umeng push agent each time this dialog fragment is created.
        PushAgent.getInstance(getActivity()).onAppStart();
    }

    /**
     * Each of the three ids must exist in mView, because setClick dereferences findViewById's
     * result without a null check.
     */
    protected void initClick(View view) {
        setClick(R.id.base_dialog_layout);
        setClick(R.id.dialog_cancel);
        setClick(R.id.dialog_confirm_btn);
    }

    protected View findViewById(@IdRes int id) {
        return mView.findViewById(id);
    }

    protected void setClick(@IdRes int id) {
        mView.findViewById(id).setOnClickListener(this);
    }

    // 点击时响应ID可通过重写ID来自定义
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the outer layout counts as cancel. On cancel the external callback runs before
        // the hook; on confirm the hook runs before the callback, and both paths dismiss first.
        if (id == R.id.base_dialog_layout || id == R.id.dialog_cancel) {
            dismiss();
            if (mOnCallback != null) {
                mOnCallback.onClickCancel();
            }
            onClickCancel();
        } else if (id == R.id.dialog_confirm_btn) {
            dismiss();
            onClickConfirm();
            if (mOnCallback != null) {
                mOnCallback.onClickConfirm();
            }
        }
    }

    /**
     * A null manager is ignored without error. The external onShowing fires before the fragment is
     * shown, and the protected onShowing hook is not called here. The tag is the runtime class's
     * simple name.
     */
    public void show(FragmentManager manager) {
        if (null != manager) {
            if (mOnCallback != null) {
                mOnCallback.onShowing();
            }
            super.show(manager, getClass().getSimpleName());
        }
    }

    /**
     * Only a FragmentActivity can supply the support fragment manager; any other context is
     * ignored.
     */
    public void show(ContextThemeWrapper context) {
        if (null != context) {
            if (context instanceof FragmentActivity) {
                show(((FragmentActivity) context).getSupportFragmentManager());
            }
        }
    }

    /**
     * All methods are empty defaults, so callers override only the events they need.
     */
    public static class OnCallback {
        public void onShowing() {
        }

        public void onClickConfirm() {
        }

        public void onClickCancel() {
        }
    }

    protected void onShowing() {
    }

    protected void onClickCancel() {
    }

    protected void onClickConfirm() {
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new RxDialogLoading(getActivity(), R.style.tran_dialog);
            progressDialog.setCancelable(true);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * The message is applied only when the dialog is first created. After showProgress() has run,
     * showProgress("Loading") reuses the existing dialog and leaves its text unchanged.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new RxDialogLoading(getActivity(), R.style.tran_dialog);
            progressDialog.setLoadingText(msg);
            progressDialog.setCancelable(true);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Any exception from dismiss, such as a window that is already gone, is swallowed so pause
        // and response handling keep going.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Uses ProgressUtil's own progress display, which is separate from progressDialog and
     * dismissProgress.
     */
    protected void showDialogProgress() {
        ProgressUtil.showDialogProgress();
    }

    /**
     * 显示dialog 进度条
     */
    protected void showDialogProgress(String msg) {
        ProgressUtil.showDialogProgress(msg);
    }

    protected void dismissDialogProgress() {
        ProgressUtil.dismissDialogProgress();
    }

    /**
     * When there are no arguments, the empty Bundle returned is not attached to the fragment.
     * Callers must pass it to setArguments to keep their changes.
     */
    protected Bundle getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle;
        } else {
            return new Bundle();
        }
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public BaseFragmentDialog setOnCallback(OnCallback listener) {
        mOnCallback = listener;
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog so it does not stay on screen after the fragment pauses.
        dismissProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * type is the "what" value passed back to the listener. canCancel and isLoading are passed on
     * to HttpResponseListener, and isLoading also opens this class's loading dialog.
     */
    public <T> void request(int type, Request<T> request, final HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        if (isLoading) {
            showProgress();
        }
        request.setCancelSign(object);
        // Both timeouts are 10000 ms, that is 10 seconds.
        request.setConnectTimeout(10000); //设置连接超时时间。
        request.setReadTimeout(10000);    //设置读取超时时间。
        request.setTag(new Object());
        // The token is read when each request is built, so a token changed later applies to the
        // next request.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        httpResponseListener = new HttpResponseListener<>((Activity) mContext, request, new HttpListener<T>() {
            @Override
            public void onSucceed(int what, Response<T> response) {
                dismissProgress();
                String result = (String) response.get();
                LogUtils.e("----------------------response: ", result);
                response.getTag();
                try {
                    JSONObject json = JSON.parseObject(result);
                    // Example: {"code":true} goes to callback.onSucceed. {"code":false}, or a body
                    // with no "code", goes to this wrapper's onFailed, which may show a toast and
                    // then calls callback.onFailed.
                    if (null != json.getBoolean("code") && json.getBoolean("code")) {
                        callback.onSucceed(what, response);
                    } else {
                        onFailed(what, response);
                    }
                } catch (Exception e) {
                    Logger.e("----错误----：" + e.getMessage());
                    // Unparseable JSON also shows a toast; the caller's callback is told in every
                    // case.
                    if (e instanceof JSONException) {
                        // Exceptions other than JSONException are only logged before the callback
                        // is told.
                        MyToast.show("未知异常");
                    }
                    callback.onFailed(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                dismissProgress();
                String result = (String) response.get();
                try {
                    JSONObject json = JSON.parseObject(result);
                    if (null != json) {
                        // A status of 401 opens LoginActivity without a toast, and the caller
                        // still receives onFailed afterwards.
                        if (json.getInteger("status") != null && 401 == json.getInteger("status")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // "info" takes priority over "message"; if neither is present, no
                            // toast is shown.
                            if (json.getString("info") != null) {
                                MyToast.showToast(json.getString("info"));
                            } else {
                                if (json.getString("message") != null) {
                                    MyToast.showToast(json.getString("message"));
                                }
                            }

                        }
                    }
                    callback.onFailed(what, response);
                } catch (Exception e) {
                    // If parsing fails, callback.onFailed still runs after the toast.
                    MyToast.show("未知异常");
                    if (e instanceof JSONException) {
                        callback.onFailed(what, response);
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                // Failures reported without a response go straight to the caller, and this path
                // does not close the loading dialog.
                callback.onFailed(what);
            }
        }, canCancel, isLoading);
        mQueue.add(type, request, httpResponseListener);
    }

    /**
     * Applies the same cancel sign, timeouts and token header as request, but passes the caller's
     * listener through unwrapped: no "code" check, toast, 401 redirect or dismissProgress call
     * comes from this class.
     */
    public <T> void request1(int type, Request<T> request, final HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        if (isLoading) {
            showProgress();
        }
        request.setCancelSign(object);
        request.setConnectTimeout(10000); //设置连接超时时间。
        request.setReadTimeout(10000);    //设置读取超时时间。
        request.setTag(new Object());
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        httpResponseListener = new HttpResponseListener<>((Activity) mContext, request, callback, canCancel, isLoading);
        mQueue.add(type, request, httpResponseListener);
    }

    /**
     * Download the request.
     *
     * @param downloadRequest  {@link DownloadRequest}.
     * @param downloadListener {@link DownloadListener}.
     */
    public <T> void downloadRequest(DownloadRequest downloadRequest, final DownloadListener downloadListener, int what) {
        // Goes through CallServer's download path instead of mQueue, and sets neither the cancel
        // sign nor the timeouts; only the token header is added.
        downloadRequest.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        CallServer.getInstance().download(what, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                downloadListener.onStart(what, isResume, rangeSize, responseHeaders, allCount);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // The caller is notified first; logging and the toast follow.
                downloadListener.onDownloadError(what, exception);
                Logger.e(exception);
                // download_error is used as a format string that receives the specific reason
                // chosen below, through String.format with the default locale.
                String message = RsUtil.getString(R.string.download_error);

                String error;
                if (exception instanceof ServerError) {
                    error = RsUtil.getString(R.string.download_error_server);
                } else if (exception instanceof NetworkError) {
                    error = RsUtil.getString(R.string.download_error_network);
                } else if (exception instanceof StorageReadWriteError) {
                    error = RsUtil.getString(R.string.download_error_storage);
                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    error = RsUtil.getString(R.string.download_error_space);
                } else if (exception instanceof TimeoutError) {
                    error = RsUtil.getString(R.string.download_error_timeout);
                } else if (exception instanceof UnKnownHostError) {
                    error = RsUtil.getString(R.string.download_error_un_know_host);
                } else if (exception instanceof URLError) {
                    error = RsUtil.getString(R.string.download_error_url);
                } else {
                    error = RsUtil.getString(R.string.download_error_un);
                }
                MyToast.showToast(String.format(Locale.getDefault(), message, error));
            }

            @Override
            public void onProgress(int what, int progress, long downCount, long allCount) {
                downloadListener.onProgress(what, progress, downCount, allCount);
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
}
