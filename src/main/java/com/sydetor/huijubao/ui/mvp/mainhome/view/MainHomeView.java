/*
 * Home screen view contract that adds one onNext(int what) callback.
 */
package com.sydetor.huijubao.ui.mvp.mainhome.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

/*
* 首页contract的V层
* */
public interface MainHomeView extends BaseCommonView {


    void onNext(int what);




}
