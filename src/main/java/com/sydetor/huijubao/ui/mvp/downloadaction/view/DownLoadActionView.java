/*
 * Callback contract a download screen implements: start, progress, finish, error and cancel events
 * keyed by the request id "what", plus hooks to show loading indicators and to hide the loading
 * dialog.
 */
package com.sydetor.huijubao.ui.mvp.downloadaction.view;

import com.yanzhenjie.nohttp.Headers;

public interface DownLoadActionView {
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);
    void onProgress(int what, int progress, long fileCount, long speed);
    void onFinish(int what, String filePath);
    void onDownloadError(int what, Exception exception);
    void onCancel(int what);
    void showLoadingDialog();
    void hideLoadingDialog();
    void showLoadingView();
}
