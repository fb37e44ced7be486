/*
 * Model contract for three file downloads, each saved under a caller-given file name and reported,
 * with the caller's request code, to an OnDownLoadActionListener.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnDownLoadActionListener;

public interface DownLoadActionModel extends BaseCommonModel {


    /**
     * Downloads by numeric identifier; the implementation sends it as the orderId parameter.
     */
    void downLoadPolicy(int what, String fileName, long caseId, OnDownLoadActionListener onDownLoadActionListener);

    /**
     * 从指定地址下载保单文件
     * @param what 请求标识
     * @param fileName 保存的文件名
     * @param policyUrl 下载地址
     */
    void downLoadNPPolicy(int what, String fileName, String policyUrl, OnDownLoadActionListener onDownLoadActionListener);

    void downLoadDeclare(int what, String fileName, long declareId, OnDownLoadActionListener onDownLoadActionListener);

}
