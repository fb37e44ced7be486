/*
 * Base for screens backed by two presenters. After BaseActivity's content-view setup, each
 * setContentView overload creates and attaches the presenter from createPresenter and then the one
 * from createPresenter1. onDestroy runs BaseActivity's cleanup first and then detaches both in the
 * same order, which needs a content view to have been set.
 */
package com.sydetor.huijubao.common.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonSecondActivity<V, V1, T extends BaseCommonPresenterImpl, T1 extends BaseCommonPresenterImpl> extends BaseActivity {
    private T mPresenter;
    private T1 mPresenter1;

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
    }

    /**
     * Both factories run once per setContentView call and must return non-null presenters, since
     * attachView follows at once.
     */
    protected abstract T createPresenter();

    protected abstract T1 createPresenter1();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mPresenter1.detachView();
    }

}
