/*
 * Receives the parsed results of the order detail requests, one onNext overload per result type,
 * each tagged with the caller's request code; the loading, error and completion calls that the
 * presenter makes come from BaseCommonView.
 */
package com.sydetor.huijubao.ui.mvp.insurebuynpdetail.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.CustomerOrderBean;
import com.sydetor.huijubao.entity.DecalreDetailListBean;
import com.sydetor.huijubao.entity.PeopleReplaceNumListBean;
import com.sydetor.huijubao.entity.ReplacePeopleListBean;

public interface InsureBuyNPDetailView extends BaseCommonView {
    void onNext(int what, DecalreDetailListBean bean);

    void onNext(int what, CustomerOrderBean bean);

    void onNext(int what, PeopleReplaceNumListBean peopleReplaceNumListBean);

    void onNext(int what, ReplacePeopleListBean replacePeopleListBean);
}
