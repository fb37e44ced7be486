package com.sydetor.huijubao.ui.mvp.main.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/**
 * Mvp设计模式主页面P层接口
 */
public interface MainPresenter extends BaseCommonPresenter {
}
