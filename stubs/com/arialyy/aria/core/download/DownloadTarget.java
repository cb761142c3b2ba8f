// Replacement for Aria's DownloadTarget: the URL and file of a download to start.
package com.arialyy.aria.core.download;

public class DownloadTarget {
    private final String url;
    private String filePath;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** Downloads the URL into the file on a worker thread. */
    public void start() {
        new DownloadTask(url, filePath).start();
    }
}
