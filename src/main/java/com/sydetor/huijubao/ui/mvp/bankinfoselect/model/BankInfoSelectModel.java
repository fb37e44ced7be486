/*
 * Model contract for loading one page of bank accounts of a given type and for deleting an account
 * by id, each reporting to its own listener.
 */
package com.sydetor.huijubao.ui.mvp.bankinfoselect.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnBankInfoSelectListener;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface BankInfoSelectModel extends BaseCommonModel {

    void getData(int flag, String type, int pageIndex, int pageSize, OnBankInfoSelectListener onBankInfoSelectListener);

    void deleteData(int flag, int accountId, OnSimpleDataListener onSimpleDataListener);
}
