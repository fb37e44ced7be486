/*
 * Loads paged income-detail records by POST to one endpoint, either unfiltered or with optional
 * filters. Each response goes to the shared model callbacks and to the listener stored by the
 * latest load call. When the JSON "code" is true, "data" is parsed into an income-detail list and
 * passed to the listener's onNext. Other outcomes reach the listener's onError, and finished
 * requests reach its onComplete. Because one listener field is shared, a later load redirects the
 * callbacks of earlier requests still in flight.
 */
package com.sydetor.huijubao.ui.mvp.myincomedetail.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.MyIncomeDetailListBean;
import com.sydetor.huijubao.ui.listener.OnIncomeDetailListListener;
import com.sydetor.huijubao.ui.mvp.myincomedetail.model.MyIncomeDetailModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

public class MyIncomeDetailModelImpl extends BaseCommonModelImpl implements MyIncomeDetailModel, OnResponseListener<String> {

    private Object object;
    private OnIncomeDetailListListener listListener;

    public MyIncomeDetailModelImpl() {
        this.object = new Object();
        this.initModelImpl();
    }

    @Override
    public void getData(int what, int pageIndex, int pageSize, OnIncomeDetailListListener listListener) {
        this.listListener = listListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INCOME_DETAIL, RequestMethod.POST);
        request.add("pageIndex", pageIndex)
                .add("pageSize", pageSize);
        // The request is tagged with 66 rather than the what argument, so callbacks for this load
        // carry 66.
        this.request(66, request, this);
    }

    @Override
    public void getDataFilter(int what, int pageIndex, int pageSize, String tagTimeStart, String tagTimeEnd, String profitStatusFilter, String profitStatus, String userTypeFilter, String userType, String name, String insurerIdFilter, int insurerId, OnIncomeDetailListListener listListener) {
        this.listListener = listListener;
        Request<String> request = NoHttp.createStringRequest(Constants.URL_ADDED_INCOME_DETAIL, RequestMethod.POST);
        // Each filter is sent only when its guard string is non-empty. For the status, user-type
        // and insurer filters, the guard is the ...Filter argument and the value sent is its
        // partner. So insurerId is sent as given, even 0, whenever insurerIdFilter is non-empty.
        if (EmptyUtils.isNotEmpty(tagTimeStart))
            request.add("dateStart", tagTimeStart);
        if (EmptyUtils.isNotEmpty(tagTimeEnd))
            request.add("dateEnd", tagTimeEnd);
        if (EmptyUtils.isNotEmpty(profitStatusFilter))
            request.add("ProfitStatus", profitStatus);
        if (EmptyUtils.isNotEmpty(userTypeFilter))
            request.add("userType", userType);
        if (EmptyUtils.isNotEmpty(name))
            request.add("name_", name);
        if (EmptyUtils.isNotEmpty(insurerIdFilter))
            request.add("insurerId", insurerId);
        request.add("pageIndex", pageIndex)
                .add("pageSize", pageSize);
        // Filtered loads are tagged with 82, which tells them apart from plain loads tagged 66.
        this.request(82, request, this);
    }

    @Override
    public void stopRequestQueue() {
        this.cancelAllSign();
        // After this, the listener checks in onFailed and onFinish skip the listener.
        this.listListener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try {
            JSONObject jsonObject = JSON.parseObject(result);
            this.onNext(what, response);
            if (null != jsonObject.getBoolean("code") && jsonObject.getBoolean("code")) {

                String data = jsonObject.getString("data");
                MyIncomeDetailListBean mProductRecord = JSON.parseObject(data, MyIncomeDetailListBean.class);
                // A null parse result skips the listener here.
                if (EmptyUtils.isNotEmpty(mProductRecord)) {
                    if (EmptyUtils.isNotEmpty(listListener))
                        this.listListener.onNext(what, mProductRecord);
                    else
                        this.listListener.onComplete(what);
                }
            } else {
                // A missing or false "code" is reported to the base model and then to the listener
                // as an error.
                this.onNextFalse(what, response);
                if (EmptyUtils.isNotEmpty(listListener))
                    this.listListener.onError(what, response);
            }
        } catch (Exception e) {
            // Parse errors and a null JSON object end up here; only the base model hears of them,
            // not the listener.
            this.onError(what, e);
        }

    }

    @Override
    public void onFailed(int what, Response<String> response) {
        this.onError(what, response);
        if (EmptyUtils.isNotEmpty(listListener))
            this.listListener.onError(what, response);
    }

    @Override
    public void onFinish(int what) {
        this.onComplete(what);
        // The null check lets requests that finish after stopRequestQueue complete without a
        // listener.
        if (EmptyUtils.isNotEmpty(listListener))
            this.listListener.onComplete(what);
    }
}
