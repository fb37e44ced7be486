/*
 * Presenter that asks a BannerModelmpl for banner data and hands the result to a BannerView. It
 * passes itself as the model's listener, so results come back through onNext, onError and
 * onComplete. Each of these hides the loading dialog before forwarding to the view.
 */
package com.sydetor.huijubao.ui.mvp.banner.presenter.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.entity.BannerBean;
import com.sydetor.huijubao.ui.listener.OnBannerListListener;
import com.sydetor.huijubao.ui.mvp.banner.model.BannerModel;
import com.sydetor.huijubao.ui.mvp.banner.model.impl.BannerModelmpl;
import com.sydetor.huijubao.ui.mvp.banner.presenter.BannerPresenter;
import com.sydetor.huijubao.ui.mvp.banner.view.BannerView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

public class BannerPresenterImplImpl extends BaseCommonPresenterImpl<BannerView> implements BannerPresenter, OnBannerListListener {

    BannerView bannerView;
    BannerModel bannerModel;
    String[] urls;

    public BannerPresenterImplImpl(BannerView bannerView, Activity activity) {
        this.bannerView = bannerView;
        bannerModel = new BannerModelmpl();
    }

    public BannerPresenterImplImpl(BannerView bannerView) {
        this.bannerView = bannerView;
        bannerModel = new BannerModelmpl();
    }

    @Override
    public void getBanner(int what, String sessionId, String businessType, boolean login) {
        // With login false no dialog is shown, though the callbacks still call hideLoadingDialog.
        if (login) {
            bannerView.showLoadingDialog();
        }
        bannerModel.getBanner(what, sessionId, businessType, this);
    }

    @Override
    public void stopRequestQueue() {
        bannerView = null;

        if (EmptyUtils.isNotEmpty(bannerModel)) {
            bannerModel.stopRequestQueue();
            bannerModel = null;
        }
    }

    @Override
    public void onNext(int what, @NonNull List<BannerBean> datas) {
        bannerView.hideLoadingDialog();

        bannerView.getImageName(what, datas);
    }

    @Override
    public void onError(int what, @NonNull Response<String> response) {
        bannerView.hideLoadingDialog();

        bannerView.onError(what, response);
    }

    @Override
    public void onComplete(int what) {
        bannerView.hideLoadingDialog();

        bannerView.onComplete(what);
    }


}
