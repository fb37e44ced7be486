package com.sydetor.huijubao.ui.mvp.mainmy.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

/*
 * 我的contract的M层
 * */
public interface MainMyModel extends BaseCommonModel {


}
