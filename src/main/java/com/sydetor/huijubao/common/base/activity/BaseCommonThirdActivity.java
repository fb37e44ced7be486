/*
 * Base for screens backed by three presenters. After BaseActivity's content-view setup, each
 * setContentView overload creates and attaches the presenters in the order createPresenter,
 * createPresenter1, createPresenter2. onDestroy runs BaseActivity's cleanup, which cancels this
 * activity's requests, and then detaches the three presenters in that same order, so a content
 * view must have been set before the activity is destroyed.
 */
package com.sydetor.huijubao.common.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonThirdActivity<V, V1, V2, T extends BaseCommonPresenterImpl, T1 extends BaseCommonPresenterImpl, T2 extends BaseCommonPresenterImpl> extends BaseActivity {
    private T mPresenter;
    private T1 mPresenter1;

    private T2 mPresenter2;

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        mPresenter1 = createPresenter1();
        mPresenter1.attachView(this);
        mPresenter2 = createPresenter2();
        mPresenter2.attachView(this);
    }

    /**
     * The three factories run once per setContentView call and must return non-null presenters,
     * since attachView is called on each result right away.
     */
    protected abstract T createPresenter();

    protected abstract T1 createPresenter1();

    protected abstract T2 createPresenter2();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mPresenter1.detachView();
        mPresenter2.detachView();
    }

}
