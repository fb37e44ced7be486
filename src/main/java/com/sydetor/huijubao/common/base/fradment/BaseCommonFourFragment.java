/*
 * Base fragment that owns four presenters, each built by a subclass factory and bound to this
 * fragment as its matching view type. The presenters are created and attached in onCreate in a
 * fixed order after BaseFragment has set up its request queue, and all four are detached in
 * onDestroyView after BaseFragment has released its ButterKnife bindings.
 */
package com.sydetor.huijubao.common.base.fradment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonFourFragment<V, V1, V2, V3, T extends BaseCommonPresenterImpl, T1 extends BaseCommonPresenterImpl, T2 extends BaseCommonPresenterImpl, T3 extends BaseCommonPresenterImpl> extends BaseFragment {
    private T mPresenter;
    private T1 mPresenter1;
    private T2 mPresenter2;
    private T3 mPresenter3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The cast to a type parameter is erased and never fails here; if the subclass does not
        // implement V, the error shows only when the presenter uses its view.
        mPresenter.attachView((V) this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView((V1) this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView((V2) this);
        mPresenter3 = createPresenter3();
        mPresenter3.attachView((V3) this);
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
        mPresenter3.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract T createPresenter();

    protected abstract T1 createPresenter1();

    protected abstract T2 createPresenter2();

    protected abstract T3 createPresenter3();
}
