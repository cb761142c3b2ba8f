package com.mitetix.mylibrary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: pictures taken or compressed, and downloads (APK updates).
 */
public class StorageUtil {
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/tea_demo/";
    public static final String IMAGE_DIR = ROOT + "image/";
    public static final String DOWNLOAD_DIR = ROOT + "download/";

    public static void createDir(Context context) {
        new File(IMAGE_DIR).mkdirs();
        new File(DOWNLOAD_DIR).mkdirs();
    }
}
