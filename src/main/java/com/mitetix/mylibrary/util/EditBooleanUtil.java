package com.mitetix.mylibrary.util;

/**
 * Checks of typed values.
 */
public class EditBooleanUtil {

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
