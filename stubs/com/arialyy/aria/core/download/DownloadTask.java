// Replacement for Aria's DownloadTask: one download over HttpURLConnection into a file, with its progress.
// Progress is reported on the main thread at the first bytes, then every 500 ms; completion once at the end.
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.scheduler.TaskSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class DownloadTask {
    private static final long REPORT_INTERVAL = 500;

    private final String key;
    private final String downloadPath;
    private volatile long fileSize = -1;
    private volatile long currentProgress;
    private volatile long speed;
    private volatile boolean stopped;

    DownloadTask(String url, String downloadPath) {
        this.key = url;
        this.downloadPath = downloadPath;
    }

    /** The URL. */
    public String getKey() {
        return key;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /** 0 to 100; 0 while the size is unknown. */
    public int getPercent() {
        long size = fileSize;
        return size > 0 ? (int) (currentProgress * 100 / size) : 0;
    }

    /** Bytes per second. */
    public long getSpeed() {
        return speed;
    }

    /** The speed with a unit, e.g. "1.25mb/s". */
    public String getConvertSpeed() {
        double value = speed;
        String[] units = {"b/s", "kb/s", "mb/s", "gb/s"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    void stop() {
        stopped = true;
    }

    void start() {
        TaskSchedulers.started(this);
        new Thread(this::run, "aria-download").start();
    }

    private void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(key).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            fileSize = conn.getContentLength();
            File file = new File(downloadPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long lastReport = 0;
            long lastBytes = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while (!stopped && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (lastReport == 0 || now - lastReport >= REPORT_INTERVAL) {
                        if (lastReport != 0) {
                            speed = (currentProgress - lastBytes) * 1000 / (now - lastReport);
                        }
                        lastReport = now;
                        lastBytes = currentProgress;
                        TaskSchedulers.postRunning(this);
                    }
                }
            }
            // A download stopped through stopAllTask reports nothing here, neither completion nor
            // a stop; Aria itself sends stopped tasks to the listeners' task-stop event.
            if (!stopped) {
                fileSize = currentProgress;
                TaskSchedulers.postComplete(this);
            }
        } catch (IOException e) {
            // Failures are only logged here; Aria itself also reports a failed task to the
            // registered listeners through its task-fail event.
            Log.e("Aria", "download failed: " + key, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            TaskSchedulers.ended(this);
        }
    }
}
