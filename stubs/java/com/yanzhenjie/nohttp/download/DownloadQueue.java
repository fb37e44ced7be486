// Stand-in for NoHttp's com.yanzhenjie.nohttp.download.DownloadQueue (NoHttp is not served here).
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import static com.yanzhenjie.nohttp.OkHttpNetworkExecutor.toNoHttpError;

/**
 * Runs downloads in the order added on its own worker threads and posts each one's DownloadListener callbacks
 * to the main thread. The body is written to fileName + ".nohttp" in the folder and renamed to fileName when
 * complete; a resumable download continues that partial file.
 */
public class DownloadQueue {

    private static final AtomicInteger sQueueSeq = new AtomicInteger();
    /** Put into the queue once per worker by stop(): the worker that takes it ends. */
    private static final Work STOP = new Work(0, null, null);
    private static final long PROGRESS_INTERVAL_MILLIS = 300;

    private final int mThreadSize;
    private final LinkedBlockingQueue<Work> mQueue = new LinkedBlockingQueue<>();
    private final List<Work> mUnfinished = new ArrayList<>();
    private final List<Thread> mDispatchers = new ArrayList<>();
    private volatile boolean mStopped;

    public DownloadQueue(int threadPoolSize) {
        this.mThreadSize = Math.max(1, threadPoolSize);
    }

    /**
     * Starts the worker threads (NoHttp.newDownloadQueue has done so already).
     */
    public synchronized void start() {
        if (!mDispatchers.isEmpty() || mStopped) return;
        int seq = sQueueSeq.incrementAndGet();
        for (int i = 0; i < mThreadSize; i++) {
            Thread thread = new Thread(this::dispatch, "NoHttp-DownloadQueue-" + seq + "-" + i);
            thread.setDaemon(true);
            mDispatchers.add(thread);
            thread.start();
        }
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        if (mStopped) {
            Logger.e("DownloadQueue is stopped, download dropped: " + request);
            return;
        }
        Work work = new Work(what, request, listener);
        synchronized (mUnfinished) {
            mUnfinished.add(work);
        }
        mQueue.add(work);
    }

    /**
     * Cancels every unfinished download carrying this cancel sign; each one's listener hears onCancel.
     */
    public void cancelBySign(Object sign) {
        synchronized (mUnfinished) {
            for (Work work : mUnfinished) {
                if (work.request.hasCancelSign(sign)) work.request.cancel();
            }
        }
    }

    public void cancelAll() {
        synchronized (mUnfinished) {
            for (Work work : mUnfinished) {
                work.request.cancel();
            }
        }
    }

    /**
     * Stops the workers: downloads still waiting are dropped, running ones finish.
     */
    public synchronized void stop() {
        if (mStopped) return;
        mStopped = true;
        List<Work> waiting = new ArrayList<>();
        mQueue.drainTo(waiting);
        synchronized (mUnfinished) {
            mUnfinished.removeAll(waiting);
        }
        for (int i = 0; i < mDispatchers.size(); i++) {
            mQueue.add(STOP);
        }
    }

