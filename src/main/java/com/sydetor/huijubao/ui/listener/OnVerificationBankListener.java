package com.sydetor.huijubao.ui.listener;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 银行卡验证（快捷支付下单、重发验证码）请求回调：成功回调 Success（data 为服务端返回的 data 字符串），
 * 失败回调 Error，请求结束回调 onComplete；三个方法的 what 都是请求码。
 */
public interface OnVerificationBankListener {
    /**
     * Named Success and Error rather than onNext and onError; data is not parsed.
     */
    void Success(int what, String data);

    void Error(int what, Response<String> response);

    void onComplete(int what);
}
