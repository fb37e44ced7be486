/*
 * My screen view contract that adds an onNext(int position) callback.
 */
package com.sydetor.huijubao.ui.mvp.mainmy.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface MainMyView extends BaseCommonView {


    void onNext(int position);




}
