/*
 * Posts a new bank account to the server with a NoHttp POST request and reports the outcome to one
 * OnBankInfoAddListener. submitData stores the listener and queues the request under code 55, with
 * this object as the response listener. Each response callback first calls the matching base-class
 * hook and then forwards to the stored listener, but only if that listener is still set.
 * stopRequestQueue cancels queued work and drops the listener, so callbacks that arrive afterwards
 * reach nobody.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoadd.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.BankInfoBean;
import com.sydetor.huijubao.ui.listener.OnBankInfoAddListener;
import com.sydetor.huijubao.ui.mvp.bankinfoadd.model.BankInfoAddModel;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class BankInfoAddModelImpl extends BaseCommonModelImpl implements BankInfoAddModel, OnResponseListener<String> {

    /**
     * Listener from the latest submitData call. A second call replaces it, and stopRequestQueue
     * sets it to null.
     */
    private OnBankInfoAddListener listener;

    public BankInfoAddModelImpl() {
        initModelImpl();
    }

    @Override
    public void submitData(int flag, String accountType, String accountName, String city, String idNo, String
            accountBank, String accountNo, OnBankInfoAddListener listener) {
        this.listener = listener;

        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_SAVE_BANK_INFO, RequestMethod
                .POST);
        // The account type decides which fields are sent: "company" sends the name with type 2,
        // "person" adds the ID number with type 1, and any other value sends neither name nor
        // type.
        if ("company".equals(accountType)) {
            stringRequest.add("accountName", accountName);
            stringRequest.add("accountType", "2");
        } else if ("person".equals(accountType)) {
            stringRequest.add("accountName", accountName);
            stringRequest.add("idNo", idNo);
            stringRequest.add("accountType", "1");
        }
        stringRequest.add("accountBank", accountBank);
        stringRequest.add("accountNo", accountNo);

        // Code 55 comes back as what in the callbacks and is the case onSucceed matches on.
        request(55,stringRequest,this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        listener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String s = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(s);
            // The base hook runs for every response that parses, before the code field is checked.
            onNext(what, response);

            // A missing or false code counts as failure. For example, {"code":false,"info":"x"}
            // goes to onNextFalse and then to the listener's onError.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");
                switch (what){
                    case 55:
                        MyToast.show(jsonObject.getString("info"));

                        // A null data field parses to a null bean, so the listener gets onComplete
                        // instead of onNext.
                        BankInfoBean bankInfoBean = JSON.parseObject(data, BankInfoBean.class);

                        if (EmptyUtils.isNotEmpty(bankInfoBean)) {
                            if (EmptyUtils.isNotEmpty(listener)) {
                                listener.onNext(what, bankInfoBean);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(listener)) {
                                listener.onComplete(what);
                            }
                        }
                        break;
                }
            } else {
                onNextFalse(what, response);

                if (EmptyUtils.isNotEmpty(listener)) {
                    listener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a data field that cannot be bound to BankInfoBean ends up here,
            // and only the base hook hears of it, not the listener.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if (EmptyUtils.isNotEmpty(listener)) {
            listener.onComplete(what);
        }
    }

}
