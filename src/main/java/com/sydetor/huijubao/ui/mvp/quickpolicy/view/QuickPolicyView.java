/*
 * View contract for the policy list, receiving each loaded page with its request code.
 */
package com.sydetor.huijubao.ui.mvp.quickpolicy.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MyPolicyListBean;

public interface QuickPolicyView extends BaseCommonView {

    void onNext(int requestCode, MyPolicyListBean myPolicyListBean);
}
