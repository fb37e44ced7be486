package com.sydetor.huijubao.ui.mvp.peoplereplace.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.PeopleTypeListBean;

import java.util.List;

/**
 * Extends the common view with two onNext overloads: one receives the parsed type list, the other
 * the submit reply's info text.
 */
public interface PeopleReplaceView extends BaseCommonView{

    void onNext(int what, List<PeopleTypeListBean> list);

    void onNext(int what, String str);
}
