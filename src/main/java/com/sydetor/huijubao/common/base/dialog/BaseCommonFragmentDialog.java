package com.sydetor.huijubao.common.base.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;

/**
 * MVP base for dialog fragments: the subclass names its layout, which is inflated into mView and
 * bound with ButterKnife; its presenter is made in onCreate and attached with the dialog as view.
 * initViews and then initData run once the view exists (the Dialog itself is already made then).
 */
public abstract class BaseCommonFragmentDialog<V, T extends BaseCommonPresenterImpl> extends BaseFragmentDialog {

    private T mPresenter;
    private Unbinder unbinder;

    /** 布局id */
    protected abstract int getContentViewLayoutID();

    /** 初始化控件 */
    protected abstract void initViews(View view);

    /** 初始化数据 */
    protected abstract void initData();

    protected abstract T createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // Unchecked cast: a dialog that does not implement V fails only when the presenter uses its
        // view.
        mPresenter.attachView((V) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself;
        // container only supplies layout params.
        mView = inflater.inflate(getContentViewLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before initData so data loading can use the views ButterKnife bound in
        // onCreateView.
        initViews(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, since the dialog object can outlive its view.
        unbinder.unbind();
        // After this the presenter holds no view; it is attached again only in onCreate.
        mPresenter.detachView();
    }
}
