/*
 * View callback that receives a parsed declaration detail bean with its request code.
 */
package com.sydetor.huijubao.ui.mvp.declaredetail.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.DecalreDetailBean;

public interface DeclareDetailView extends BaseCommonView {
    void onNext(int requestCode, DecalreDetailBean dataBean);
}
