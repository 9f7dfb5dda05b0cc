/*
 * Abstract base holding shared helpers for re-login actions: removing stored corporate or retail
 * login data from preferences, and classifying server errors. hasProblems, invalidCustomerType and
 * errorMessage start as false and null, and nothing in this class sets them. The injected
 * preference fields must be set before either logout helper runs.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.ReloginResponse;

import org.brooth.jeta.inject.Inject;

public abstract class ReloginAction extends SecurityRestAction<ReloginResponse> {

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    @Inject
    protected SharedPreferences prefs;

    protected boolean hasProblems = false;
    protected CustomerType invalidCustomerType = null;
    protected String errorMessage = null;

    /**
     * Always false here; a subclass can override it.
     */
    public boolean isResponseContainsOnHoldStatuses(BaseResponse response) {
        return false;
    }

    /**
     * Removes fewer keys than LogoutAction does for the same type: the last-active marker, the
     * payment defaults and the destination-unknown key are kept.
     */
    public void logoutCorporateCustomer() {
        prefs.edit()
                .remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                .remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE")
                .apply();
        encryptedPrefsProvider.getPrefs().edit()
                .remove("LOGGED_IN_CORPORATE")
                .remove("PRIORITY_ACCOUNT_NAME")
                .remove("PRIORITY_ACCOUNT_ACCOUNT_NUMBER")
                .remove("PRIORITY_ACCOUNT_CALLER_NAME")
                .remove("PRIORITY_ACCOUNT_ACCOUNT_PIN")
                .remove("PRIORITY_ACCOUNT_EMAIL")
                .remove("PRIORITY_ACCOUNT_MOBILE_PHONE")
                .remove("CORPORATE_PROFILE_ACTIVATED")
                .apply();
    }

    public void logoutRetailCustomer() {
        encryptedPrefsProvider.getPrefs().edit()
                .remove("LOGGED_IN_RETAIL")
                .remove("INDIVIDUAL_PROFILE_PASSWORD")
                .remove("INDIVIDUAL_PROFILE_EMAIL")
                .remove("INDIVIDUAL_PROFILE_NAME")
                .remove("RETAIL_PROFILE_ACTIVATED")
                .apply();
    }

    /**
     * True when the cause's message contains "401" or "403" anywhere in it; a null argument gives
     * false.
     */
    public boolean isClientSideServerError(final RestServerError e) {
        return e != null && (e.getCause().getMessage().contains("401") || e.getCause().getMessage().contains("403"));
    }

    /**
     * This base version sends nothing and returns null.
     */
    @Override
    public ReloginResponse execute(RestManager manager) throws RestError {
        return null;
    }

}
