/*
 * Base support-library fragment that inflates a subclass layout, binds views with ButterKnife, and
 * adds lazy visibility callbacks on top of the user visible hint. It owns a single-thread NoHttp
 * request queue. request tags every call with one shared cancel sign and the current token header,
 * then routes responses through a JSON check on the code field. onDestroy cancels by that sign and
 * stops the queue. Subclasses also share helpers for status bar colour, activity navigation, a
 * loading dialog, inline loading and error views, a date wheel popup and download error toasts.
 */
package com.sydetor.huijubao.common.base.fradment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.hjb.R;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.common.config.AppDataService;
import com.sydetor.huijubao.common.net.nohttp.CallServer;
import com.sydetor.huijubao.common.net.nohttp.HttpListener;
import com.sydetor.huijubao.common.net.nohttp.HttpResponseListener;
import com.sydetor.huijubao.common.utils.RsUtil;
import com.sydetor.huijubao.common.utils.StatusBarUtil;
import com.sydetor.huijubao.common.utils.ViewUtil;
import com.sydetor.huijubao.common.utils.umeng.UmengManager;
import com.sydetor.huijubao.ui.activity.LoginActivity;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.sydetor.huijubao.ui.widget.Wheel.MyDatePicker;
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

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and never cleared in this class; the helpers below use it as their context,
     * so it is null before attach.
     */
    private Activity mActivity;
    private RequestQueue mQueue;
    /**
     * Created lazily by the first showProgress call and reused afterwards.
     */
    private RxDialogLoading progressDialog;
    /**
     * Overwritten by each request or request1 call, so it refers only to the most recent request.
     */
    private HttpResponseListener httpResponseListener;
    private Unbinder unbinder;

    /**
     * 判断是否创建成功
     */
    private boolean isPrepared = false;
    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible = true;
    /**
     * 是否第一次不可见
     */
    private boolean isFirstInvisible = true;

    /**
     * Returning 0 falls back to the Fragment default onCreateView, which returns no view.
     */
    protected abstract int getContentViewLayoutID();

    /**
     * Called from onViewCreated after ButterKnife has bound the fields, so bound views are usable
     * here.
     */
    protected abstract void initViews(View view);

    /**
     * Fires when initPrepare runs for the second time. That happens after both onActivityCreated
     * and the first visible hint, whichever of the two comes second.
     */
    protected abstract void onFirstUserVisible();

    /**
     * Called on each visible hint after the first.
     */
    protected abstract void onUserVisible();

    /**
     * Called on every invisible hint except the first, which goes to the empty
     * onFirstUserInvisible.
     */
    protected abstract void onUserInvisible();

    /**
     * Called at the start of onDestroy, before pending requests are cancelled and the queue is
     * stopped.
     */
    protected abstract void detoryviewandthing();

    /**
     * Cancel sign shared by every request sent through request and request1, so onDestroy can
     * cancel them all with one call.
     */
    private Object object = new Object();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A queue with one worker thread, so this fragment's requests run one at a time.
        mQueue = NoHttp.newRequestQueue(1);
        // Uses the activity captured in onAttach, which the fragment lifecycle runs before
        // onCreate.
        PushAgent.getInstance(getBaseFragmentActivity()).onAppStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            // Inflated with a null parent, so layout_ attributes on the layout's root element get
            // no container to apply to.
            return inflater.inflate(getContentViewLayoutID(), null);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews so subclass code sees bound fields; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two triggers of initPrepare; the other is the first visible hint.
        initPrepare();
    }

    /**
     * Two-call latch. If the hint arrives first, it only sets isPrepared, and onActivityCreated
     * then fires onFirstUserVisible; in the other order, the hint fires it. A fragment that never
     * gets a true hint never reaches onFirstUserVisible. isPrepared is never reset, so any later
     * initPrepare call also runs onFirstUserVisible.
     */
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // isFirstVisible and isFirstInvisible are one-shot flags. The first true hint goes to
        // initPrepare and the first false hint goes to the empty onFirstUserInvisible. Every later
        // hint maps directly to onUserVisible or onUserInvisible.
        if (isVisible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 第一次不可见，默认什么都不操作
     */
    private void onFirstUserInvisible() {

    }

    /**
     * Returns the activity stored in onAttach, or null before the fragment is attached.
     */
    public Activity getBaseFragmentActivity() {
        return mActivity;
    }

    /**
     * 该页面内设置状态栏颜色的几个方法
     */

    // 设置状态栏颜色的方法1-使用主题主色
    protected void setStatusBar() {
        // The colour comes from the theme's colorPrimary resource and the third argument is fixed
        // at 0; the overloads below vary the colour and that value.
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.colorPrimary), 0);
    }

    // 设置状态栏颜色的方法2-自己输入Color参数的的颜色
    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(mActivity, color, 0);
    }

    // 设置状态栏颜色的方法3-自己输入Color参数的的颜色，带透明度
    protected void setStatusBar(int color, int statusbar) {
        StatusBarUtil.setColor(mActivity, color, statusbar);
    }

    // 设置状态栏透明的方法4--带透明度
    protected void setStatusBarTran(int statusbar) {
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.colorPrimary), statusbar);
    }

    // 设置状态栏透明的方法5--在有图片的页面，设置状态栏透明
    protected void setStatusBarTran(View viewTop, int statusbar) {
        StatusBarUtil.setTranslucentForImageViewInFragment(mActivity, statusbar, viewTop);
    }

    // 设置状态栏透明的方法6--在有图片的页面，设置状态栏透明
    protected void setStatusBarTran(View viewTop) {
        StatusBarUtil.setTransparentForImageViewInFragment(mActivity, viewTop);
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivity(cls, false, null);
    }

    public void gotoActivity(Class<?> cls, boolean isFinish) {
        gotoActivity(cls, isFinish, null);
    }

    /**
     * Extras are added only for a non-null bundle. With isFinish, the host activity is finished
     * right after the new one is started.
     */
    public void gotoActivity(Class<?> cls, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
        if (isFinish) {
            mActivity.finish();
        }
    }

    /**
     * Umeng库加入Fragment 统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // The page name is the concrete subclass's fully qualified class name, so each subclass is
        // counted separately.
        UmengManager.analyticsFragmentOnResume(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengManager.analyticsFragmentOnPause(getClass().getName());
        // The loading dialog is closed whenever the page pauses; requests already queued are not
        // cancelled here.
        dismissProgress();
    }

    public void showProgress() {
        if (progressDialog == null) {
            // Created once with the activity from onAttach and left cancellable by the user; later
            // calls only show the same dialog again.
            progressDialog = new RxDialogLoading(getBaseFragmentActivity(), R.style.tran_dialog);
            progressDialog.setCancelable(true);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void showProgress(String str) {
        if (progressDialog == null) {
            progressDialog = new RxDialogLoading(getBaseFragmentActivity(), R.style.tran_dialog);
            // The text is applied only when the dialog is created by this call. If showProgress()
            // created it earlier, str is not used.
            progressDialog.setLoadingText(str);
            progressDialog.setCancelable(true);
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Any exception from dismiss is caught and ignored, so onPause and the response handlers
        // carry on after it.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示页面progress提示
     */
    protected void showLoadingView(ViewGroup viewGroup) {
        // Uses the application context from AppApplication, not the host activity.
        ViewUtil.showLoadingView(viewGroup, AppApplication.getInstance().getContext());
    }

    /**
     * 显示页面error提示
     */
    protected void showErrorView(ViewGroup viewGroup, View.OnClickListener listener) {
        ViewUtil.showErrorView(viewGroup, AppApplication.getInstance().getContext(), listener);
    }

    /**
     * 删除error提示
     */
    protected void removeErrorView(ViewGroup viewGroup) {
        ViewUtil.removeErrorView(viewGroup);
    }

    /**
     * 删除progress提示
     */
    protected void removeLoadingView(ViewGroup viewGroup) {
        ViewUtil.removeLoadingView(viewGroup);
    }

    public void showTimePopup(View popupView, final View showView, final boolean showTime) {
        // popupView must contain a MyDatePicker with id select_date, or the next line throws.
        final MyDatePicker date = (MyDatePicker) popupView.findViewById(R.id.select_date);
        date.showTime(showTime);
        popupView.invalidate();
        final MyPopupDialog dateDlg = MyPopupDialog.getInstance();
        dateDlg.showPopupDialog(getBaseFragmentActivity(), popupView, R.style.dialog_style);
        dateDlg.setDlgParams(R.anim.push_bottom_in, ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dateDlg.showDlg();// 直接显示弹出窗口
        // Both buttons dismiss the same dateDlg instance captured here.
        dateDlg.setOnPopupDlgLintener(new MyPopupDialog.PopupDlgLintener() {
            @Override
            public void confirmDlg(View popupView) {
                String wheelDate;
                if (showTime) {
                    wheelDate = date.getWheelDate();
                } else {
                    // Without time, only the first 10 characters of the wheel string are kept;
                    // substring throws if the string is shorter than 10.
                    wheelDate = date.getWheelDate().substring(0, 10);
                }
                // EditText is tested before TextView although it is one; both set the same text,
                // and any other view type is left unchanged.
                if (showView instanceof EditText) {
                    ((EditText) showView).setText(wheelDate);
                } else if (showView instanceof TextView) {
                    ((TextView) showView).setText(wheelDate);
                }
                dateDlg.dismiss();
            }

            @Override
            public void cancleDlg(View popupView) {
                dateDlg.dismiss();
            }
        });
    }

    /**
     * 通过反射获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the internal status_bar_height dimension id by reflection and converts it to
        // pixels with this fragment's resources. Any failure, such as the class or field being
        // unavailable, is logged and returns 0.
        try {
            // 通过反射获取R文件中的字段
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // 获取对应字段的对象
            Field field = clazz.getField("status_bar_height");
            // 获取反射对对象中的字段值，当然是int型值
            int id = Integer.parseInt(field.get(object).toString());
            // 根据int型值获取状态栏的高度
            return getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated, so bound views are not held
        // past the view's life.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs first. Then every request carrying the shared sign is cancelled
        // and the queue is stopped, all before the superclass onDestroy.
        detoryviewandthing();
        mQueue.cancelBySign(object);
        mQueue.stop();
        super.onDestroy();
    }

    /**
     * Wraps the caller's callback. A success reaches the caller only when the body parses as JSON
     * with a true code field; anything else goes through this wrapper's onFailed. That handler
     * opens login on status 401 or toasts the server message before notifying the caller. With
     * isLoading set, the dialog is shown now and both response handlers dismiss it.
     */
    public <T> void request(int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        if (isLoading) {
            showProgress();
        }
        // Every request gets the fragment-wide cancel sign, 10000 ms connect and read timeouts,
        // and a fresh tag object.
        request.setCancelSign(object)
                .setConnectTimeout(10000)
                .setReadTimeout(10000)
                .setTag(new Object());
        // The token is read each time request is called, so a token stored later is used by the
        // next request.
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        httpResponseListener = new HttpResponseListener<T>(mActivity, request, new HttpListener<T>() {
            @Override
            public void onSucceed(int what, Response<T> response) {
                dismissProgress();
                response.getHeaders();
                // The cast expects the request to yield a String body, so T must be String for
                // this path to work.
                String data = (String) response.get();
                LogUtils.e("----------------------response: ", data);
                response.getTag();

                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // A missing code field gives null and is treated like false, sending the
                    // response to onFailed below.
                    if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                        callback.onSucceed(what, response);
                    } else {
                        // This calls the wrapper's own onFailed, not the caller's, so the toasts
                        // and the 401 redirect also apply to a false code.
                        onFailed(what, response);
                    }
                } catch (Exception e) {
                    // An exception thrown inside callback.onSucceed is caught here too, so a
                    // caller can get onFailed after its onSucceed.
                    Logger.e("----错误----：" + e.getMessage());
                    // A body that does not parse as JSON also shows a toast; the caller's callback
                    // is told in every case.
                    if (e instanceof JSONException) {
                        MyToast.show("未知异常");
                    }
                    callback.onFailed(what, response);
                }
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                dismissProgress();
                // The error body is cast to String, like the success body.
                String errorData = (String) response.get();
                try {
                    JSONObject jsonObject = JSON.parseObject(errorData);
                    if (jsonObject != null) {
                        // Status 401 opens LoginActivity without finishing the host activity.
                        // Otherwise info is preferred over message as the toast text, and with
                        // neither nothing is shown.
                        if (jsonObject.getInteger("status") != null && 401 == jsonObject.getInteger("status")) {
                            startActivity(new Intent(getBaseFragmentActivity(), LoginActivity.class));
                        } else if (jsonObject.getString("info") != null) {
                            MyToast.showToast(jsonObject.getString("info"));
                        } else if (jsonObject.getString("message") != null) {
                            MyToast.showToast(jsonObject.getString("message"));
                        }
                    }
                    // The caller is told after any toast or redirect, also when jsonObject is
                    // null.
                    callback.onFailed(what, response);
                } catch (Exception e) {
                    // Any exception shows the generic toast, but the caller's onFailed runs only
                    // for a JSONException.
                    MyToast.show("未知异常");
                    if (e instanceof JSONException) {
                        callback.onFailed(what, response);
                    }
                }
            }

            @Override
            public void onFailed(int what) {
                // This overload carries no response; it is forwarded as is, and the progress
                // dialog is not dismissed on this path.
                callback.onFailed(what);
            }
        }, canCancel, isLoading);
        // what is the caller's id, and the wrapper passes it unchanged to the caller's callback.
        mQueue.add(what, request, httpResponseListener);
    }

    /**
     * Same setup as request, but the caller's callback goes straight to HttpResponseListener.
     * There is no code check, toast or 401 handling here, and nothing in this method dismisses the
     * dialog it shows.
     */
    public <T> void request1(int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        if (isLoading) {
            showProgress();
        }
        request.setCancelSign(object)
                .setConnectTimeout(10000)
                .setReadTimeout(10000)
                .setTag(new Object());
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        httpResponseListener = new HttpResponseListener<T>(mActivity, request, callback, canCancel, isLoading);
        mQueue.add(what, request, httpResponseListener);
    }

    public <T> void downloadRequest(DownloadRequest request, DownloadListener downloadListener, int flag) {
        // 添加到请求队列
        request.getHeaders().set("X-Authorization", AppDataService.getInstance().getToken());
        // Downloads go through CallServer, not this fragment's queue, and get no cancel sign here;
        // flag is passed as the download's what id.
        CallServer.getInstance().download(flag, request, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                downloadListener.onStart(what, isResume, rangeSize, responseHeaders, allCount);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // The caller's listener is told first. Then download_error is used as a format,
                // filled with a reason string chosen by exception type, with download_error_un for
                // unmatched types.
                downloadListener.onDownloadError(what, exception);
                Logger.e(exception);
                String message = RsUtil.getString(R.string.download_error);
                if (exception instanceof ServerError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_server));
                } else if (exception instanceof NetworkError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_network));
                } else if (exception instanceof StorageReadWriteError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_storage));
                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_space));
                } else if (exception instanceof TimeoutError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_timeout));
                } else if (exception instanceof UnKnownHostError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_un_know_host));
                } else if (exception instanceof URLError) {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_url));
                } else {
                    message = String.format(Locale.getDefault(), message, RsUtil.getString(R.string.download_error_un));
                }
                MyToast.showToast(message);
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
