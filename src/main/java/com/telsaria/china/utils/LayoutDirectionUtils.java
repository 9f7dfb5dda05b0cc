package com.telsaria.china.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Layout direction of the current locale.
 */
public final class LayoutDirectionUtils {

    private LayoutDirectionUtils() {
    }

    /**
     * True for a right-to-left locale such as Arabic or Hebrew. Read on every call, so a locale
     * change while the app runs is seen.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
