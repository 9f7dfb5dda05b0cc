package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.robolectric.RuntimeEnvironment;

/** Steps the retail login, recovery and registration tests share. */
final class RetailLoginSteps {

    static final String KEY_PROPERTY = "firebase.remoteconfig.sherbook_public_key";
    static final String TOKEN_PROPERTY = "firebase.remoteconfig.sherbook_authentication_token";

    private RetailLoginSteps() {
    }

    /**
     * Publishes the Sherbook keys as Remote Config would, and grants location and notifications, so
     * the welcome screen goes straight on to the main screen after login.
     */
    static void publishSherbookKeys(String publicKey, String authenticationToken) {
        System.setProperty(KEY_PROPERTY, publicKey);
        System.setProperty(TOKEN_PROPERTY, authenticationToken);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    static void clearSherbookKeys() {
        System.clearProperty(KEY_PROPERTY);
        System.clearProperty(TOKEN_PROPERTY);
    }

    /** Types a local number and accepts the SMS agreement that a UK number asks for. */
    static void enterPhone(Activity login, String number) {
        PhoneNumberEditText phone = login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText);
        phone.getPhoneEditText().setText(number);
        login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneAgreementLayout).performClick();
    }
}
