/*
 * Connects the user list screen to its model. Each getData overload optionally shows a loading
 * view and forwards the paging arguments to the matching model overload, with this presenter as
 * the listener. Results return through onNext, onError or onComplete, which hide the loading
 * dialog and then pass the result to the view. stopRequestQueue drops the view and then stops and
 * drops the model.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.CustomerInfoListBean;
import com.sydetor.huijubao.ui.listener.OnAccountManagerListener;
import com.sydetor.huijubao.ui.mvp.accountmanager.model.AccountManagerModel;
import com.sydetor.huijubao.ui.mvp.accountmanager.model.impl.AccountManagerModelImpl;
import com.sydetor.huijubao.ui.mvp.accountmanager.presenter.AccountManagerPresenter;
import com.sydetor.huijubao.ui.mvp.accountmanager.view.AccountManagerView;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 账号管理
 */

public class AccountManagerPresenterImplImpl extends BaseCommonPresenterImpl<AccountManagerView> implements AccountManagerPresenter, OnAccountManagerListener {

    private AccountManagerModel model;

    private AccountManagerView accountManagerView;

    /**
     * Leaves both model and view null; only the view-taking constructor gives getData a model and
     * a view to use.
     */
    public AccountManagerPresenterImplImpl() {
    }

    /**
     * Each presenter creates and owns its own model instance.
     */
    public AccountManagerPresenterImplImpl(AccountManagerView accountManagerView) {
        this.accountManagerView = accountManagerView;
        model = new AccountManagerModelImpl();
    }

    @Override
    public void getData(int HTTP_FLAG, String userType, int pageIndex, int pageSize, String orderBy, boolean isShow) {
        // With isShow false nothing is shown, but each callback still calls hideLoadingDialog.
        if (isShow) {
            accountManagerView.showLoadingView();
        }
        // Passes this presenter as the listener, so the model's results come back to onNext,
        // onError or onComplete below.
        model.getData(HTTP_FLAG, userType, pageIndex, pageSize, orderBy, this);
    }

    @Override
    public void getData(int HTTP_FLAG, int pageIndex, int pageSize, boolean isShow) {
        if (isShow) {
            accountManagerView.showLoadingView();
        }
        // Uses the shorter model overload, which sends only pageIndex and pageSize.
        model.getData(HTTP_FLAG, pageIndex, pageSize, this);
    }

    @Override
    public void stopRequestQueue() {
        // Calling model.stopRequestQueue clears the model's listener, so no callback reaches this
        // presenter once the view is null.
        accountManagerView=null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int HTTP_FLAG, CustomerInfoListBean customerInfoListBean) {
        // The view receives the whole page bean exactly as the model parsed it.
        accountManagerView.hideLoadingDialog();
        accountManagerView.onNext(HTTP_FLAG,customerInfoListBean);
    }

    @Override
    public void onError(int HTTP_FLAG, Response<String> response) {
        accountManagerView.hideLoadingDialog();
        accountManagerView.onError(HTTP_FLAG,response);
    }

    @Override
    public void onComplete(int HTTP_FLAG) {
        accountManagerView.hideLoadingDialog();
        accountManagerView.onComplete(HTTP_FLAG);
    }
}
