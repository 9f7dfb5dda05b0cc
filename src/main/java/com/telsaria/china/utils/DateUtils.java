package com.telsaria.china.utils;

import java.util.TimeZone;

/**
 * Date and time helpers.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Offset of the device's time zone from UTC at this moment, in minutes, daylight saving time
     * included: 60 in Paris in winter, -300 in New York in winter.
     */
    public static int getOffsetFromUtc() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
