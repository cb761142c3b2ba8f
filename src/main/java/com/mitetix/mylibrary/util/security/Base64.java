package com.mitetix.mylibrary.util.security;

/**
 * Base64 text of bytes (no line breaks); "" decodes to no bytes.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}
