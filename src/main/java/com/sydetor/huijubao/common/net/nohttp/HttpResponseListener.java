/*
 * Adapts NoHttp's OnResponseListener to HttpListener. Successes are passed to the callback
 * unchanged. Failures are first mapped from the response exception to a toast message and logged,
 * and then passed on. A null callback is allowed and only suppresses forwarding. Start does
 * nothing, and finish only calls the empty dismissDialog.
 */
package com.sydetor.huijubao.common.net.nohttp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.android.hjb.R;
import com.sydetor.huijubao.common.utils.LogUtil;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class HttpResponseListener<T> implements OnResponseListener<T> {
	private Activity mActivity;
	private Request<?> mRequest;
	private HttpListener<T> callback;

	/**
	 * Stores the activity, request and callback; the two boolean flags are accepted but not kept.
	 */
	public HttpResponseListener(Activity activity, Request<?> request,
			HttpListener<T> callback, boolean canCancel, boolean isLoading) {
		this.mActivity = activity;
		this.mRequest = request;
		this.callback = callback;
	}

	/**
	 * Leaves mActivity null.
	 */
	public HttpResponseListener(Request<?> request, HttpListener<T> callback) {
		this.mRequest = request;
		this.callback = callback;
	}

	/**
	 * 开始请求.
	 */
	@Override
	public void onStart(int what) {
	}

	/**
	 * 结束请求.
	 */
	@Override
	public void onFinish(int what) {
		dismissDialog();
	}

	/**
	 * 判断Activity是否仍然有效（未销毁且未结束）
	 * @param context
	 * @return
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	private boolean isValidContext(Context context){
		// The argument must be an Activity or the cast throws; the API annotation is needed
		// because isDestroyed exists only from API 17.
		Activity act = (Activity) context;
		if(act.isDestroyed() || act.isFinishing()){
			LogUtil.i("------------", "Activity is invalid. isDestoryed-->"+act.isDestroyed()+" isFinishing-->" + act.isFinishing());
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 请求结果的回调.
	 */
	@Override
	public void onSucceed(int what, Response<T> response) {

		if (callback != null) {
			callback.onSucceed(what, response);
		}

	}

	/**
	 * 请求失败的回调, 这里会统一弹出请求失败的提示.
	 */
	@Override
	public void onFailed(int what, Response<T> response) {
		Exception exception = response.getException();

		// Example: a TimeoutError shows error_timeout, a NotFoundCacheError shows nothing, and any
		// unlisted exception shows error_unknow.
		if (exception instanceof NetworkError) {// 网络不好
			MyToast.showToast(R.string.error_please_check_network);
		} else if (exception instanceof TimeoutError) {// 请求超时
			MyToast.showToast(R.string.error_timeout);
		} else if (exception instanceof UnKnownHostError) {// 找不到服务器
			MyToast.showToast(R.string.error_not_found_server);
		} else if (exception instanceof URLError) {// URL是错的
			MyToast.showToast(R.string.error_url_error);
		} else if (exception instanceof NotFoundCacheError) {
			// 没有找到缓存时不提示
		}else {
			MyToast.showToast(R.string.error_unknow);
		}

		// Assumes the failed response carries an exception; a null message is logged as the text
		// "null".
		Logger.e("---错误---：" + response.getException().getMessage());

		// The callback runs after the toast for every exception type, NotFoundCacheError included.
		if (callback != null)
			callback.onFailed(what, response);

	}

	public void dismissDialog() {
	}

}
