/*
 * View callback that receives the id of the next policy to download.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.view;

import com.sydetor.huijubao.common.base.mvp.BaseCommonView;

public interface DownLoadPolicyView extends BaseCommonView {
    void nextPolicyDownload(String nextId);
}
