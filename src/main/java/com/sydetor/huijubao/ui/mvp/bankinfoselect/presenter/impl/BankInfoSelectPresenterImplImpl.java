/*
 * Presenter that forwards a bank-info screen's load and delete requests to a
 * BankInfoSelectModelImpl and returns the results to the view. It passes itself as the model's
 * listener, so replies come back through the onNext, onError and onComplete methods below. Each of
 * them hides the loading dialog before passing the same what tag on to the view.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoselect.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.BankInfoListBean;
import com.sydetor.huijubao.ui.listener.OnBankInfoSelectListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.model.BankInfoSelectModel;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.model.impl.BankInfoSelectModelImpl;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.presenter.BankInfoSelectPresenter;
import com.sydetor.huijubao.ui.mvp.bankinfoselect.view.BankInfoSelectView;
import com.yanzhenjie.nohttp.rest.Response;

public class BankInfoSelectPresenterImplImpl extends BaseCommonPresenterImpl<BankInfoSelectView> implements BankInfoSelectPresenter, OnBankInfoSelectListener, OnSimpleDataListener {
    private BankInfoSelectView bankInfoSelectView;
    private BankInfoSelectModel model;

    /**
     * Leaves the view and model null, so getData and deleteData need an instance built with the
     * other constructor.
     */
    public BankInfoSelectPresenterImplImpl() {

    }

    public BankInfoSelectPresenterImplImpl(BankInfoSelectView bankInfoSelectView) {
        this.bankInfoSelectView = bankInfoSelectView;
        model = new BankInfoSelectModelImpl();
    }

    @Override
    public void getData(int what, String sessionId, int accountId, int length, boolean login) {
        // The login flag only decides whether a loading view is shown; the request is sent either
        // way.
        if (login) {
            bankInfoSelectView.showLoadingView();
        }
        model.getData(what, sessionId, accountId, length, this);
    }

    @Override
    public void deleteData(int what, int id, boolean login) {
        if (login) {
            bankInfoSelectView.showLoadingDialog();
        }
        model.deleteData(what, id, this);
    }

    @Override
    public void stopRequestQueue() {
        bankInfoSelectView = null;

        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, BankInfoListBean bankInfoListBeans) {
        bankInfoSelectView.hideLoadingDialog();

        bankInfoSelectView.onNext(what, bankInfoListBeans);

    }

    @Override
    public void onNext(int what, String dataBean) {
        bankInfoSelectView.hideLoadingDialog();

        bankInfoSelectView.onNext(what, dataBean);
    }

    @Override
    public void onError(int what, Response<String> response) {
        bankInfoSelectView.hideLoadingDialog();

        bankInfoSelectView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        bankInfoSelectView.hideLoadingDialog();

        bankInfoSelectView.onComplete(what);
    }
}
