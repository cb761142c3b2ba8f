package com.mitetix.mylibrary.rxbus;

/**
 * The one bus of the process.
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
