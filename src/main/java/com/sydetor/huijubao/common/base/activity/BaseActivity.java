/*
 * Shared base for the app's screens. Each setContentView overload binds ButterKnife views, colours
 * the status bar, creates a NoHttp request queue of size one and notifies the push SDK of the
 * start, so a content view must be set before request or request1 can queue anything. Both request
 * methods stamp every request with the token header, 10-second timeouts and the shared cancel sign
 * in object, which lets onDestroy cancel them all at once before stopping the queue. onResume runs
 * the version-update check while isUpdate is true and onPause stops it and hides the loading
 * dialog. It also offers helpers for loading and error overlays, date-picker popups and downloads
 * with error toasts.
 */
package com.sydetor.huijubao.common.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.manager.helper.VersionUpdateHelper;
import com.sydetor.huijubao.common.net.nohttp.CallServer;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.net.nohttp.HttpResponseListener;
import com.sydetor.huijubao.common.utils.AppUI;
import com.sydetor.huijubao.common.utils.CommonUtils;
import com.sydetor.huijubao.common.utils.StatusBarUtil;
import com.sydetor.huijubao.common.utils.ViewUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.Wheel.MyDatePicker;
import com.sydetor.huijubao.ui.widget.Wheel.MyDatePickerSecond;
import com.sydetor.huijubao.ui.widget.dialog.CommonDialog.MyPopupDialog;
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

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 项目基类
 */
public abstract class BaseActivity extends FragmentActivity {

    private Context context;

    /**
     * Created on the first showProgress call and reused afterwards; dismissProgress, onPause and
     * the response callbacks in request hide it.
     */
    private RxDialogLoading progressDialog;

    private VersionUpdateHelper versionUpdateHelper;

    /**
     * While true, every onResume, not only the first, asks versionUpdateHelper to check for a new
     * version with its dialog shown on start; setUpdate(false) turns this off.
     */
    private boolean isUpdate = true;
    /**
     * Null until a setContentView overload runs, so request and request1 need a content view
     * first.
     */
    private RequestQueue mQueue;

