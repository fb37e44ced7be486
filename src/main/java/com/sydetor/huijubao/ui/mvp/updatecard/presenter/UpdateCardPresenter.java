/*
 * Presenter contract for updating a card, adding nothing to BaseCommonPresenter.
 */
package com.sydetor.huijubao.ui.mvp.updatecard.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface UpdateCardPresenter extends BaseCommonPresenter {

}