    private void dispatch() {
        while (true) {
            Work work;
            try {
                work = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (work == STOP) return;
            try {
                work.run();
            } finally {
                synchronized (mUnfinished) {
                    mUnfinished.remove(work);
                }
            }
        }
    }

    private static final class Work {

        final int what;
        final DownloadRequest request;
        final DownloadListener listener;
        private final java.util.concurrent.atomic.AtomicBoolean mCancelDelivered =
                new java.util.concurrent.atomic.AtomicBoolean();

        Work(int what, DownloadRequest request, DownloadListener listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        /** Runs on a worker thread. */
        void run() {
            if (request.isCanceled()) {
                postCancel();
                return;
            }
            File folder = new File(request.getFileDir() == null ? "" : request.getFileDir());
            if (!folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
                postError(new StorageReadWriteError("Can not create the folder: " + folder));
                return;
            }
            String fileName = request.getFileName();
            if (fileName == null || fileName.isEmpty()) fileName = fileNameFromUrl(request.url());
            File target = new File(folder, fileName);
            if (target.exists()) {
                if (request.isDeleteOld()) {
                    target.delete();
                } else {
                    // Already downloaded.
                    final long length = target.length();
                    final String path = target.getAbsolutePath();
                    post(() -> listener.onStart(what, true, length, new Headers(), length));
                    post(() -> listener.onFinish(what, path));
                    return;
                }
            }
            File temp = new File(folder, fileName + ".nohttp");
            long rangeSize = 0;
            if (request.isRange() && temp.isFile() && temp.length() > 0) {
                rangeSize = temp.length();
                request.getHeaders().set("Range", "bytes=" + rangeSize + "-");
            } else {
                temp.delete();
                request.getHeaders().remove("Range");
            }

            try (okhttp3.Response reply = NoHttp.getInitializeConfig().getNetworkExecutor().execute(request)) {
                final Headers headers = Headers.fromResponse(reply);
                int code = reply.code();
                if (code == 416) temp.delete(); // the partial file does not fit the server's file any more
                if (code >= 400) {
                    postError(new ServerError("Download failed, the server answered " + code));
                    return;
                }
                final boolean resume = code == 206 && rangeSize > 0;
                if (!resume) rangeSize = 0;
                ResponseBody body = reply.body();
                long bodyLength = body == null ? -1 : body.contentLength();
                final long allCount = bodyLength >= 0 ? rangeSize + bodyLength : 0;
                if (bodyLength > 0 && folder.getUsableSpace() > 0 && folder.getUsableSpace() < bodyLength) {
                    postError(new StorageSpaceNotEnoughError("Not enough space in " + folder + " for "
                            + bodyLength + " bytes"));
                    return;
                }
                final long startSize = rangeSize;
                post(() -> listener.onStart(what, resume, startSize, headers, allCount));

                OutputStream out;
                try {
                    out = new FileOutputStream(temp, resume);
                } catch (IOException e) {
                    postError(new StorageReadWriteError("Can not write the file: " + temp, e));
                    return;
                }
                long count = rangeSize;
                long startTime = System.currentTimeMillis();
                long lastPost = 0;
                int lastProgress = -1;
                try (InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0])
                        : body.byteStream(); OutputStream o = out) {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        if (request.isCanceled()) {
                            postCancel();
                            return;
                        }
                        int read;
                        try {
                            read = in.read(buffer);
                        } catch (IOException e) {
                            if (request.isCanceled()) {
                                postCancel();
                            } else {
                                postError(toNoHttpError(e, request.url()));
                            }
                            return;
                        }
                        if (read == -1) break;
                        try {
                            o.write(buffer, 0, read);
                        } catch (IOException e) {
                            postError(new StorageReadWriteError("Can not write the file: " + temp, e));
                            return;
                        }
                        count += read;
                        long now = System.currentTimeMillis();
                        final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                        if (progress != lastProgress || now - lastPost >= PROGRESS_INTERVAL_MILLIS) {
                            lastProgress = progress;
                            lastPost = now;
                            final long fileCount = count;
                            final long speed = (count - startSize) * 1000 / Math.max(1, now - startTime);
                            post(() -> listener.onProgress(what, progress, fileCount, speed));
                        }
                    }
                } catch (IOException e) {
                    // closing the streams failed
                    postError(new StorageReadWriteError("Can not write the file: " + temp, e));
                    return;
                }
                if (!temp.renameTo(target)) {
                    postError(new StorageReadWriteError("Can not rename " + temp + " to " + target));
                    return;
                }
                final String path = target.getAbsolutePath();
                post(() -> listener.onFinish(what, path));
            } catch (Exception e) {
                if (request.isCanceled()) {
                    postCancel();
                } else {
                    postError(e);
                }
            }
        }

        private static String fileNameFromUrl(String url) {
            String name = url == null ? "" : url;
            int query = name.indexOf('?');
            if (query >= 0) name = name.substring(0, query);
            name = name.substring(name.lastIndexOf('/') + 1);
            return name.isEmpty() ? "download" : name;
        }

        private void postError(Exception exception) {
            Logger.e(exception);
            post(() -> listener.onDownloadError(what, exception));
        }

        /** Posts onCancel (delivered once). */
        private void postCancel() {
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCancelDelivered.compareAndSet(false, true)) listener.onCancel(what);
            });
        }

        /** Runs the callback on the main thread; once the download is cancelled, onCancel comes instead. */
        private void post(Runnable callback) {
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!request.isCanceled()) {
                    callback.run();
                } else if (mCancelDelivered.compareAndSet(false, true)) {
                    listener.onCancel(what);
                }
            });
        }
    }
}
