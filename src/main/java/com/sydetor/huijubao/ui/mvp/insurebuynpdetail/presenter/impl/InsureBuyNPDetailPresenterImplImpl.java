/*
 * Connects the order detail screen to its model. Each request method may first show the view's
 * loading dialog, then passes the request code and its parameters to the model, with this object
 * as the listener. Replies come back through the four typed onNext overloads, onError and
 * onComplete. Each of these hides the loading dialog and forwards the same request code and
 * payload to the view. The view and model are shared fields: the one-argument constructor sets
 * them and stopRequestQueue clears them.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynpdetail.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.DecalreDetailListBean;
import com.sydetor.huijubao.entity.PeopleReplaceNumListBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.ui.listener.OnCustomerOrderDetailListener;
import com.sydetor.huijubao.ui.listener.OnInsureBuyNPDetailListener;
import com.sydetor.huijubao.ui.listener.OnNPDetailReplaceListener;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.model.InsureBuyNPDetailModel;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.model.impl.InsureBuyNPDetailModelImpl;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.presenter.InsureBuyNPDetailPresenter;
import com.sydetor.huijubao.ui.mvp.insurebuynpdetail.view.InsureBuyNPDetailView;
import com.yanzhenjie.nohttp.rest.Response;

public class InsureBuyNPDetailPresenterImplImpl extends BaseCommonPresenterImpl<InsureBuyNPDetailView> implements InsureBuyNPDetailPresenter, OnInsureBuyNPDetailListener,OnCustomerOrderDetailListener,OnNPDetailReplaceListener,OnPeopleReplaceListListener{
    /**
     * The screen that receives every result; set only by the one-argument constructor and set to
     * null by stopRequestQueue.
     */
    private InsureBuyNPDetailView insureBuyNPDetailView;
    private InsureBuyNPDetailModel model;

    /**
     * Leaves the view and model unset. Every request method and callback uses them, so only the
     * one-argument constructor gives a usable presenter.
     */
    public InsureBuyNPDetailPresenterImplImpl() {

    }

    public InsureBuyNPDetailPresenterImplImpl(InsureBuyNPDetailView insureBuyNPDetailView) {
        this.insureBuyNPDetailView = insureBuyNPDetailView;
        // Each presenter creates its own model, which it stops and releases in stopRequestQueue.
        model = new InsureBuyNPDetailModelImpl();
    }

    /**
     * 获取申报列表
     *
     * @param what
     * @param orderId
     * @param currentPage
     * @param pageSize
     * @param isShowLoadingDialog
     */
    @Override
    public void getDeclareList(int what, String orderId, int currentPage, int pageSize, boolean isShowLoadingDialog) {
        // With the flag false the request runs without a dialog. The callbacks still call
        // hideLoadingDialog, so the view must accept hiding a dialog that is not shown.
        if (isShowLoadingDialog) {
            insureBuyNPDetailView.showLoadingDialog();
        }
        // Passing this as the listener sends the model's reply to the onNext, onError and
        // onComplete methods below, tagged with the same what.
        model.getDeclareList(what, orderId, currentPage, pageSize, this);
    }

    /**
     * 获取补员次数
     *
     * @param what
     * @param orderId
     * @param flag
     * @param isShowLoadingDialog
     */
    @Override
    public void getReplaceCount(int what, String orderId, String flag, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            insureBuyNPDetailView.showLoadingDialog();
        }
        // The flag string is passed to the model unchanged; this class does not read it.
        model.getReplaceCount(what, orderId, flag, this);
    }

    /**
     * 获取补员详情内列表
     *
     * @param what
     * @param orderId
     * @param currentPage
     * @param pageSize
     * @param isShowLoadingDialog
     */
    @Override
    public void getReplaceList(int what, String orderId, int currentPage, int pageSize, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            insureBuyNPDetailView.showLoadingDialog();
        }
        model.getReplaceList(what, orderId, currentPage, pageSize, this);
    }

    /**
     * 获取新增快速投保订单详情
     *
     * @param what
     * @param orderId
     * @param isShowLoadingDialog
     */
    @Override
    public void getNPDetail(int what, String orderId, boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            insureBuyNPDetailView.showLoadingDialog();
        }
        model.getNPDetail(what, orderId, this);

    }

    /**
     * Presenter接口中的方法
     * 停止并清空requestQueue中的队列
     */
    @Override
    public void stopRequestQueue() {
        insureBuyNPDetailView = null;
        // The emptiness check keeps a second call, or a call on a presenter built with the
        // no-argument constructor, from touching a null model.
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    /**
     * Hiding the dialog first clears the loading state before the view handles the declaration
     * list.
     */
    @Override
    public void onNext(int what, DecalreDetailListBean bean) {
        insureBuyNPDetailView.hideLoadingDialog();
        insureBuyNPDetailView.onNext(what, bean);
    }

    @Override
    public void onNext(int what, CustomerOrderBean bean) {
        insureBuyNPDetailView.hideLoadingDialog();
        insureBuyNPDetailView.onNext(what, bean);
    }

    /**
     * 获取补员次数
     *
     * @param what
     * @param peopleReplaceNumListBean
     */
    @Override
    public void onNext(int what, PeopleReplaceNumListBean peopleReplaceNumListBean) {
        insureBuyNPDetailView.hideLoadingDialog();
        insureBuyNPDetailView.onNext(what, peopleReplaceNumListBean);
    }

    @Override
    public void onNext(int what, ReplacePeopleListBean replacePeopleListBean) {
        insureBuyNPDetailView.hideLoadingDialog();
        insureBuyNPDetailView.onNext(what, replacePeopleListBean);
    }

    /**
     * Failures also hide the dialog before the view sees the raw response, so an error reported
     * here does not leave the dialog up.
     */
    @Override
    public void onError(int what, Response<String> response) {
        insureBuyNPDetailView.hideLoadingDialog();
        insureBuyNPDetailView.onError(what, response);
    }

    /**
     * Completion hides the dialog as well. This covers replies that carry no data through onNext.
     */
    @Override
    public void onComplete(int what) {
        insureBuyNPDetailView.hideLoadingDialog();
        insureBuyNPDetailView.onComplete(what);
    }
}
