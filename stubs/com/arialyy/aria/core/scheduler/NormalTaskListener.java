// Replacement for Aria's NormalTaskListener: the base of the generated X$$DownloadListenerProxy classes.
package com.arialyy.aria.core.scheduler;

public abstract class NormalTaskListener<TASK> {
    public void onTaskRunning(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    /** listener: the registered object the proxy calls. */
    public abstract void setListener(Object listener);
}
