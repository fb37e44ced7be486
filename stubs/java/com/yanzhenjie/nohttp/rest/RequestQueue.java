// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.RequestQueue (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests in the order added on its own worker threads (as many as it was made with) and posts each
 * request's OnResponseListener callbacks to the main thread.
 */
public class RequestQueue {

    private static final AtomicInteger sQueueSeq = new AtomicInteger();
    /** Put into the queue once per worker by stop(): the worker that takes it ends. */
    private static final Work<Object> STOP = new Work<>(0, null, null);

    private final int mThreadSize;
    private final LinkedBlockingQueue<Work<?>> mQueue = new LinkedBlockingQueue<>();
    /** Requests added and not yet finished (waiting or running). */
    private final List<Work<?>> mUnfinished = new ArrayList<>();
    private final List<Thread> mDispatchers = new ArrayList<>();
    private volatile boolean mStopped;

    public RequestQueue(int threadPoolSize) {
        this.mThreadSize = Math.max(1, threadPoolSize);
    }

    /**
     * Starts the worker threads (NoHttp.newRequestQueue has done so already).
     */
    public synchronized void start() {
        if (!mDispatchers.isEmpty() || mStopped) return;
        int seq = sQueueSeq.incrementAndGet();
        for (int i = 0; i < mThreadSize; i++) {
            Thread thread = new Thread(this::dispatch, "NoHttp-RequestQueue-" + seq + "-" + i);
            thread.setDaemon(true);
            mDispatchers.add(thread);
            thread.start();
        }
    }

    /**
     * Queues a request; what is handed back in every callback.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        if (mStopped) {
            Logger.e("RequestQueue is stopped, request dropped: " + request);
            return;
        }
        Work<T> work = new Work<>(what, request, listener);
        synchronized (mUnfinished) {
            mUnfinished.add(work);
        }
        mQueue.add(work);
    }

    /**
     * Cancels every unfinished request carrying this cancel sign.
     */
    public void cancelBySign(Object sign) {
        synchronized (mUnfinished) {
            for (Work<?> work : mUnfinished) {
                if (work.request.hasCancelSign(sign)) work.request.cancel();
            }
        }
    }

    /**
     * Cancels every unfinished request.
     */
    public void cancelAll() {
        synchronized (mUnfinished) {
            for (Work<?> work : mUnfinished) {
                work.request.cancel();
            }
        }
    }

    /**
     * Stops the workers: requests still waiting are dropped, running ones finish, later adds are ignored.
     */
    public synchronized void stop() {
        if (mStopped) return;
        mStopped = true;
        List<Work<?>> waiting = new ArrayList<>();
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
            Work<?> work;
            try {
                work = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (work == STOP) return;
            try {
                if (!work.request.isCanceled()) work.run();
            } finally {
                synchronized (mUnfinished) {
                    mUnfinished.remove(work);
                }
            }
        }
    }

    private static final class Work<T> {

        final int what;
        final Request<T> request;
        final OnResponseListener<T> listener;

        Work(int what, Request<T> request, OnResponseListener<T> listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        /** Runs on a worker thread. */
        void run() {
            post(() -> listener.onStart(what));
            long start = System.currentTimeMillis();
            Headers headers = null;
            Response<T> response;
            try {
                request.onPreExecute();
                OkHttpNetworkExecutor executor = NoHttp.getInitializeConfig().getNetworkExecutor();
                try (okhttp3.Response reply = executor.execute(request)) {
                    headers = Headers.fromResponse(reply);
                    byte[] body = reply.body() == null ? new byte[0] : reply.body().bytes();
                    long millis = System.currentTimeMillis() - start;
                    T result = request.parseResponse(headers, body);
                    response = new Response<>(request, true, result, headers, null, millis);
                }
            } catch (IOException e) {
                response = new Response<>(request, false, null, headers,
                        OkHttpNetworkExecutor.toNoHttpError(e, request.url()), System.currentTimeMillis() - start);
            } catch (Exception e) {
                response = new Response<>(request, false, null, headers, e, System.currentTimeMillis() - start);
            }
            if (!response.isSucceed()) Logger.e(response.getException());
            final Response<T> result = response;
            post(() -> {
                if (result.isSucceed()) {
                    listener.onSucceed(what, result);
                } else {
                    listener.onFailed(what, result);
                }
                if (!request.isCanceled()) listener.onFinish(what);
            });
        }

        /** Runs the callback on the main thread unless the request has been cancelled by then. */
        private void post(Runnable callback) {
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!request.isCanceled()) callback.run();
            });
        }
    }
}
