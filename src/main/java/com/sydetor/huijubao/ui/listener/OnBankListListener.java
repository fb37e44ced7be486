/*
 * Delivers the bound cards as a list of PaymentBankBean to onSuccess, not to onNext as the sibling
 * listeners do, while failures keep the raw string Response.
 */
package com.sydetor.huijubao.ui.listener;

import com.sydetor.huijubao.entity.PaymentBankBean;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 快捷支付已绑定银行卡列表请求回调：解析成功回调 onSuccess，失败回调 onError，请求结束回调 onComplete；
 * 三个方法的 what 都是请求码。
 */
public interface OnBankListListener {
    void onSuccess(int what, List<PaymentBankBean> data);

    void onError(int what, Response<String> response);

    void onComplete(int what);
}
