/*
 * Singleton with one daemon background thread, so tasks given to execute run one at a time in the
 * order they were submitted, plus a way to post work to the main thread.
 */
package com.fensatia.proxy.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    // 后台线程设为守护线程，不阻止进程退出
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "Gamble-Background");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posts, even when already on the main thread, so the runnable runs only after the
        // current message finishes.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
