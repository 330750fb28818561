/*
 * Holds lazily created fixed thread pools for local, ftp and http media work, for socket work and
 * for general work, plus a main-thread Handler that posts results back to the UI thread. Each
 * execute method creates its pool on first use or after shutdownNow, so a pool can be shut down
 * and used again later. These methods are synchronized on the class, so creating a pool and
 * submitting to it cannot race with a shutdown.
 */
package com.ixdania.library.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理类
 */

public class ThreadPoolExecutor {

    private static ExecutorService localMediaExecutor;

    private static ExecutorService ftpMediaExecutor;

    private static ExecutorService httpMediaExecutor;

    private static ExecutorService socketExecutor;

    private static ExecutorService threadExecutor;

    /**
     * Bound to the main Looper when the class loads, so a runnable posted from any thread runs on
     * the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized void localMediaExecute(Runnable runnable) {
        if (null == localMediaExecutor || localMediaExecutor.isShutdown()) {
            // Each media pool has ten threads; the socket and general pools have five.
            localMediaExecutor = Executors.newFixedThreadPool(10);
        }
        localMediaExecutor.execute(runnable);
    }

    public static synchronized void shutdownLocalMediaExecute() {
        if (null != localMediaExecutor && !localMediaExecutor.isShutdown()) {
            // shutdownNow interrupts running tasks and drops queued ones; the next
            // localMediaExecute call builds a new pool.
            localMediaExecutor.shutdownNow();
        }
    }

    public static synchronized void ftpMediaExecute(Runnable runnable) {
        if (null == ftpMediaExecutor || ftpMediaExecutor.isShutdown()) {
            ftpMediaExecutor = Executors.newFixedThreadPool(10);
        }
        ftpMediaExecutor.execute(runnable);
    }

    public static synchronized void shutdownFtpMediaExecute() {
        if (null != ftpMediaExecutor && !ftpMediaExecutor.isShutdown()) {
            ftpMediaExecutor.shutdownNow();
        }
    }


    public static synchronized void httpMediaExecute(Runnable runnable) {
        if (null == httpMediaExecutor || httpMediaExecutor.isShutdown()) {
            httpMediaExecutor = Executors.newFixedThreadPool(10);
        }
        httpMediaExecutor.execute(runnable);
    }

    public static synchronized void shutdownHttpMediaExecute() {
        if (null != httpMediaExecutor && !httpMediaExecutor.isShutdown()) {
            httpMediaExecutor.shutdownNow();
        }
    }

    public static synchronized void socketExecute(Runnable runnable) {
        if (null == socketExecutor || socketExecutor.isShutdown()) {
            // Upgrade checks and other socket tasks share five threads; further tasks wait in the
            // queue.
            socketExecutor = Executors.newFixedThreadPool(5);
        }
        socketExecutor.execute(runnable);
    }

    public static synchronized void threadExecute(Runnable runnable) {
        if (null == threadExecutor || threadExecutor.isShutdown()) {
            threadExecutor = Executors.newFixedThreadPool(5);
        }
        threadExecutor.execute(runnable);
    }

    public static synchronized void shutdownSocketExecutor() {
        if (null != socketExecutor && !socketExecutor.isShutdown()) {
            socketExecutor.shutdownNow();
        }
    }

    /**
     * 在主线程执行一段代码
     * @param runnable
     */
    public static void switchMainThread(Runnable runnable) {
        // Not synchronized: post only queues the runnable, which runs later on the main thread.
        mainHandler.post(runnable);
    }

}
