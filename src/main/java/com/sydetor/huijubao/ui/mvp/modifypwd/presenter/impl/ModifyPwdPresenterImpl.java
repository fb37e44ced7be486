/*
 * Presenter that keeps the view it serves and builds its own password model, then forwards
 * stopRequestQueue to that model.
 */
package com.sydetor.huijubao.ui.mvp.modifypwd.presenter.impl;

import com.sydetor.huijubao.ui.mvp.modifypwd.model.ModifyPwdModel;
import com.sydetor.huijubao.ui.mvp.modifypwd.model.impl.ModifyPwdModelImpl;
import com.sydetor.huijubao.ui.mvp.modifypwd.presenter.ModifyPwdPresenter;
import com.sydetor.huijubao.ui.mvp.modifypwd.view.ModifyPwdView;

public class ModifyPwdPresenterImpl implements ModifyPwdPresenter {
    private ModifyPwdView modifyPwdView;
    private ModifyPwdModel model;

    /**
     * Leaves both the view and the model null, so only the view-taking constructor creates the
     * model that stopRequestQueue calls.
     */
    public ModifyPwdPresenterImpl() {
    }

    public ModifyPwdPresenterImpl(ModifyPwdView modifyPwdView) {
        this.modifyPwdView = modifyPwdView;
        model = new ModifyPwdModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }
}
