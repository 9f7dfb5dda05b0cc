/*
 * Wraps libphonenumber to format, validate and split phone numbers typed as digits. Most methods
 * strip every non-digit and prepend "+", so the input is read as an international number that
 * carries its country code. DEFAULT_REGION "ZZ" is the library's unknown region. format uses
 * getFormattedValue and validatePhoneNumber together. validatePhoneNumber falls back to a looser
 * possible-number check for the regions listed in the possible_region_codes resource.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;

import java.util.Arrays;
import java.util.List;

public class PhoneNumberUtils {

    public static final String DEFAULT_REGION = "ZZ";

    public static String format(String phoneNumber, String region, int phoneCode) {
        // Validation strips the formatting and prefixes "+", so the formatted text is checked as
        // an international number in region ZZ.
        String fullNumber = getFormattedValue(phoneNumber, region);
        boolean valid = validatePhoneNumber(getFullNumber(getFullNumberWithoutFormatter(fullNumber)));
        if (!valid) {
            //replace phone code
            String tempNumber = getFormattedValue(String.valueOf(phoneCode) + phoneNumber, region)
                    .replaceFirst(String.valueOf(phoneCode), "");
            fullNumber = tempNumber;
        }
        return fullNumber;
    }

    public static String getFormattedValue(String phoneNumber) {
        return getFormattedValue(phoneNumber, DEFAULT_REGION);
    }

    /**
     * Blank input, including null, is returned unchanged, and input with no digits at all returns
     * "".
     */
    public static String getFormattedValue(String phoneNumber, String region) {
        String value = phoneNumber;
        if (StringUtils.isNotBlank(value)) {
            String str = value.replaceAll("\\D+", "");
            if (str.isEmpty()) {
                return "";
            }
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            AsYouTypeFormatter formatter = phoneUtil.getAsYouTypeFormatter(region);
            formatter.clear();

            // The leading "+" makes the formatter treat the first digits as a country code.
            formatter.inputDigit('+');
            for (int i = 0; i < str.length() - 1; i++) {
                formatter.inputDigit(str.charAt(i));
            }

            // Only the result of the last inputDigit holds the full formatted text; substring(1)
            // drops the "+", and trim removes any spaces left around it.
            value = formatter.inputDigit(str.charAt(str.length() - 1)).substring(1).trim();
        }

        return value;
    }


    public static boolean validatePhoneNumber(String phoneNumber) {
        return validatePhoneNumber(phoneNumber, DEFAULT_REGION);
    }

    public static boolean validatePhoneNumber(String phoneNumber, String region) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber number;
        try {
            // A number that cannot be parsed is invalid regardless of region.
            number = phoneUtil.parse(phoneNumber, region);
        } catch (NumberParseException e) {
            return false;
        }
        if (StringUtils.isBlank(phoneNumber) || !phoneUtil.isValidNumber(number)) {
            // The resource is read from the application on each call that fails the strict check.
            // Only the listed regions get the looser isPossibleNumber check; any other region
            // returns false.
            List<String> possibleRegionCodes = Arrays.asList(MetaHelper.app()
                    .getResources()
                    .getStringArray(R.array.possible_region_codes));
            if (possibleRegionCodes.contains(region)) {
                return phoneUtil.isPossibleNumber(number);
            } else {
                return false;
            }
        }
        return true;
    }

    public static int getPhoneCodeFromPhoneNumber(String phoneNumber) {
        return getPhoneCodeFromPhoneNumber(phoneNumber, DEFAULT_REGION);
    }

    /**
     * Returns 0 for empty or unparseable input. For example, "1 (555) 123" is cleaned to
     * "+1555123", and the country code is taken from its leading digits.
     */
    public static int getPhoneCodeFromPhoneNumber(String phoneNumber, String region) {
        int code = 0;
        if (StringUtils.isNotEmpty(phoneNumber)) {
            phoneNumber = '+' + phoneNumber.replaceAll("\\D+", "");
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = null;
            try {
                number = phoneUtil.parse(phoneNumber, region);
                code = number.getCountryCode();
            } catch (NumberParseException ignored) {
            }
        }
        return code;
    }

    /**
     * Only prefixes "+" and does no cleaning, so callers pass digits only; null or empty gives "".
     */
    public static String getFullNumber(String phoneNumber) {
        String fullNumber = "";
        if (StringUtils.isEmpty(phoneNumber)) {
            fullNumber = "";
        } else {
            fullNumber = "+" + phoneNumber;
        }
        return fullNumber;
    }

    /**
     * Removes every non-digit, so "+1 (555)" becomes "1555"; null or empty gives "".
     */
    public static String getFullNumberWithoutFormatter(String phoneNumber) {
        String fullNumber = "";
        if (StringUtils.isEmpty(phoneNumber)) {
            fullNumber = "";
        } else {
            fullNumber = phoneNumber.replaceAll("\\D", "");
        }
        return fullNumber;
    }

    public static String getCountryCodeByPhoneNumber(String phoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        int phoneCode = getPhoneCodeFromPhoneNumber(phoneNumber);
        // A phone code of 0 from an unparseable number maps to the library's unknown region "ZZ".
        return phoneUtil.getRegionCodeForCountryCode(phoneCode);
    }

    public static int getPhoneCodeByCountryCode(String countryCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // The library returns 0 for a region code it does not know.
        return phoneUtil.getCountryCodeForRegion(countryCode);
    }

    public static Phonenumber.PhoneNumber getNationalPhoneNumber(String phoneNumber) {
        return getNationalPhoneNumber(phoneNumber, DEFAULT_REGION);
    }

    /**
     * Returns the parsed number, with its country code and national number, or null for empty
     * input or a parse failure.
     */
    public static Phonenumber.PhoneNumber getNationalPhoneNumber(String phoneNumber, String region) {
        Phonenumber.PhoneNumber number = null;
        if (StringUtils.isNotEmpty(phoneNumber)) {
            phoneNumber = '+' + phoneNumber.replaceAll("\\D+", "");
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                number = phoneUtil.parse(phoneNumber, region);
            } catch (NumberParseException ignored) {
            }
        }
        return number;
    }
}
