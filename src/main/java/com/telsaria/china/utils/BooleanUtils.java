package com.telsaria.china.utils;

/**
 * Null-safe checks of a Boolean that may be unset. isTrue and isFalse are both false for null,
 * isNotTrue and isNotFalse both true.
 */
public final class BooleanUtils {

    private BooleanUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    public static boolean isNotTrue(Boolean value) {
        return !isTrue(value);
    }

    public static boolean isNotFalse(Boolean value) {
        return !isFalse(value);
    }
}
