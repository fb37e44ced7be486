/*
 * Declares two view callbacks tagged by an int request code: one delivers a list of
 * MainProcNewBean, the other a string.
 */
package com.sydetor.huijubao.ui.mvp.addproduct.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

public interface AddProductView extends BaseCommonView {

    void onNext(int what, List<MainProcNewBean> datas);

    void onNext(int what, String data);

}
