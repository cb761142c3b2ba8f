// Replacement for Aria's DownloadReceiver: registers an object's generated listener proxy and starts or
// stops downloads.
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.scheduler.TaskSchedulers;

public class DownloadReceiver {
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Finds the class "<obj's class>$$DownloadListenerProxy", hands it obj and lets it receive the events. */
    @SuppressWarnings("unchecked")
    public void register() {
        String name = obj.getClass().getName() + "$$DownloadListenerProxy";
        try {
            Class<?> proxyClass = Class.forName(name, true, obj.getClass().getClassLoader());
            NormalTaskListener<DownloadTask> proxy = (NormalTaskListener<DownloadTask>) proxyClass.newInstance();
            proxy.setListener(obj);
            TaskSchedulers.register(obj, proxy);
        } catch (ReflectiveOperationException e) {
            Log.w("Aria", "no listener proxy " + name, e);
        }
    }

    public void unRegister() {
        TaskSchedulers.unRegister(obj);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** Stops every running download; a stopped download reports nothing more. */
    public void stopAllTask() {
        for (DownloadTask task : TaskSchedulers.running()) {
            task.stop();
        }
    }
}
