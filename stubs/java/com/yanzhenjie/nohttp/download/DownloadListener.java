// Stand-in for NoHttp's com.yanzhenjie.nohttp.download.DownloadListener (NoHttp is not served here).
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

/**
 * Callbacks of a download run by a DownloadQueue, all on the main thread: onStart, onProgress..., then onFinish
 * or onDownloadError. Nothing cancels a download here, so onCancel never comes.
 */
public interface DownloadListener {

    /**
     * The server answered and writing begins.
     *
     * @param isResume  whether the download continues a partly downloaded file.
     * @param rangeSize bytes already downloaded before (0 unless resuming).
     * @param allCount  size of the whole file in bytes, 0 when the server did not say.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /**
     * @param progress  percent done (0 when the size is unknown).
     * @param fileCount bytes of the file written so far.
     * @param speed     bytes per second.
     */
    void onProgress(int what, int progress, long fileCount, long speed);

    /**
     * ServerError (HTTP status >= 400), StorageReadWriteError, StorageSpaceNotEnoughError, or a transport error
     * (NetworkError, TimeoutError, UnKnownHostError, URLError).
     */
    void onDownloadError(int what, Exception exception);

    /**
     * The file is complete at filePath.
     */
    void onFinish(int what, String filePath);

    void onCancel(int what);
}
