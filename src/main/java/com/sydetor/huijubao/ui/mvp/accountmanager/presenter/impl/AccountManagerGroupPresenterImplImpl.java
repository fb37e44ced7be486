/*
 * Connects the sort-option screen to its model. getGroup optionally shows a loading dialog and
 * asks the model, passing this presenter as the listener. The model answers through onNext,
 * onError or onComplete, and each of these hides the dialog and then forwards to the view.
 * stopRequestQueue drops the view and then stops and drops the model.
 */
package com.sydetor.huijubao.ui.mvp.accountmanager.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.ManagerOrderByBean;
import com.sydetor.huijubao.ui.listener.OnAccountManagerGroupListener;
import com.sydetor.huijubao.ui.mvp.accountmanager.model.AccountManagerGroupModel;
import com.sydetor.huijubao.ui.mvp.accountmanager.model.impl.AccountManagerGroupModelImpl;
import com.sydetor.huijubao.ui.mvp.accountmanager.presenter.AccountManagerGroupPresenter;
import com.sydetor.huijubao.ui.mvp.accountmanager.view.AccountManagerGroupView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

/**
 * 账号管理  分组
 */

public class AccountManagerGroupPresenterImplImpl extends BaseCommonPresenterImpl<AccountManagerGroupView> implements AccountManagerGroupPresenter, OnAccountManagerGroupListener {

    private AccountManagerGroupModel model;

    private AccountManagerGroupView accountManagerGroupView;

    /**
     * Leaves both model and view null; only the view-taking constructor builds a presenter that
     * getGroup can use.
     */
    public AccountManagerGroupPresenterImplImpl() {
    }

    /**
     * Each presenter creates and owns its own model instance.
     */
    public AccountManagerGroupPresenterImplImpl(AccountManagerGroupView accountManagerGroupView) {
        this.accountManagerGroupView = accountManagerGroupView;
        model = new AccountManagerGroupModelImpl();
    }

    @Override
    public void getGroup(int HTTP_FLAG, String group, boolean isShow) {
        // With isShow false no dialog is shown, yet every callback still calls hideLoadingDialog.
        if (isShow) {
            accountManagerGroupView.showLoadingDialog();
        }
        model.getGroup(HTTP_FLAG, group, this);
    }

    @Override
    public void stopRequestQueue() {
        // The model's stopRequestQueue clears its listener, so after this the model no longer
        // calls back into this presenter with its null view.
        accountManagerGroupView=null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int HTTP_FLAG, List<ManagerOrderByBean> orderByBeans) {
        // The dialog is hidden before the view gets the options; the other two callbacks follow
        // the same order.
        accountManagerGroupView.hideLoadingDialog();
        accountManagerGroupView.onNext(HTTP_FLAG,orderByBeans);
    }

    @Override
    public void onError(int HTTP_FLAG, Response<String> response) {
        accountManagerGroupView.hideLoadingDialog();
        accountManagerGroupView.onError(HTTP_FLAG,response);
    }

    @Override
    public void onComplete(int HTTP_FLAG) {
        accountManagerGroupView.hideLoadingDialog();
        accountManagerGroupView.onComplete(HTTP_FLAG);
    }
}
