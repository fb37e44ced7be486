/*
 * Connects the people-replace view to its model. This class implements both listener interfaces,
 * so one object receives the parsed type list and the submit reply alike. Each request may show
 * the loading dialog, then passes itself to the model. Every callback hides the dialog and
 * forwards to the matching view method, and the two onNext overloads are told apart by argument
 * type. stopRequestQueue drops the view, then stops and drops the model.
 */
package com.sydetor.huijubao.ui.mvp.peoplereplace.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.PeopleTypeListBean;
import com.sydetor.huijubao.ui.listener.OnPeopleReplaceListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;
import com.sydetor.huijubao.ui.mvp.peoplereplace.model.PeopleReplaceModel;
import com.sydetor.huijubao.ui.mvp.peoplereplace.model.impl.PeopleReplaceModelImpl;
import com.sydetor.huijubao.ui.mvp.peoplereplace.presenter.PeopleReplacePresenter;
import com.sydetor.huijubao.ui.mvp.peoplereplace.view.PeopleReplaceView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class PeopleReplacePresenterImplImpl extends BaseCommonPresenterImpl<PeopleReplaceView> implements PeopleReplacePresenter, OnPeopleReplaceListener, OnSimpleDataListener {

    private PeopleReplaceView peopleReplaceView;
    private PeopleReplaceModel model;

    /**
     * Leaves the view and the model null; only the one-argument constructor prepares this
     * presenter for requests.
     */
    public PeopleReplacePresenterImplImpl() {

    }

    public PeopleReplacePresenterImplImpl(PeopleReplaceView peopleReplaceView){
        this.peopleReplaceView = peopleReplaceView;
        this.model = new PeopleReplaceModelImpl();
    }

    @Override
    public void submitPeopleData(int what, String jsonBody, boolean isLoadingDialog) {
        if(isLoadingDialog){
            peopleReplaceView.showLoadingDialog();
        }
        // Passed here as the simple data listener, so the submit reply arrives through onNext with
        // a String.
        model.submitPeopleData(what,jsonBody,this);
    }

    @Override
    public void getPeopleTypeData(int what, int productId, String sellFrom, boolean isLoadingDialog) {
        if(isLoadingDialog){
            peopleReplaceView.showLoadingDialog();
        }
        // Passed here as the people-replace listener, so the parsed list arrives through onNext
        // with a List.
        model.getPeopleTypeData(what,productId,sellFrom,this);
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared before the model is stopped; the null check keeps a second call from
        // touching the model.
        peopleReplaceView=null;
        if(EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int what, List<PeopleTypeListBean> beens) {
        // Hides the dialog before handing the list over.
        peopleReplaceView.hideLoadingDialog();
        peopleReplaceView.onNext(what,beens);
    }

    @Override
    public void onNext(int what, String str) {
        peopleReplaceView.hideLoadingDialog();
        peopleReplaceView.onNext(what, str);
    }

    @Override
    public void onError(int what, Response<String> response) {
        // The model sends errors to every listener it holds, and this presenter forwards each one
        // to the view.
        peopleReplaceView.hideLoadingDialog();
        peopleReplaceView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        peopleReplaceView.hideLoadingDialog();
        peopleReplaceView.onComplete(what);
    }
}
