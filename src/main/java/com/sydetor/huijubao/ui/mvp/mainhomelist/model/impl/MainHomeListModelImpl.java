/*
 * Fetches the home product list by GET on one URL, filtered by category or by product type, and
 * turns each JSON reply into callbacks. Each reply goes first to the base-class hooks and then to
 * the stored listener: a parsed MainProcNewBean list on success, the raw response on failure.
 */
package com.sydetor.huijubao.ui.mvp.mainhomelist.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonModelImpl;
import com.sydetor.huijubao.common.config.Constants;
import com.sydetor.huijubao.entity.MainProcNewBean;
import com.sydetor.huijubao.ui.listener.OnMainHomeListListener;
import com.sydetor.huijubao.ui.mvp.mainhomelist.model.MainHomeListModel;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/*
* 首页列表contract的M层的实现
* */
public class MainHomeListModelImpl extends BaseCommonModelImpl implements MainHomeListModel, OnResponseListener<String> {

    /**
     * Only the most recent listener is kept, so overlapping requests all report to whichever
     * caller came last; stopRequestQueue clears it.
     */
    private OnMainHomeListListener listener;

    public MainHomeListModelImpl() {
        initModelImpl();
    }

    @Override
    public void onMainHomeListByCategory(int what, String category, OnMainHomeListListener listener) {
        this.listener = listener;
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST, RequestMethod.GET);
        stringRequest.add("category",category);
        // Passes this as the response handler, so onSucceed, onFailed and onFinish below receive
        // the same what.
        request(what, stringRequest, this);
    }

    @Override
    public void onMainHomeListByProductType(int what, String productType, OnMainHomeListListener listener) {
        this.listener = listener;
        Request<String> stringRequest = NoHttp.createStringRequest(Constants.URL_ADDED_USER_PRODUCT_LIST, RequestMethod.GET);
        stringRequest.add("productType",productType);
        request(what, stringRequest, this);
    }

    @Override
    public void stopRequestQueue() {
        cancelAllSign();
        // Dropping the listener keeps responses already in flight from reaching a caller that has
        // stopped, which is why each callback below checks it for null.
        listener = null;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        String result = response.get();
        try{
            JSONObject jsonObject = JSON.parseObject(result);
            // The base onNext hook runs before the code check, so it sees every parsed reply,
            // successful or not.
            onNext(what, response);
            if(jsonObject.getBoolean("code") != null && jsonObject.getBoolean("code")){
                String dataStr = jsonObject.getString("data");
                // Only request code 4 is parsed into beans; replies for other codes with a true
                // code field reach no listener callback here.
                if(what == 4){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if(EmptyUtils.isNotEmpty(jsonArray) && jsonArray.size() > 0){
                        List<MainProcNewBean> bean = JSON.parseArray(jsonObject.getString("data"), MainProcNewBean.class);
                        if(EmptyUtils.isNotEmpty(listener)){
                            listener.onNext(what,bean);
                        }
                    }else{
                        if(EmptyUtils.isNotEmpty(listener)){
                            listener.onComplete(what);
                        }
                    }
                }

            }else{
                // A false or missing code field counts as a failed reply and is reported to both
                // the base hook and the listener.
                onNextFalse(what, response);
                if(EmptyUtils.isNotEmpty(listener)){
                    listener.onError(what,response);
                }
            }

        }catch (Exception e){
            // A body that does not parse as JSON ends here and reaches only the base hook, not the
            // listener.
            onError(what, e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        onError(what, response);
        if(EmptyUtils.isNotEmpty(listener)){
            listener.onError(what,response);
        }
    }

    @Override
    public void onFinish(int what) {
        onComplete(what);
        if(EmptyUtils.isNotEmpty(listener)){
            listener.onComplete(what);
        }
    }
}
