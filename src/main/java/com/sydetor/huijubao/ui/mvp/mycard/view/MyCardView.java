/*
 * View contract that receives the loaded user information for a given request code.
 */
package com.sydetor.huijubao.ui.mvp.mycard.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.UserInfoBean;

public interface MyCardView extends BaseCommonView {

    void onNext(int what, UserInfoBean t);
}
