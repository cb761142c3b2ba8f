// Replacement for Aria 3.x (com.arialyy.aria.core.Aria): the entry point of the download API.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    /** obj: the object whose generated listener proxy receives the download events. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
