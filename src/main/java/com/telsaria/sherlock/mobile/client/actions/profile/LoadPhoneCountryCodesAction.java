/*
 * Builds the list of country choices for phone entry on the device; the ClientRestManager
 * parameter is not used. Each ISO country known to the runtime becomes a display name, a region
 * code and a calling code from libphonenumber. Regions without a calling code are dropped, and the
 * rest are sorted by lower-cased display name.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.PhoneCountryCode;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.profile.LoadPhoneCountryCodesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.brooth.jeta.inject.Inject;

public class LoadPhoneCountryCodesAction extends ClientRestAction<LoadPhoneCountryCodesResponse> {

    @Inject
    protected Context context;
    /**
     * Shared libphonenumber singleton that maps a region code to its country calling code.
     */
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    @Override
    public LoadPhoneCountryCodesResponse execute(ClientRestManager clientRestManager) throws RestError {
        LoadPhoneCountryCodesResponse result = new LoadPhoneCountryCodesResponse();
        result.phoneCountryCodes = new ArrayList<>();
        for (String isoCountry : Locale.getISOCountries()) {
            // An empty language combined with the country code gives a locale whose display
            // country is shown in the device's default display language.
            Locale locale = new Locale("", isoCountry);
            PhoneCountryCode phoneCountryCode = new PhoneCountryCode();
            phoneCountryCode.countryName = locale.getDisplayCountry();
            phoneCountryCode.countryCode = locale.getCountry();
            // getCountryCodeForRegion returns 0 for a region it does not know, and the check below
            // uses that 0 to skip the entry.
            phoneCountryCode.phoneCode = phoneNumberUtil.getCountryCodeForRegion(phoneCountryCode.countryCode);
            // Skip regions without a phone code
            if (phoneCountryCode.phoneCode != 0) {
                result.phoneCountryCodes.add(phoneCountryCode);
            }
        }

        // The list is never null here, so this check only avoids sorting an empty list.
        if (ArrayUtils.isNotEmpty(result.phoneCountryCodes)) {
            Collections.sort(result.phoneCountryCodes, new Comparator<PhoneCountryCode>() {
                @Override
                public int compare(PhoneCountryCode lhs, PhoneCountryCode rhs) {
                    // Both names are lower-cased with the default locale and then compared by code
                    // point, not by locale-aware collation.
                    return lhs.countryName.toLowerCase().compareTo(rhs.countryName.toLowerCase());
                }
            });
        }

        return result;
    }
}
