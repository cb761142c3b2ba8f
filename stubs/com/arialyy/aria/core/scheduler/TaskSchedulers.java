// Replacement for Aria's scheduler: the registered listener proxies and the running downloads; the events
// reach every registered proxy on the main thread.
package com.arialyy.aria.core.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.download.DownloadTask;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskSchedulers {
    private static final Map<Object, NormalTaskListener<DownloadTask>> LISTENERS = new IdentityHashMap<>();
    private static final List<DownloadTask> RUNNING = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static synchronized void register(Object obj, NormalTaskListener<DownloadTask> listener) {
        LISTENERS.put(obj, listener);
    }

    public static synchronized void unRegister(Object obj) {
        LISTENERS.remove(obj);
    }

    private static synchronized List<NormalTaskListener<DownloadTask>> listeners() {
        return new ArrayList<>(LISTENERS.values());
    }

    public static void started(DownloadTask task) {
        RUNNING.add(task);
    }

    public static void ended(DownloadTask task) {
        RUNNING.remove(task);
    }

    public static List<DownloadTask> running() {
        return RUNNING;
    }

    public static void postRunning(DownloadTask task) {
        MAIN.post(() -> {
            for (NormalTaskListener<DownloadTask> listener : listeners()) {
                listener.onTaskRunning(task);
            }
        });
    }

    public static void postComplete(DownloadTask task) {
        MAIN.post(() -> {
            for (NormalTaskListener<DownloadTask> listener : listeners()) {
                listener.onTaskComplete(task);
            }
        });
    }
}
