package com.mitetix.mylibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Server date texts ("yyyy-MM-dd HH:mm:ss") as epoch milliseconds.
 */
public class DatetimeUtil {

    public static long dateStrToTimeStamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }
}
