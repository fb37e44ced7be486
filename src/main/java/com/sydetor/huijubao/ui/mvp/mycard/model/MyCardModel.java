/*
 * Model contract for loading the user's card data, reporting the parsed user info to the given
 * listener.
 */
package com.sydetor.huijubao.ui.mvp.mycard.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnUserInfoListener;

public interface MyCardModel extends BaseCommonModel {
    void getData(int chatImgId, OnUserInfoListener listener);
}
