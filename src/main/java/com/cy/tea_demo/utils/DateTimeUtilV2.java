package com.cy.tea_demo.utils;

/**
 * Time spans as text.
 */
public class DateTimeUtilV2 {

    /**
     * A remaining time in milliseconds as days, hours, minutes and seconds, e.g. 90061000 gives
     * "剩余1天1小时1分1秒".
     */
    public static String getLastTime(long millis) {
        long seconds = millis / 1000;
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return "剩余" + day + "天" + hour + "小时" + minute + "分" + second + "秒";
    }
}
