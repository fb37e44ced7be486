package com.sydetor.huijubao.common.base.fradment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

/**
 * Base for a fragment that drives one presenter; the fragment must implement V because it passes
 * itself as the view. The presenter is made in onCreate, so it already exists when initViews runs.
 */
public abstract class BaseCommonFragment<V, T extends BaseCommonPresenterImpl> extends BaseFragment {
    private T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter runs after super.onCreate, so the fragment's arguments are available but
        // its views are not.
        mPresenter = createPresenter();
        // Unchecked cast: a fragment that does not implement V fails only when the presenter uses
        // its view.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached with the view, not in onDestroy; attachView runs only in
        // onCreate.
        mPresenter.detachView();
    }

    protected abstract T createPresenter();
}
