package com.sydetor.huijubao.ui.listener;

import com.yanzhenjie.nohttp.Headers;

/**
 * 文件（保单、申报单）下载回调，与 NoHttp 的下载监听一一对应；what 为发起下载时的请求码。
 */
public interface OnDownLoadActionListener {
    /**
     * 开始下载
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * 下载进度
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    /**
     * 下载出错
     */
    void onDownloadError(int what, Exception exception);

    /**
     * 下载完成，filePath 为保存后的文件路径
     */
    void onFinish(int what, String filePath);

    /**
     * 下载取消
     */
    void onCancel(int what);
}
