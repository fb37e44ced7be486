/*
 * Lists and deletes bank accounts over NoHttp POST requests, using code 53 for a page of accounts
 * and code 56 for a delete. Each call stores its own listener in a field and queues the request
 * with this object as the response listener, so both requests share one onSucceed, onFailed and
 * onFinish. Successful responses are routed by code to a single listener, while failures and
 * completion go to every listener that is set. stopRequestQueue cancels the queue and clears both
 * listeners, so late callbacks are dropped.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoselect.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.BankInfoListBean;
import com.sydetor.huijubao.ui.listener.OnBankInfoSelectListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.model.BankInfoSelectModel;
import com.sydetor.huijubao.ui.widget.Toast.MyToast;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class BankInfoSelectModelImpl extends BaseCommonModelImpl implements BankInfoSelectModel, OnResponseListener<String> {

    /**
     * Set by getData and deleteData respectively. Each stays set after its request ends, so it
     * also receives error and completion calls carrying the other request's code.
     */
    private OnBankInfoSelectListener bankInfoListener;
    private OnSimpleDataListener simpleDataListener;

    public BankInfoSelectModelImpl() {
        initModelImpl();
    }

    @Override
    public void deleteData(int flag, int accountId, OnSimpleDataListener simpleDataListener) {
        this.simpleDataListener = simpleDataListener;

        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_DELETE_BANK_INFO, RequestMethod
                .POST);
        // The account id is the only parameter the delete request carries.
        stringRequest.add("accountId", accountId);

        request(56, stringRequest, this);
    }

    @Override
    public void getData(int flag, String accountType, int pageIndex, int pageSize, OnBankInfoSelectListener
            bankInfoListener) {
        this.bankInfoListener = bankInfoListener;

        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_BANK_INFO_LIST, RequestMethod
                .POST);

        // pageIndex and pageSize are sent exactly as given, with no bounds applied here.
        stringRequest.add("pageIndex", pageIndex);
        stringRequest.add("accountType", accountType);
        stringRequest.add("pageSize", pageSize);

        request(53, stringRequest, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        bankInfoListener = null;
        simpleDataListener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String s = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(s);
            onNext(what, response);
            // A missing or false code means failure, and the response goes to onNextFalse and to
            // whichever listeners are set.
            if (jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")) {
                String data = jsonObject.getString("data");

                switch (what) {
                    case 53:
                        // A null data field parses to null, which ends the list request with
                        // onComplete rather than onNext.
                        BankInfoListBean bankInfoListBean = JSON.parseObject(data, BankInfoListBean.class);

                        if (EmptyUtils.isNotEmpty(bankInfoListBean)) {
                            if (EmptyUtils.isNotEmpty(bankInfoListener)) {
                                bankInfoListener.onNext(what, bankInfoListBean);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(bankInfoListener)) {
                                bankInfoListener.onComplete(what);
                            }
                        }
                        break;
                    case 56:
                        // For a delete the data field is not read: the server's info text is shown
                        // as a toast and also passed to the listener as the result.
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            MyToast.show(jsonObject.getString("info"));

                            if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                                simpleDataListener.onNext(what, jsonObject.getString("info"));
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                                simpleDataListener.onComplete(what);
                            }
                        }
                        break;
                }
            } else {
                onNextFalse(what, response);
                // Both listeners are told, so a list listener can receive onError with code 56 and
                // a delete listener with code 53. Each tells the requests apart by what.
                if (EmptyUtils.isNotEmpty(simpleDataListener)) {
                    simpleDataListener.onError(what, response);
                }
                if (EmptyUtils.isNotEmpty(bankInfoListener)) {
                    bankInfoListener.onError(what, response);
                }
            }
        } catch (Exception e) {
            // Parse failures reach only the base hook, and neither listener is notified here.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
            simpleDataListener.onError(what, response);
        }
        if (EmptyUtils.isNotEmpty(bankInfoListener)) {
            bankInfoListener.onError(what, response);
        }
    }

    @Override
    public void onFinish(int what) {
        // Completion fans out the same way. For example, finishing request 53 also calls
        // onComplete(53) on the delete listener if deleteData set one earlier.
        onComplete(what);
        if (EmptyUtils.isNotEmpty(simpleDataListener)) {
            simpleDataListener.onComplete(what);
        }
        if (EmptyUtils.isNotEmpty(bankInfoListener)) {
            bankInfoListener.onComplete(what);
        }
    }

}
