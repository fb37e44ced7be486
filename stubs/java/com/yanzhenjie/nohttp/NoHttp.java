// Stand-in for NoHttp's com.yanzhenjie.nohttp.NoHttp (NoHttp is not served here); the work is done by OkHttp.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * Entry point of NoHttp: global settings, request and download queues, and request factories.
 */
public class NoHttp {

    /** Worker threads of a queue made without a thread count. */
    private static final int DEFAULT_THREAD_SIZE = 3;

    private static volatile InitializationConfig sConfig;

    private NoHttp() {
    }

    /**
     * Sets the global settings. Requests made before this use the defaults (10 s timeouts, cookies kept in
     * memory).
     */
    public static void initialize(InitializationConfig config) {
        sConfig = config;
    }

    public static InitializationConfig getInitializeConfig() {
        InitializationConfig config = sConfig;
        if (config == null) {
            synchronized (NoHttp.class) {
                if (sConfig == null) sConfig = InitializationConfig.newBuilder(null).build();
                config = sConfig;
            }
        }
        return config;
    }

    /**
     * A started request queue with the default number of worker threads.
     */
    public static RequestQueue newRequestQueue() {
        return newRequestQueue(DEFAULT_THREAD_SIZE);
    }

    /**
     * A started request queue running up to threadPoolSize requests at a time.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        RequestQueue queue = new RequestQueue(threadPoolSize);
        queue.start();
        return queue;
    }

    public static DownloadQueue newDownloadQueue() {
        return newDownloadQueue(DEFAULT_THREAD_SIZE);
    }

    /**
     * A started download queue running up to threadPoolSize downloads at a time.
     */
    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        DownloadQueue queue = new DownloadQueue(threadPoolSize);
        queue.start();
        return queue;
    }

    public static Request<String> createStringRequest(String url) {
        return new StringRequest(url);
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    /**
     * A GET download into fileFolder/fileName.
     *
     * @param isRange     resume a partly downloaded file (asks the server for the remaining bytes).
     * @param isDeleteOld delete a file already at the target path; otherwise that file counts as downloaded.
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,
                                                        boolean isRange, boolean isDeleteOld) {
        return createDownloadRequest(url, RequestMethod.GET, fileFolder, fileName, isRange, isDeleteOld);
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod requestMethod, String fileFolder,
                                                        String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, requestMethod, fileFolder, fileName, isRange, isDeleteOld);
    }
}
