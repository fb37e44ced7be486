/*
 * Model contract for the test screen, adding nothing to BaseCommonModel.
 */
package com.sydetor.huijubao.ui.mvp.test.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface TestModel extends BaseCommonModel {

}
