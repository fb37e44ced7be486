/*
 * Wraps a fixed-size ThreadPoolExecutor whose threads come from PlainThreadFactory; each caller
 * makes its own pool, submits Runnables and shuts it down when done.
 */
package com.sydetor.huijubao.common.manager;

import com.sydetor.huijubao.common.utils.PlainThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务线程池。每次 newInstance 得到一个新的池；任务按加入顺序排队，最多 POOL_SIZE 个同时执行，
 * 空闲的线程 KEEP_ALIVE_SECONDS 秒后结束。
 */
public class ThreadPoolManager {

    private static final int POOL_SIZE = 3;
    private static final long KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // Equal core and maximum sizes with an unbounded queue mean the pool stays at 3 threads at
        // most and extra tasks wait in submission order.
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), PlainThreadFactory.INSTANCE);
        // This lets even core threads end after 10 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager newInstance() {
        return new ThreadPoolManager();
    }

    /**
     * 在池里执行任务。
     */
    public void addExecuteTask(Runnable task) {
        // After shutdown, execute uses the default AbortPolicy and throws
        // RejectedExecutionException.
        executor.execute(task);
    }

    /**
     * 已加入的任务执行完，不再接收新任务。
     */
    public void shutdown() {
        executor.shutdown();
    }
}
