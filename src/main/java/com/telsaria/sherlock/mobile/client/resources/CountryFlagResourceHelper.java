package com.telsaria.sherlock.mobile.client.resources;

import android.app.Application;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Finds the flag drawable of a country. The flags are named after the lower-case ISO 3166 code
 * (as in this package's R), so the lookup is by name in the app's own resources.
 */
public class CountryFlagResourceHelper {

    /**
     * Falls back to unknown_flag when the country has no flag of its own. A null code throws, and
     * the caller turns that into its "no flag" value.
     */
    public static int getCountryFlagResId(Application application, String countryCode) {
        String name = countryCode.toLowerCase(Locale.ROOT);
        // "do" is a Java keyword, so the Dominican Republic's flag has a name of its own.
        if ("do".equals(name)) {
            name = "dominican";
        }
        Resources resources = application.getResources();
        String packageName = application.getPackageName();
        int resId = resources.getIdentifier(name, "drawable", packageName);
        if (resId == 0) {
            resId = resources.getIdentifier("unknown_flag", "drawable", packageName);
        }
        return resId;
    }
}
