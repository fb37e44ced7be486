/*
 * Card-update presenter that holds its view, builds its own model and passes queue cancellation
 * through to it.
 */
package com.sydetor.huijubao.ui.mvp.updatecard.presenter.impl;

import com.sydetor.huijubao.ui.mvp.updatecard.model.UpdateCardModel;
import com.sydetor.huijubao.ui.mvp.updatecard.model.impl.UpdateCardModelImpl;
import com.sydetor.huijubao.ui.mvp.updatecard.presenter.UpdateCardPresenter;
import com.sydetor.huijubao.ui.mvp.updatecard.view.UpdateCardView;

public class UpdateCardPresenterImpl implements UpdateCardPresenter {

    private UpdateCardView updateCardView;
    private UpdateCardModel model;

    /**
     * The model is left null, so stopRequestQueue needs an instance built with the view
     * constructor.
     */
    public UpdateCardPresenterImpl() {
    }

    public UpdateCardPresenterImpl(UpdateCardView updateCardView) {
        this.updateCardView = updateCardView;
        model = new UpdateCardModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }
}
