package com.sydetor.huijubao.ui.mvp.modifypwd.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

/*
 * 用户修改密码contract的M层
 * */
public interface ModifyPwdModel extends BaseCommonModel {


}
