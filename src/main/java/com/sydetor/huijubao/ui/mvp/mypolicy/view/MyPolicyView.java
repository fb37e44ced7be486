/*
 * View contract that receives the info string from a policy operation.
 */
package com.sydetor.huijubao.ui.mvp.mypolicy.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface MyPolicyView extends BaseCommonView {
    void onNext(int what, String info);
}
