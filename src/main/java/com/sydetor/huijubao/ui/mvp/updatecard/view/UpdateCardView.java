/*
 * Declares the view callback onNext, which receives an integer type code.
 */
package com.sydetor.huijubao.ui.mvp.updatecard.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface UpdateCardView extends BaseCommonView {

    void onNext(int type);
}
