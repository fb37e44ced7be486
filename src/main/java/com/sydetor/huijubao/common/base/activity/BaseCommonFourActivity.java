/*
 * Base for screens backed by four presenters. After BaseActivity's content-view setup, each
 * setContentView overload creates and attaches the presenters one at a time, in the order
 * createPresenter, createPresenter1, createPresenter2, createPresenter3, so a presenter built
 * later can expect the earlier ones to be attached already. onDestroy runs BaseActivity's cleanup
 * first and then detaches all four in that same order, so a content view must have been set before
 * the activity is destroyed.
 */
package com.sydetor.huijubao.common.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonFourActivity<V, V1, V2, V3, T extends BaseCommonPresenterImpl, T1 extends BaseCommonPresenterImpl, T2 extends BaseCommonPresenterImpl, T3 extends BaseCommonPresenterImpl> extends BaseActivity {

    private T mPresenter;
    private T1 mPresenter1;

    private T2 mPresenter2;

    private T3 mPresenter3;

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView(this);
        mPresenter3 = createPresenter3();
        mPresenter3.attachView(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView(this);
        mPresenter3 = createPresenter3();
        mPresenter3.attachView(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView(this);
        mPresenter3 = createPresenter3();
        mPresenter3.attachView(this);
    }

    /**
     * Each of the four factories runs once per setContentView call and must return a non-null
     * presenter, since attachView is called on it right away.
     */
    protected abstract T createPresenter();

    protected abstract T1 createPresenter1();

    protected abstract T2 createPresenter2();

    protected abstract T3 createPresenter3();

    /**
     * Requests are cancelled by super.onDestroy before any presenter is detached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mPresenter1.detachView();
        mPresenter2.detachView();
        mPresenter3.detachView();
    }

}
