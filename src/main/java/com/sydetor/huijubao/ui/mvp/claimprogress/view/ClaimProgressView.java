/*
 * Adds to the common view the callback that receives a request's list of claim progress records.
 */
package com.sydetor.huijubao.ui.mvp.claimprogress.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.ClaimProgressBean;

import java.util.List;

public interface ClaimProgressView extends BaseCommonView {
    void onNext(int what, List<ClaimProgressBean> objData);
}
