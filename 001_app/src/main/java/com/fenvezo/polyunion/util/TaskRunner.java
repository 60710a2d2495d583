/*
 * Two ways to change thread: main-thread work through a Handler on the main looper, and background
 * work on one shared cached pool.
 */
package com.fenvezo.polyunion.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs SDK work on the main looper or on a background thread.
 */
public class TaskRunner {
    /**
     * The cached pool starts a thread per concurrent task and reuses idle ones. Daemon threads do
     * not keep the process alive, so pending work can be dropped when it exits.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "fenvezo-poly-task");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Always posted, also from the main thread, so a callback never runs inside the call that
     * triggered it.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
