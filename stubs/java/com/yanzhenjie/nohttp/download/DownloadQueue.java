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
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.ResponseBody;

import static com.yanzhenjie.nohttp.OkHttpNetworkExecutor.toNoHttpError;

/**
 * Runs downloads in the order added on its worker threads (NoHttp.newDownloadQueue makes it) and posts each
 * one's DownloadListener callbacks to the main thread. The body is written to fileName + ".nohttp" in the
 * folder and renamed to fileName when complete; a later download of the same file continues that partial file.
 */
public class DownloadQueue {

    private static final long PROGRESS_INTERVAL_MILLIS = 300;

    private final ThreadPoolExecutor mWorkers;

    public DownloadQueue(ThreadPoolExecutor workers) {
        this.mWorkers = workers;
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        mWorkers.execute(new Work(what, request, listener));
    }

    private static final class Work implements Runnable {

        final int what;
        final DownloadRequest request;
        final DownloadListener listener;

        Work(int what, DownloadRequest request, DownloadListener listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        /** Runs on a worker thread. */
        @Override
        public void run() {
            File folder = new File(request.getFileDir());
            if (!folder.isDirectory() && !folder.mkdirs() && !folder.isDirectory()) {
                postError(new StorageReadWriteError("Can not create the folder: " + folder));
                return;
            }
            File target = new File(folder, request.getFileName());
            target.delete();
            File temp = new File(folder, request.getFileName() + ".nohttp");
            long rangeSize = temp.isFile() ? temp.length() : 0;
            if (rangeSize > 0) {
                request.getHeaders().set("Range", "bytes=" + rangeSize + "-");
            } else {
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
                long bodyLength = body.contentLength();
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
                // A failed read ends in the catch below as a network error, a failed write here as a storage one.
                try (InputStream in = body.byteStream(); OutputStream o = out) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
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
                }
                if (!temp.renameTo(target)) {
                    postError(new StorageReadWriteError("Can not rename " + temp + " to " + target));
                    return;
                }
                final String path = target.getAbsolutePath();
                post(() -> listener.onFinish(what, path));
            } catch (IOException e) {
                postError(toNoHttpError(e, request.url()));
            } catch (Exception e) {
                postError(e);
            }
        }

        private void postError(Exception exception) {
            Logger.e(exception);
            post(() -> listener.onDownloadError(what, exception));
        }

        private void post(Runnable callback) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
