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
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs requests in the order added on its worker threads (NoHttp.newRequestQueue makes it) and posts each
 * request's OnResponseListener callbacks to the main thread.
 */
public class RequestQueue {

    private final ThreadPoolExecutor mWorkers;
    /** Requests added and not yet finished (waiting or running). */
    private final List<Work<?>> mUnfinished = new ArrayList<>();

    public RequestQueue(ThreadPoolExecutor workers) {
        this.mWorkers = workers;
    }

    /**
     * Queues a request; what is handed back in every callback.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        if (mWorkers.isShutdown()) {
            Logger.e("RequestQueue is stopped, request dropped: " + request);
            return;
        }
        Work<T> work = new Work<>(what, request, listener);
        synchronized (mUnfinished) {
            mUnfinished.add(work);
        }
        mWorkers.execute(work);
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
    public void stop() {
        List<Runnable> waiting = new ArrayList<>();
        mWorkers.getQueue().drainTo(waiting);
        synchronized (mUnfinished) {
            mUnfinished.removeAll(waiting);
        }
        mWorkers.shutdown();
    }

    private final class Work<T> implements Runnable {

        final int what;
        final Request<T> request;
        final OnResponseListener<T> listener;

        Work(int what, Request<T> request, OnResponseListener<T> listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        /** Runs on a worker thread. */
        @Override
        public void run() {
            try {
                if (!request.isCanceled()) send();
            } finally {
                synchronized (mUnfinished) {
                    mUnfinished.remove(this);
                }
            }
        }

        /**
         * Every request goes over the network here. NoHttp also reads and writes its cache
         * according to the request's cache mode.
         */
        private void send() {
            post(() -> listener.onStart(what));
            long start = System.currentTimeMillis();
            Headers headers = null;
            Response<T> response;
            try {
                request.onPreExecute();
                OkHttpNetworkExecutor executor = NoHttp.getInitializeConfig().getNetworkExecutor();
                try (okhttp3.Response reply = executor.execute(request)) {
                    headers = Headers.fromResponse(reply);
                    byte[] body = reply.body().bytes();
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
