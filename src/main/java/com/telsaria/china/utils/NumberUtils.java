/*
 * Static helpers for numbers. They cover null-or-zero checks, parsing to a double with 0 as the
 * fallback, swapping Eastern Arabic and Latin digits through two lookup strings that share
 * positions, stripping leading zeros, and rounding or comparing to a number of decimal places. The
 * methods keep no state, and only equal depends on another method, round.
 */
package com.telsaria.china.utils;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p/>
 * Utility methods for handling with numbers
 */
public final class NumberUtils {

    public static boolean isNullOrZero(Integer integer) {
        return integer == null || integer == 0;
    }

    public static boolean isNullOrZero(Double d) {
        // The boxed value is unboxed before comparing, so both 0.0 and -0.0 count as zero.
        return d == null || d == 0;
    }

    public static boolean isNotNullOrZero(Double d) {
        return !isNullOrZero(d);
    }

    public static double parseDoubleOrZero(String s) {
        try {
            // Unparseable text gives 0, but a null argument makes Double.parseDouble throw
            // NullPointerException, which is not caught here.
            return Double.parseDouble(s);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double parseDoubleIgnoreLocaleOrZero(String s) {
        try {
            // Commas become dots, so "3,5" parses as 3.5. NumberFormat.parse reads the longest
            // leading number and throws ParseException only when there is none, which gives 0. A
            // null s throws from replaceAll.
            return NumberFormat.getInstance(Locale.ENGLISH).parse(s.replaceAll(",", ".")).doubleValue();
        } catch (ParseException ex) {
            return 0;
        }
    }

    /**
     * Each character's index matches the one at the same index in LATIN_CHARS. Both strings hold
     * 11 characters, and the last pair maps the Arabic decimal separator to '.'.
     */
    private static final String ARABIC_CHARS = "٠١٢٣٤٥٦٧٨٩٫"; //U+0660 – U+0669 Decimal Number numerals

    private static final String LATIN_CHARS = "0123456789.";

    public static String convertArabicNumbers(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Characters missing from the table are copied unchanged, so mixed text keeps its
            // letters and spaces.
            int j = ARABIC_CHARS.indexOf(s.charAt(i));
            if (j == -1) {
                sb.append(s.charAt(i));
            } else {
                sb.append(LATIN_CHARS.charAt(j));
            }
        }
        return sb.toString();
    }

    public static String convertToArabicNumbers(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            int j = LATIN_CHARS.indexOf(s.charAt(i));
            if (j == -1) {
                sb.append(s.charAt(i));
            } else {
                sb.append(ARABIC_CHARS.charAt(j));
            }
        }
        return sb.toString();
    }

    @Nullable
    public static String removeLeadingZero(String s) {
        // The method gives "7" for "007" and "" for "000", and null when there is no leading zero,
        // as with "12". Because '.' does not match line terminators, input that contains a newline
        // also fails matches() and gives null.
        Pattern pattern = Pattern.compile("(0*)(.*)");
        Matcher matcher = pattern.matcher(s);
        if (!matcher.matches() || matcher.group(1).isEmpty()) {
            return null;
        }
        return matcher.group(2);
    }

    public static boolean equal(double a, double b, int places) {
        return round(a, places) == round(b, places);
    }

    public static double round(double value, final int places) {
        // If places is 0 or negative, the method throws IllegalStateException instead of
        // returning.
        Preconditions.checkState(places > 0, "places <= 0");
        double f = 10;
        if (places > 1) {
            double x = 10;
            f = Math.pow(x, places);
        }
        // The factor is 10^places. For example, round(2.346, 2) gives 234.6, which rounds to 235
        // and then becomes 2.35.
        return Math.round(value * f) / f;
    }
}