    /**
     * Cancel sign put on every request sent through request and request1, so onDestroy can cancel
     * all of them with one cancelBySign call.
     */
    private Object object = new Object();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setStatusBar();//设置沉浸式状态栏
        mQueue = NoHttp.newRequestQueue(1);
        //初始化推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Runs on every content-view setup, whichever overload is used.
        mPushAgent.onAppStart();
    }

    @Override
    public void setContentView(View view) {
        // Same setup as the layout-id overload, for a view built in code.
        super.setContentView(view);
        ButterKnife.bind(this);
        setStatusBar();//设置沉浸式状态栏
        mQueue = NoHttp.newRequestQueue(1);
        //初始化推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same setup as the layout-id overload, with explicit layout parameters.
        super.setContentView(view, params);
        ButterKnife.bind(this);
        setStatusBar();//设置沉浸式状态栏
        mQueue = NoHttp.newRequestQueue(1);
        //初始化推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBar() {
        // Every setContentView overload calls this, so a subclass can override it, for example
        // with setStatusBarTransparent, to change the bar before the first frame.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setStatusBarTransparent() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * 简化findViewById()方法
     */
    public <T extends View> T findById(int id) {
        // T is inferred from the assignment target, so callers need no cast; a wrong target type
        // fails with ClassCastException at the assignment.
        return findViewById(id);
    }

    /**
     * 获取Intent传递过来的参数
     */
    protected Bundle getIntentExtra() {
        Intent intent = getIntent();
        // Null is returned both when there is no intent and when the intent carries no extras, so
        // callers must null-check.
        if (intent != null) {
            return intent.getExtras();
        } else {
            return null;
        }
    }

    /**
     * 启动一个Activity
     */
    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动一个带返回路径的Activity
     */
    protected void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengManager.analyticsActivityOnResume(this);
        // The helper is created once per activity instance and reused on later resumes;
        // setVersionUpdateHelper can replace it beforehand.
        if (versionUpdateHelper == null) {
            versionUpdateHelper = new VersionUpdateHelper(this);
        }
        if (isUpdate) {
            versionUpdateHelper.setShowDialogOnStart(true);
            versionUpdateHelper.startUpdateVersion();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        UmengManager.analyticsActivityOnPause(this);
        if (versionUpdateHelper != null) {
            versionUpdateHelper.stopUpdateVersion();
        }
        // Keeps a loading dialog from staying up while the screen is not in front.
        dismissProgress();
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new RxDialogLoading(BaseActivity.this, R.style.tran_dialog);
            // Cancelable, so the user can close the dialog with the back key.
            progressDialog.setCancelable(true);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void showProgress(String loadingText) {
        if (progressDialog == null) {
            progressDialog = new RxDialogLoading(BaseActivity.this, R.style.tran_dialog);
            // The text is applied only when the dialog is first created; if showProgress already
            // built it, this text is not used, and a later showProgress() keeps whichever text the
            // dialog was built with.
            progressDialog.setLoadingText(loadingText);
            progressDialog.setCancelable(true);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Any exception from dismiss is swallowed, so onPause and the response callbacks can call
        // this unconditionally, even when no dialog was ever shown.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }catch (Exception e){

        }
    }

    protected void showLoadingView(ViewGroup viewGroup) {
        // The overlay is built with the application context rather than this activity.
        ViewUtil.showLoadingView(viewGroup, AppApplication.getInstance().getContext());
    }

    protected void showErrorView(ViewGroup viewGroup, View.OnClickListener onClickListener) {
        ViewUtil.showErrorView(viewGroup, AppApplication.getInstance().getContext(), onClickListener);
    }

    protected void removeErrorView(ViewGroup viewGroup) {
        ViewUtil.removeErrorView(viewGroup);
    }

    protected void removeLoadingView(ViewGroup viewGroup) {
        ViewUtil.removeLoadingView(viewGroup);
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    public VersionUpdateHelper getVersionUpdateHelper() {
        return versionUpdateHelper;
    }

    public void setVersionUpdateHelper(VersionUpdateHelper versionUpdateHelper) {
        this.versionUpdateHelper = versionUpdateHelper;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * view must be an inflated layout holding a MyDatePicker under id select_date; the popup
     * slides in at the bottom at full screen width, and on confirm the picked value is written to
     * setContainer if it is an EditText or TextView, otherwise the popup only closes.
     */
    public void showTimePopup(final View view, final View setContainer, final boolean showTime) {
        final MyDatePicker date = (MyDatePicker) view.findViewById(R.id.select_date);
        date.showTime(showTime);
        view.invalidate();
        final MyPopupDialog dateDlg = MyPopupDialog.getInstance();
        dateDlg.showPopupDialog(this, view, R.style.dialog_style);
        dateDlg.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dateDlg.showDlg();

        dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener() {
            @Override
            public void confirmDlg(View view) {
                // With showTime false only the first 10 characters of getWheelDate() are written,
                // so that string must be at least 10 characters long or substring throws.
                String changeText = showTime ? date.getWheelDate() :
                        date.getWheelDate().substring(0, 10);
                if (setContainer instanceof EditText) {
                    ((EditText) setContainer).setText(changeText);
                } else if (setContainer instanceof TextView) {
                    ((TextView) setContainer).setText(changeText);
                }
                dateDlg.dismiss();
            }

            @Override
            public void cancleDlg(View view) {
                dateDlg.dismiss();
            }
        });
    }

    /**
     * Same flow as showTimePopup, but the select_date view must be a MyDatePickerSecond.
     */
    public void showTimeSecondPopup(final View view, final View setContainer, final boolean showTime) {
        final MyDatePickerSecond date = (MyDatePickerSecond) view.findViewById(R.id.select_date);
        date.showTime(showTime);
        view.invalidate();
        final MyPopupDialog dateDlg = MyPopupDialog.getInstance();
        dateDlg.showPopupDialog(this, view, R.style.dialog_style);
        dateDlg.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dateDlg.showDlg();

        dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener() {
            @Override
            public void confirmDlg(View view) {
                // Same 10-character cut as in showTimePopup when showTime is false.
                String changeText = showTime ? date.getWheelDate() :
                        date.getWheelDate().substring(0, 10);
                if (setContainer instanceof EditText) {
                    ((EditText) setContainer).setText(changeText);
                } else if (setContainer instanceof TextView) {
                    ((TextView) setContainer).setText(changeText);
                }
                dateDlg.dismiss();
            }

            @Override
            public void cancleDlg(View view) {
                dateDlg.dismiss();
            }
        });
    }

    /**
     * 获取通知栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = 0;
        try {
            // Reads the platform's internal status_bar_height dimen id by reflection and converts
            // it to pixels; any failure is printed and 0 is returned, so callers should treat 0 as
            // an unknown height.
            Class<?> rClass = Class.forName("com.android.internal.R$dimen");
            Object obj = rClass.newInstance();
            Field field = rClass.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy: every queued or running request carrying this activity's
        // sign is cancelled, then the queue is stopped.
        if (EmptyUtils.isNotEmpty(mQueue)) {
            //设置sign后总以取消了。
            mQueue.cancelBySign(object);
            mQueue.stop();
        }
        super.onDestroy();
        AppUI.getInstance().unBindTopView();
        // In debug builds the destroyed activity is handed to the app's RefWatcher, which watches
        // it for leaks.
        if(CommonUtils.isDebug()){
            AppApplication.getRefWatcher().watch(this);
        }
    }


    /**
     * i is the what code handed back to every listener callback, and isLoading shows the progress
     * dialog before the request is queued. Replies are checked before httpListener hears of them:
     * a JSON body whose boolean code field is true counts as success, and any other reply goes
     * through the failure path below.
     */
    @SuppressWarnings("unchecked")
    public <T> void request(Activity activity, int i, Request<T> request, HttpListener<T> httpListener, boolean canCancel, boolean isLoading) {
        if (isLoading)
            showProgress();
        request.setCancelSign(object);
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        request.setTag(new Object());
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        httpResponseListener = new HttpResponseListener<T>(activity, request, new HttpListener<T>() {

            @Override
            public void onSucceed(int what, Response<T> response) {
                dismissProgress();

                // The body is cast to String before the try block, so T must be String, as with a
                // string request, or a ClassCastException escapes this callback.
                String jsonData = (String)response.get();
                LogUtils.e("----------------------response: ", jsonData);
                Object object = response.getTag();
                try {
                    JSONObject jsonObject = JSON.parseObject(jsonData);
                    // A body such as {"code":true} reaches httpListener.onSucceed; {"code":false}
                    // or a body with no code field goes to this wrapper's onFailed, which shows
                    // the server's message.
                    if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                        httpListener.onSucceed(what, response);
                    } else {
                        onFailed(what, response);
                    }
                } catch (Exception e) {
                    Logger.e("----错误----：" + e.getMessage());
                    // A non-JSON body also shows a toast; httpListener is told in every case.
                    if (e instanceof JSONException) {//非JSON格式数据
                        MyToast.show("未知异常");
                    }
                    httpListener.onFailed(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                // Also reached from onSucceed when code is not true, in which case the dialog is
                // already dismissed; dismissProgress tolerates that.
                dismissProgress();

                String jsonData = (String)response.get();
                try {
                    JSONObject jsonObject = JSON.parseObject(jsonData);
                    if (jsonObject != null) {
                        // Checks run in order: status 401 opens LoginActivity with no toast;
                        // otherwise info is shown, else message; for example
                        // {"status":500,"info":"x"} shows x, and a body with none of these fields
                        // shows nothing.
                        if (jsonObject.getInteger("status") != null && 401 == jsonObject.getInteger("status")) {
                            startActivity(new Intent(BaseActivity.this,LoginActivity.class));
                        } else if (jsonObject.getString("info") != null) {
                            MyToast.showToast(jsonObject.getString("info"));
                        } else if (jsonObject.getString("message") != null) {
                            MyToast.showToast(jsonObject.getString("message"));
                        }
                    }
                    // The caller's onFailed runs after the toast or login redirect, on every
                    // failure; one whose body does not parse gets it after the toast below.
                    httpListener.onFailed(what, response);
                }catch (Exception e){
                    // Exceptions other than JSONException end here with the generic toast alone,
                    // and httpListener is not told.
                    MyToast.show("未知异常");
                    if (e instanceof JSONException) {
                        httpListener.onFailed(what, response);
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                // A failure with no response has no body to inspect, so it is forwarded as is.
                httpListener.onFailed(what);
            }
        }, canCancel, isLoading);
        // The wrapper is also kept in httpResponseListener, which each new request or request1
        // call overwrites.
        mQueue.add(i, request, httpResponseListener);
    }

    /**
     * Holds only the listener of the most recent request or request1 call.
     */
    private HttpResponseListener httpResponseListener;

    /**
     * Same setup as request, plus the fixed Author and User headers, but httpListener is handed
     * straight to HttpResponseListener, so no code field is checked and no login redirect or
     * server-message toast happens here.
     */
    @SuppressWarnings("unchecked")
    public <T> void request1(Activity activity, int i, Request<T> request, HttpListener<T> httpListener, boolean canCancel, boolean isLoading) {
        if (isLoading)
            showProgress();
        request.setCancelSign(object);
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        request.addHeader("Author", "sample");
        request.setHeader("User", "demo");
        request.setTag(new Object());
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        httpResponseListener = new HttpResponseListener<T>(activity, request, httpListener, canCancel, isLoading);
        mQueue.add(i, request, httpResponseListener);
    }

    /**
     * Adds the token header and starts the download through CallServer with what as its id; each
     * event is forwarded to downloadListener unchanged, and errors also get a toast.
     */
    public <T> void downloadRequest(DownloadRequest downloadRequest, final DownloadListener downloadListener, int what) {
        downloadRequest.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        CallServer.getInstance().download(what, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
                downloadListener.onStart(what, isResume, beforeLength, headers, allCount);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // The caller is told first, so its handler runs before the toast below.
                downloadListener.onDownloadError(what, exception);
                Logger.e(exception);
                // download_error is a format string with the reason filled in; a ServerError, for
                // example, shows download_error with download_error_server in it.
                String errorMsg = getString(R.string.download_error);
                String message;
                // Only the listed error types get a specific reason; any other exception falls
                // back to download_error_un.
                if (exception instanceof ServerError) {
                    message = getString(R.string.download_error_server);
                } else if (exception instanceof NetworkError) {
                    message = getString(R.string.download_error_network);
                } else if (exception instanceof StorageReadWriteError) {
                    message = getString(R.string.download_error_storage);
                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    message = getString(R.string.download_error_space);
                } else if (exception instanceof TimeoutError) {
                    message = getString(R.string.download_error_timeout);
                } else if (exception instanceof UnKnownHostError) {
                    message = getString(R.string.download_error_un_know_host);
                } else if (exception instanceof URLError) {
                    message = getString(R.string.download_error_url);
                } else {
                    message = getString(R.string.download_error_un);
                }
                MyToast.showToast(String.format(Locale.getDefault(), errorMsg, message));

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
}
