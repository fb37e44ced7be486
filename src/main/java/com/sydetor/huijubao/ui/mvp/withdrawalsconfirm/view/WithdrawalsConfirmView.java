/*
 * Callbacks a withdrawal confirmation screen implements: loading indicators plus request outcome
 * hooks, each outcome keyed by the integer what that tags the request.
 */
package com.sydetor.huijubao.ui.mvp.withdrawalsconfirm.view;

import android.support.annotation.NonNull;

import com.yanzhenjie.nohttp.rest.Response;

public interface WithdrawalsConfirmView {
    /**
     * 隐藏加载框
     */
    void hideLoadingDialog();

    /**
     * 显示加载框
     */
    void showLoadingDialog();

    /**
     * 显示加载图标
     */
    void showLoadingView();


    /**
     * 网络请求成功
     */
    void onNext(int what);

    /**
     * 网络请求失败
     */
    void onError(int what, @NonNull Response<String> response);


    /**
     * 网络请求结束
     */
    void onComplete(int what);
}
