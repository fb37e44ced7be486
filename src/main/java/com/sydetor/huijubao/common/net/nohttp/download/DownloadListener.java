/*
 * Callback contract for one download's lifecycle: start, progress, error, finish and cancel. Every
 * callback's first argument is the same int what, which a listener shared by several requests can
 * use to tell them apart.
 */
package com.sydetor.huijubao.common.net.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {
    /**
     * Start download.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * Update download progress.
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    /**
     * Download error.
     */
    void onDownloadError(int what, Exception exception);

    /**
     * Download finish.
     */
    void onFinish(int what, String filePath);

    /**
     * Download cancel.
     */
    void onCancel(int what);
}
