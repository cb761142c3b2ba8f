/*
 * Forwards Aria download callbacks to a CheckVersionDialog. setListener stores the dialog, and
 * running and completed events then call its running and taskComplete methods, so setListener must
 * come first.
 */
package com.cy.tea_demo.weidgt;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.scheduler.NormalTaskListener;

public final class CheckVersionDialog$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {
  private CheckVersionDialog obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void setListener(Object listener) {
    obj = (CheckVersionDialog)listener;
  }
}
