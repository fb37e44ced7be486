/*
 * View contract for the search view, adding an onNext callback with a status code.
 */
package com.sydetor.huijubao.ui.mvp.searchview.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface SearchViewView extends BaseCommonView {

    void onNext(int statusCode);
}
