/*
 * Presenter contract for a bank-info selection screen: load a page of entries for an account, or
 * delete one by id.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoselect.presenter;

import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenter;

public interface BankInfoSelectPresenter extends BaseCommonPresenter {
    void getData(int what, String sessionId, int accountId, int length, boolean login);

    void deleteData(int what, int id, boolean login);
}
