/*
 * Connects a PeopleReplaceListView to a PeopleReplaceListModelImpl. A load may first show a
 * loading view, then asks the model for a page with this presenter as the listener. Each model
 * callback hides the loading dialog and forwards to the view. The one-argument constructor sets
 * the view and model, and stopRequestQueue stops the model and then clears both fields.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplacelist.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListListener;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.model.PeopleReplaceListModel;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.model.impl.PeopleReplaceListModelImpl;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.presenter.PeopleReplaceListPresenter;
import com.sydetor.huijubao.ui.mvp.peoplereplacelist.view.PeopleReplaceListView;
import com.yanzhenjie.nohttp.rest.Response;

public class PeopleReplaceListPresenterImplImpl extends BaseCommonPresenterImpl<PeopleReplaceListView> implements PeopleReplaceListPresenter, OnPeopleReplaceListListener {

    private PeopleReplaceListView peopleReplaceListView;
    private PeopleReplaceListModel model;

    /**
     * Leaves view and model null, so loading and the callbacks need the one-argument constructor
     * instead.
     */
    public PeopleReplaceListPresenterImplImpl() {
    }

    public PeopleReplaceListPresenterImplImpl(PeopleReplaceListView peopleReplaceListView) {
        this.peopleReplaceListView = peopleReplaceListView;
        model = new PeopleReplaceListModelImpl();
    }

    public void getReplacePeopleList(int request,int orderId,int type,int page,int size, boolean isShowDialog) {
        if(isShowDialog) {
        peopleReplaceListView.showLoadingView();
        }
        // isShowDialog stays here; the model replies only through this presenter's onNext, onError
        // and onComplete.
        model.getReplacePeopleList(request,orderId,type,page,size,this);
    }

    @Override
    public void stopRequestQueue() {
        // The model's stopRequestQueue clears its listener, so callbacks that check it afterwards
        // skip this presenter.
        peopleReplaceListView =null ;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            // With model null, a second stopRequestQueue call skips the model step.
            model = null ;
        }
    }

    @Override
    public void onNext(int request, ReplacePeopleListBean replacePeopleListBean) {
        // A normal load calls onNext and then onComplete, so the dialog is hidden twice.
        peopleReplaceListView.hideLoadingDialog();
        peopleReplaceListView.onNext(request,replacePeopleListBean);
    }

    @Override
    public void onError(int request, Response<String> response) {
        peopleReplaceListView.hideLoadingDialog();
        peopleReplaceListView.onError(request,response);
    }

    @Override
    public void onComplete(int request) {
        // Also reached after onNext and after onError, since the model's onFinish always calls it.
        peopleReplaceListView.hideLoadingDialog();
        peopleReplaceListView.onComplete(request);
    }
}
