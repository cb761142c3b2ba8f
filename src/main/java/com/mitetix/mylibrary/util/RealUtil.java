package com.mitetix.mylibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts to a number of decimals, rounded half up or cut off.
 */
public class RealUtil {

    public static double toScaleDouble(double value, int scale, boolean round) {
        return scaled(value, scale, round).doubleValue();
    }

    /** With all scale decimals ("12.50"), followed by suffix. */
    public static String toScaleDoubleStr(double value, int scale, boolean round, String suffix) {
        return scaled(value, scale, round).toPlainString() + suffix;
    }

    private static BigDecimal scaled(double value, int scale, boolean round) {
        return new BigDecimal(Double.toString(value)).setScale(scale, round ? RoundingMode.HALF_UP : RoundingMode.DOWN);
    }
}
