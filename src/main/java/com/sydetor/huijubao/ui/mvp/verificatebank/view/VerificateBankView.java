/*
 * Extends the common view with one callback carrying a request code and JSON string.
 */
package com.sydetor.huijubao.ui.mvp.verificatebank.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface VerificateBankView extends BaseCommonView {


    void nextBindBank(int requestCode, String nextJson);


}
