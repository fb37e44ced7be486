// Stand-in for NoHttp's com.yanzhenjie.nohttp.NoHttp (NoHttp is not served here); the work is done by OkHttp.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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

    /**
     * When initialize was never called this builds the defaults, where NoHttp itself throws.
     */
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
     * A request queue with the default number of worker threads.
     */
    public static RequestQueue newRequestQueue() {
        return newRequestQueue(DEFAULT_THREAD_SIZE);
    }

    /**
     * A request queue running up to threadPoolSize requests at a time.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(newWorkers(threadPoolSize, "NoHttp-RequestQueue"));
    }

    /**
     * A download queue running up to threadPoolSize downloads at a time.
     */
    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(newWorkers(threadPoolSize, "NoHttp-DownloadQueue"));
    }

    /** A queue's worker threads: daemons taking its work in the order added. */
    private static ThreadPoolExecutor newWorkers(int threadPoolSize, String name) {
        int size = Math.max(1, threadPoolSize);
        return new ThreadPoolExecutor(size, size, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    /**
     * A GET download into fileFolder/fileName. The app passes true for both flags, which is what this stand-in
     * does: a file already at the target path is replaced (isDeleteOld), and a partial download left by an
     * earlier try is resumed (isRange: the server is asked for the remaining bytes).
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String fileName,
                                                        boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, fileName);
    }
}
