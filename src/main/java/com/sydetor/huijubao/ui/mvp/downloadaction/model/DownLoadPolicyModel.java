/*
 * Model contract that fetches a policy's download address by identifier and returns it as a string
 * through OnSimpleDataListener.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

public interface DownLoadPolicyModel extends BaseCommonModel {

    void getDownLoadPolicy(int what, long policyId, OnSimpleDataListener onPolicyDownloadListener);

}
