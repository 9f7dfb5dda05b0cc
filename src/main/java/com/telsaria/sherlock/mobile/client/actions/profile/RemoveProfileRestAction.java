/*
 * Deletes the retail profile on the server and, only when the server answers OK, wipes the retail
 * login state on the device. clearRetailLoginState removes credentials and profile fields from
 * encrypted preferences and removes retail settings and default payment choices from the plain
 * preferences. It then runs delete actions for favourite addresses, booking details and recent
 * addresses through the injected executor. After that, cookies are cleared, but only when
 * ProfileUtils reports no remaining login.
 */
package com.telsaria.sherlock.mobile.client.actions.profile;

import android.content.SharedPreferences;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestAction;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.history.DeleteBookingDetailsListAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.ProfileRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;

import java.util.Collections;
import java.util.List;

import org.brooth.jeta.inject.Inject;

public class RemoveProfileRestAction extends RestAction<BaseResponse> {

    @Inject
    protected ActionExecutor executor;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    @Override
    public BaseResponse execute(RestManager restManager) throws RestError {
        // Always targets the retail profile; no customer type is taken from the caller.
        CustomerType customerType = CustomerType.RETAIL;

        ProfileRestService profileRestService = restManager.getService(ProfileRestService.class);
        BaseResponse response = profileRestService.removeProfile(C.MOCK_OBJECT);
        // Any non-OK status returns the response and keeps all local data.
        if (response.status == ResponseStatus.OK) {
            SharedPreferences.Editor editor = prefs.edit();
            clearRetailLoginState(editor, customerType);

            // The cast requires the manager passed in to be a ClientRestManager; cookies stay
            // while ProfileUtils still reports a login.
            if (!ProfileUtils.checkAlreadyLogin()) {
                ((ClientRestManager) restManager).clearCookies();
            }
        }
        return response;
    }


    /**
     * Takes the caller's editor for the plain preferences and applies it itself; the encrypted
     * store is changed separately through its own editor.
     */
    public void clearRetailLoginState(SharedPreferences.Editor editor, CustomerType customerType) {
        // Removes the stored credentials, including the password that ChangeProfilePasswordAction
        // writes under INDIVIDUAL_PROFILE_PASSWORD.
        encryptedPrefsProvider.getPrefs().edit()
                .remove("LOGGED_IN_RETAIL")
                .remove("INDIVIDUAL_PROFILE_MOBILE_PHONE")
                .remove("INDIVIDUAL_PROFILE_PASSWORD")
                .remove("INDIVIDUAL_PROFILE_EMAIL")
                .remove("INDIVIDUAL_PROFILE_NAME")
                .remove("RETAIL_PROFILE_ACTIVATED")
                .apply();

        // Clears the retail-only setting and the last-update markers for favourites and booking
        // details from the plain preferences.
        editor
                .remove("INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE")
                .remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE")
                .remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
        // The default payment type, card and PayPal account keys are built per customer type, so
        // only the retail keys are removed.
        editor.remove(ProfileUtils.getPrefsDefaultPaymentType(customerType));
        editor.remove(ProfileUtils.getPrefsDefaultCreditCard(customerType));
        editor.remove(ProfileUtils.getPrefsDefaultPayPalAccount(customerType));

        // LOGGED_IN_LAST_ACTIVE is kept while ProfileUtils still reports a login.
        if (!ProfileUtils.checkAlreadyLogin()) {
            editor.remove("LOGGED_IN_LAST_ACTIVE");
        }
        // The preference removals are applied before the local delete actions run, and each of
        // those actions receives only the retail type.
        editor.apply();


        // Delete all profile data
        List<CustomerType> customerTypes = Collections.singletonList(customerType);

        // Favorite addresses
        executor.execute(new DeleteFavouriteAddressListAction(customerTypes));

        // Booking details
        executor.execute(new DeleteBookingDetailsListAction(customerTypes));

        // Recent addresses
        executor.execute(new DeleteRecentAddressListAction(customerTypes));
    }
}
