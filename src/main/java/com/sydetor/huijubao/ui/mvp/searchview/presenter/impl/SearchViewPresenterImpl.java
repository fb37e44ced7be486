/*
 * Search-view presenter that holds its view, creates its own model and passes queue cancellation
 * on to it.
 */
package com.sydetor.huijubao.ui.mvp.searchview.presenter.impl;

import com.sydetor.huijubao.ui.mvp.searchview.model.SearchViewModel;
import com.sydetor.huijubao.ui.mvp.searchview.model.impl.SearchViewModelImpl;
import com.sydetor.huijubao.ui.mvp.searchview.presenter.SearchViewPresenter;
import com.sydetor.huijubao.ui.mvp.searchview.view.SearchViewView;

public class SearchViewPresenterImpl implements SearchViewPresenter {

    private SearchViewView searchViewView;
    private SearchViewModel model;

    /**
     * The model stays null here, so stopRequestQueue needs an instance made with the view
     * constructor.
     */
    public SearchViewPresenterImpl() {
    }

    public SearchViewPresenterImpl(SearchViewView searchViewView) {
        this.searchViewView = searchViewView;
        model = new SearchViewModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        model.stopRequestQueue();
    }
}
