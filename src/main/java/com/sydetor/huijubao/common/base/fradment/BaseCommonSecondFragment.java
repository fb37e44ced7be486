/*
 * Two-presenter variant of the same base. onCreate builds each presenter through its factory and
 * attaches this fragment as V and V1, and onDestroyView detaches both after the superclass has
 * unbound its views.
 */
package com.sydetor.huijubao.common.base.fradment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonSecondFragment<V, V1, T extends BaseCommonPresenterImpl, T1 extends BaseCommonPresenterImpl> extends BaseFragment {
    private T mPresenter;
    private T1 mPresenter1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null from the factory makes the attachView call below throw, so each factory must
        // return a presenter.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView((V1) this);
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract T createPresenter();

    protected abstract T1 createPresenter1();
}
