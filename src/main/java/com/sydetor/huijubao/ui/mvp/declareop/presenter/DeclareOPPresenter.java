/*
 * Presenter contract for submitting declaration fields, optionally showing a loading dialog while
 * the request runs.
 */
package com.sydetor.huijubao.ui.mvp.declareop.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

import java.util.HashMap;

public interface DeclareOPPresenter extends BaseCommonPresenter {
    void submitDeclareData(int requestCode, HashMap<String, String> map, boolean isShowLoadingDialog);
}
