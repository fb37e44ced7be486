/*
 * View callbacks delivering, for each request code what, either a string result or a list of
 * MainProcNewBean.
 */
package com.sydetor.huijubao.ui.mvp.customerinfoconfig.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;
import com.sydetor.huijubao.entity.MainProcNewBean;

import java.util.List;

public interface CustomerInfoConfigView extends BaseCommonView {

	void onNext(int what, String s);

	void onNext(int what, List<MainProcNewBean> datas);
}
