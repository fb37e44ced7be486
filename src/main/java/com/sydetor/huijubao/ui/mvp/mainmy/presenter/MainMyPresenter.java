package com.sydetor.huijubao.ui.mvp.mainmy.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

/*
 * 我的contract的P层
 * */
public interface MainMyPresenter extends BaseCommonPresenter{


}
