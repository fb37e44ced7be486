/*
 * Model contract for updating a card, adding nothing to BaseCommonModel.
 */
package com.sydetor.huijubao.ui.mvp.updatecard.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;

public interface UpdateCardModel extends BaseCommonModel {

}
