/*
 * Home list view contract that receives the parsed product beans for a request, tagged with that
 * request's what code.
 */
package com.sydetor.huijubao.ui.mvp.mainhomelist.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

/*
 * 首页列表contract的V层
 * */
public interface MainHomeListView extends BaseCommonView {


    void onMainHomeList(int what, List<MainProcNewBean> datas);








}
