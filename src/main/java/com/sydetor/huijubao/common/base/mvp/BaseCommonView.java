package com.sydetor.huijubao.common.base.mvp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * MVP 公共View层接口：每个页面的View接口都继承它，Presenter 通过这些方法把加载状态和请求结束、失败告诉页面。
 */
public interface BaseCommonView {

    /** 显示页面内的加载布局 */
    void showLoadingView();

    /** 显示加载对话框 */
    void showLoadingDialog();

    /** 关闭加载对话框（没有显示时调用也不出错） */
    void hideLoadingDialog();

    /**
     * 请求失败：业务失败时 response 带服务器返回的 JSON（code 为 false，可能有 status 401），
     * 网络失败时 response.getException() 是 NoHttp 的错误类型。
     */
    void onError(int what, Response<String> response);

    /** 请求结束（成功或失败之后都会调用） */
    void onComplete(int what);
}
