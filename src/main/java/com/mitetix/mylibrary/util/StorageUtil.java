package com.mitetix.mylibrary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: pictures taken or compressed, and downloads (APK updates).
 */
public class StorageUtil {
    public static String IMAGE_DIR = root() + "image/";
    public static String DOWNLOAD_DIR = root() + "download/";

    private static String root() {
        return Environment.getExternalStorageDirectory().getPath() + "/tea_demo/";
    }

    /** Points the folders at the current external storage and creates them. */
    public static void createDir(Context context) {
        IMAGE_DIR = root() + "image/";
        DOWNLOAD_DIR = root() + "download/";
        new File(IMAGE_DIR).mkdirs();
        new File(DOWNLOAD_DIR).mkdirs();
    }
}
