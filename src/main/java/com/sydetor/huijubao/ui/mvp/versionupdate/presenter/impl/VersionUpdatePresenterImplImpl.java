/*
 * Connects a VersionUpdateView to a VersionUpdateModelImpl. The presenter passes itself to the
 * model as listener and relays each callback to the view, hiding the loading dialog before each
 * relay. stopRequestQueue drops the view and then stops and drops the model.
 */
package com.sydetor.huijubao.ui.mvp.versionupdate.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.VersionUpdateBean;
import com.sydetor.huijubao.ui.listener.OnVersionUpdateListener;
import com.sydetor.huijubao.ui.mvp.versionupdate.model.VersionUpdateModel;
import com.sydetor.huijubao.ui.mvp.versionupdate.model.impl.VersionUpdateModelImpl;
import com.sydetor.huijubao.ui.mvp.versionupdate.presenter.VersionUpdatePresenter;
import com.sydetor.huijubao.ui.mvp.versionupdate.view.VersionUpdateView;
import com.yanzhenjie.nohttp.rest.Response;

public class VersionUpdatePresenterImplImpl extends BaseCommonPresenterImpl<VersionUpdateView>
        implements VersionUpdatePresenter, OnVersionUpdateListener {

    private VersionUpdateView versionUpdateView;

    private VersionUpdateModel model;

    /**
     * Leaves view and model null, so getVersionData would throw through this instance.
     */
    public VersionUpdatePresenterImplImpl() {
    }

    public VersionUpdatePresenterImplImpl(VersionUpdateView view) {
        versionUpdateView = view;
        model = new VersionUpdateModelImpl();
    }

    @Override
    public void getVersionData(int requestCode, boolean showLoadingDialog) {
        // The dialog is optional, but every callback still calls hideLoadingDialog.
        if (showLoadingDialog) {
            versionUpdateView.showLoadingDialog();
        }
        model.getVersionData(requestCode, this);
    }

    @Override
    public void stopRequestQueue() {
        // The model's stop clears its listener, so responses arriving afterwards do not reach this
        // nulled view.
        versionUpdateView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }

    @Override
    public void onNext(int requestCode, VersionUpdateBean versionUpdateBean) {
        versionUpdateView.hideLoadingDialog();
        versionUpdateView.onNext(requestCode, versionUpdateBean);
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        versionUpdateView.hideLoadingDialog();
        versionUpdateView.onError(requestCode, response);
    }

    @Override
    public void onComplete(int requestCode) {
        // onComplete follows onNext or onError, so hideLoadingDialog runs at least twice per
        // request.
        versionUpdateView.hideLoadingDialog();
        versionUpdateView.onComplete(requestCode);
    }
}
