package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Steps the profile tests share: the retail login, recovery and registration, the corporate caller, the main screen opened logged in. */
final class ProfileSteps {

    static final String KEY_PROPERTY = "firebase.remoteconfig.sherbook_public_key";
    static final String TOKEN_PROPERTY = "firebase.remoteconfig.sherbook_authentication_token";

    private ProfileSteps() {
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

    /** The stored profile and a location fix, then the launcher opens the main screen. */
    static Activity startAsLoggedIn() {
        locatedAt(52.4068, -1.5197);
        return openFromLauncher();
    }

    /** The corporate login's caller step: the callers screen it opens, the caller in {@code row} picked. */
    static void pickCaller(Activity login, int row) {
        waitUntil(() -> login.findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText) != null);
        Intent callersIntent = waitForStart(login);
        Activity callers = start(callersIntent);
        RecyclerView list = callers.findViewById(R.id.baseRecyclerFragment_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(callers, login, callersIntent);
    }

    /** Buttons drop a second tap within 500 ms. */
    static void betweenTaps() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
