/*
 * Logs out the given customer types on the server and, when asked, wipes their local login data.
 * execute sends the logout request, then clearLoginState removes each type's keys. Encrypted
 * values are applied inside the per-type helpers, while plain ones collect on one editor that is
 * applied at the end. Actions that delete stored favourite addresses, booking details and recent
 * addresses are then queued. If no login remains afterwards, the manager's cookies are cleared,
 * which needs the manager passed to execute to be a ClientRestManager.
 */
package com.telsaria.sherlock.mobile.client.actions.login;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LoginRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.CustomerDataRequest;

import java.util.List;

import org.brooth.jeta.inject.Inject;

public class LogoutAction extends SecurityRestAction<BaseResponse> {

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    @Inject
    protected ActionExecutor executor;
    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected StorageBean storageBean;

    private List<CustomerType> customerTypes;
    /**
     * When false, execute only calls the server and runs the cookie check.
     */
    private boolean clearLoginState;

    public LogoutAction(List<CustomerType> customerTypes, boolean clearLoginState) {
        this.customerTypes = customerTypes;
        this.clearLoginState = clearLoginState;
    }

    @Override
    public BaseResponse execute(RestManager manager) throws RestError {
        // A null or empty list throws IllegalStateException before the request is sent.
        Preconditions.checkState(ArrayUtils.isNotEmpty(customerTypes));
        CustomerDataRequest request = new CustomerDataRequest();
        request.customerTypes = customerTypes;
        // If the logout call throws, local state is not cleared, because the exception leaves
        // execute first.
        BaseResponse response = manager.getService(LoginRestService.class).logout(request);
        if (clearLoginState) {
            clearLoginState(customerTypes);
        }

        // Runs after any clearing, so it sees the updated login state.
        if (!ProfileUtils.checkAlreadyLogin()) {
            ((ClientRestManager) manager).clearCookies();
        }

        return response;
    }

    private void clearLoginState(List<CustomerType> customerTypes) {
        SharedPreferences.Editor editor = prefs.edit();
        // Each type also loses its default payment type, credit card and PayPal account keys,
        // whose names ProfileUtils builds for that type.
        for (CustomerType type : customerTypes) {
            switch (type) {
                case CORPORATE:
                    clearCorporateLoginState(editor);
                    break;
                case RETAIL:
                    clearRetailLoginState(editor);
                    break;
                case ANONYMOUS:
                    editor.remove("LOGGED_IN_ANONYMOUS");
                    break;
            }
            editor.remove(ProfileUtils.getPrefsDefaultPaymentType(type));
            editor.remove(ProfileUtils.getPrefsDefaultCreditCard(type));
            editor.remove(ProfileUtils.getPrefsDefaultPayPalAccount(type));
        }
        // When no login remains, the last-active marker that a per-type helper may have just set
        // is removed again.
        if (!ProfileUtils.checkAlreadyLogin()) {
            editor.remove("LOGGED_IN_LAST_ACTIVE");
        }

        // The delete actions are handed to the executor only after apply() on the plain editor.
        editor.apply();
        executor.execute(new DeleteFavouriteAddressListAction(customerTypes));
        executor.execute(new DeleteBookingDetailsListAction(customerTypes));
        executor.execute(new DeleteRecentAddressListAction(customerTypes));
    }

    /**
     * Encrypted corporate keys are removed and applied at once; plain keys go on the caller's
     * editor and are saved only when clearLoginState applies it.
     */
    public void clearCorporateLoginState(SharedPreferences.Editor editor) {
        encryptedPrefsProvider.getPrefs().edit()
                .remove("LOGGED_IN_CORPORATE")
                .remove("PRIORITY_ACCOUNT_ACCOUNT_PIN")
                .remove("PRIORITY_ACCOUNT_ACCOUNT_NUMBER")
                .remove("PRIORITY_ACCOUNT_MOBILE_PHONE")
                .remove("PRIORITY_ACCOUNT_NAME")
                .remove("PRIORITY_ACCOUNT_CALLER_NAME")
                .remove("PRIORITY_ACCOUNT_EMAIL")
                .remove("CORPORATE_PROFILE_ACTIVATED")
                .apply();
        editor.remove("PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE")
                .remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                .remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE");
        // If a retail login remains, it becomes the last active type; for example, logging out
        // only the corporate type switches the marker to RETAIL's id.
        if (ProfileUtils.checkRetailLogin()) {
            editor.putString("LOGGED_IN_LAST_ACTIVE", CustomerType.RETAIL.getId());
        }

        // Asks the StorageBean to retrieve "AVAILABLE_ADDRESSES"; the returned value is not used
        // here.
        storageBean.retrieve("AVAILABLE_ADDRESSES");
    }

    /**
     * Encrypted retail keys are removed and applied at once; plain keys go on the caller's editor
     * and are saved only when clearLoginState applies it.
     */
    public void clearRetailLoginState(SharedPreferences.Editor editor) {
        encryptedPrefsProvider.getPrefs().edit()
                .remove("LOGGED_IN_RETAIL")
                .remove("INDIVIDUAL_PROFILE_PASSWORD")
                .remove("INDIVIDUAL_PROFILE_EMAIL")
                .remove("INDIVIDUAL_PROFILE_NAME")
                .remove("RETAIL_PROFILE_ACTIVATED")
                .apply();
        editor.remove("INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE")
                .remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                .remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
        // Mirrors the corporate case: a remaining corporate login becomes the last active type.
        if (ProfileUtils.checkCorporateLogin()) {
            editor.putString("LOGGED_IN_LAST_ACTIVE", CustomerType.CORPORATE.getId());
        }
    }
}
