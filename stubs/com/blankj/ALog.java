// Replacement for ALog (com.blankj): log calls handed to android.util.Log under the configured switches,
// global tag and level filter. No log file is written.
package com.blankj;

import android.content.Context;
import android.util.Log;

public final class ALog {
    public static final int V = Log.VERBOSE;
    public static final int D = Log.DEBUG;
    public static final int I = Log.INFO;
    public static final int E = Log.ERROR;

    private static final Config CONFIG = new Config();

    private ALog() {
    }

    public static Config init(Context context) {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(D, contents);
    }

    public static void i(Object... contents) {
        log(I, contents);
    }

    public static void e(Object... contents) {
        log(E, contents);
    }

    private static void log(int level, Object... contents) {
        if (!CONFIG.mLogSwitch || !CONFIG.mConsoleSwitch || level < CONFIG.mConsoleFilter) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            if (message.length() > 0) {
                message.append(' ');
            }
            // Several contents are joined with single spaces on one line; ALog itself prints each
            // content on its own numbered args line.
            message.append(content);
        }
        // With no global tag this stub falls back to "ALog"; ALog itself takes the calling class's
        // file name as the tag.
        String tag = CONFIG.mGlobalTag.isEmpty() ? "ALog" : CONFIG.mGlobalTag;
        // Long messages go to logcat whole, which may cut them; ALog itself splits them into
        // several entries.
        Log.println(level, tag, message.toString());
    }

    public static final class Config {
        private boolean mLogSwitch = true;
        private boolean mConsoleSwitch = true;
        private String mGlobalTag = "";
        private int mConsoleFilter = V;

        private Config() {
        }

        /** The master switch: off, nothing is logged. */
        public Config setLogSwitch(boolean logSwitch) {
            mLogSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            mConsoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String tag) {
            mGlobalTag = tag == null ? "" : tag;
            return this;
        }

        /** Messages below this level are not logged. */
        public Config setConsoleFilter(int consoleFilter) {
            mConsoleFilter = consoleFilter;
            return this;
        }

        // No log head, file, border or stack options here: these setters change nothing.
        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            return this;
        }

        public Config setDir(String dir) {
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            return this;
        }

        @Override
        public String toString() {
            return "ALog " + (mLogSwitch && mConsoleSwitch ? "on" : "off") + ", tag \"" + mGlobalTag
                    + "\", from level " + mConsoleFilter;
        }
    }
}
