package com.sydetor.huijubao.ui.mvp.withdrawalsprogress.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.WithdrawsDetailListBean;

/**
 * 可提现明细列表View层接口
 */
public interface WithdrawalsProgressView extends BaseCommonView {

    /** 一页明细数据返回 */
    void onNext(int requestCode, WithdrawsDetailListBean bean);
}
