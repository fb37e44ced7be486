/*
 * Base for screens backed by one presenter. After BaseActivity's content-view setup, each
 * setContentView overload creates the presenter with createPresenter and attaches this activity to
 * it, and onDestroy detaches it after BaseActivity's cleanup. onDestroy therefore needs a content
 * view to have been set first.
 */
package com.sydetor.huijubao.common.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

public abstract class BaseCommonActivity<V, T extends BaseCommonPresenterImpl> extends BaseActivity {

    private T mPresenter;

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Called on every setContentView call; it must not return null, since attachView is called on
     * the result right away.
     */
    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

}
