/*
 * Three-presenter variant. Presenters are created and attached in onCreate in the order T, T1, T2,
 * and all three are detached in onDestroyView, so each factory runs once per fragment creation and
 * must not return null.
 */
package com.sydetor.huijubao.common.base.fradment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonThirdFragment<V, V1, V2, T extends BaseCommonPresenterImpl, T1 extends BaseCommonPresenterImpl, T2 extends BaseCommonPresenterImpl> extends BaseFragment {
    private T mPresenter;
    private T1 mPresenter1;
    private T2 mPresenter2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs after BaseFragment.onCreate, so the request queue already exists
        // but no view has been inflated when the factory is called.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView((V1) this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView((V2) this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        mPresenter1.detachView();
        mPresenter2.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract T createPresenter();

    protected abstract T1 createPresenter1();

    protected abstract T2 createPresenter2();
}
