package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.launch;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.AccountInfoActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ServerState;

/**
 * The welcome screen's choice, the permission screens after login, the login the
 * main screen runs at each start, the silent relogin when the server drops the session, the
 * update screen for an outdated app, and the acceptance of updated terms.
 */
@RunWith(AppTestRunner.class)
public class StartJobTest {

    /** Southampton, where the stand-in's addresses are. */
    private static final double LATITUDE = 50.9097;
    private static final double LONGITUDE = -1.4044;

    @Rule
    public BookingServerRule server = new BookingServerRule();

    /** Screens whose pauses and resumes a test drives itself (a system dialog over them). */
    private final List<ActivityController<? extends Activity>> driven = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = driven.size() - 1; i >= 0; i--) {
            if (!driven.get(i).get().isDestroyed()) {
                driven.get(i).pause().stop().destroy();
            }
        }
    }

    @Test
    public void welcomeOffersPersonalAndCorporateOverTheCityOrTheMapChosenInSettings() {
        WelcomeActivity welcome = (WelcomeActivity) openFromLauncher();
        assertTrue(background(welcome) instanceof WelcomeCityFragment);
        assertTrue(welcome.findViewById(R.id.welcomeCityFragment_cityImageView).isShown());

        Intent individual = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_individualButton));
        assertEquals(LoginIndividualActivity.class.getName(), individual.getComponent().getClassName());
        assertEquals(CustomerType.RETAIL, individual.getSerializableExtra("CUSTOMER_TYPE"));
        // The user comes back without logging in: the welcome screen offers both again.
        Activity login = start(individual);
        login.onBackPressed();
        waitUntil(login::isFinishing);
        returnResult(login, welcome, individual);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent corporate = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_corporateButton));
        assertEquals(LoginCorporateActivity.class.getName(), corporate.getComponent().getClassName());
        assertEquals(CustomerType.CORPORATE, corporate.getSerializableExtra("CUSTOMER_TYPE"));
        // Not yet logged in either way.
        assertFalse(ProfileUtils.checkAlreadyLogin());

        // A long press on the logo opens the developer settings, where the map is chosen.
        welcome.findViewById(R.id.welcomeActivity_logoImageView).performLongClick();
        Intent settingsIntent = waitForStart(welcome);
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        choose((SettingsActivity) start(settingsIntent), R.string.pref_welcome_screen_mode_key, "Map");

        // The next start shows it.
        closeAll();
        Activity next = openFromLauncher();
        assertEquals(WelcomeActivity.class, next.getClass());
        assertTrue(background((WelcomeActivity) next) instanceof WelcomeMapFragment);
        View map = next.findViewById(R.id.welcomeMapImageView);
        // The map zooms in from transparent.
        waitUntil(() -> map.getAlpha() == 1f);
        assertTrue(map.isShown());
        assertTrue(next.findViewById(R.id.welcomeActivity_individualButton).isShown());
        assertTrue(next.findViewById(R.id.welcomeActivity_corporateButton).isShown());
    }

    @Test
    public void afterLoginTheAppAsksForLocationThenNotificationsAndOpensTheMainScreen() {
        ServerState.Customer customer = new ServerState.Customer("RETAIL");
        customer.name = "Pat Permission";
        customer.phone = "+447700900654";
        customer.password = "4826";
        customer.policyAccepted = true;
        server.server().getState().retailByPhone.put("447700900654", customer);

        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_individualButton));
        Activity login = start(loginIntent);
        PhoneNumberEditText phone = login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText);
        phone.getPhoneEditText().setText("07700 900654");
        login.findViewById(R.id.loginIndividualInputPhoneFragment_phoneAgreementLayout).performClick();
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        TextView subHeader = login.findViewById(R.id.loginIndividualActivity_subHeaderTextView);
        waitUntil(() -> subHeader.getText().toString().equals(login.getString(R.string.loginIndividualActivity_enterPassword_subHeader)));
        ((EditText) login.findViewById(R.id.loginIndividualInputPasswordFragment_passwordEditText)).setText("4826");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(login::isFinishing);
        returnResult(login, welcome, loginIntent);

        // First the location screen, which hands the request to the system.
        Intent locationIntent = waitForStart(welcome);
        assertEquals(GetLocationPermissionsActivity.class.getName(), locationIntent.getComponent().getClassName());
        ActivityController<GetLocationPermissionsActivity> location = drive(GetLocationPermissionsActivity.class, locationIntent);
        assertEquals(location.get().getString(R.string.loginActivity_individualAccountSubHeader),
                ((TextView) location.get().findViewById(R.id.getLocationPermissionsActivity_accountTypeTextView)).getText().toString());
        location.get().findViewById(R.id.getLocationPermissionsActivity_requestButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(location.get()).getLastRequestedPermission();
        assertEquals(57, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)));
        answer(location, asked, true);
        assertEquals(117, shadowOf(location.get()).getResultCode());
        returnResult(location.get(), welcome, locationIntent);

        // Then the notification screen; this time the user says no, and the app goes on anyway.
        Intent notificationIntent = waitForStart(welcome);
        assertEquals(GetNotificationPermissionsActivity.class.getName(), notificationIntent.getComponent().getClassName());
        ActivityController<GetNotificationPermissionsActivity> notification = drive(GetNotificationPermissionsActivity.class, notificationIntent);
        notification.get().findViewById(R.id.getNotificationPermissionsActivity_requestButton).performClick();
        asked = shadowOf(notification.get()).getLastRequestedPermission();
        assertEquals(86, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked.requestedPermissions));
        answer(notification, asked, false);
        assertEquals(117, shadowOf(notification.get()).getResultCode());
        returnResult(notification.get(), welcome, notificationIntent);

        Intent mainIntent = waitForStart(welcome);
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        assertEquals(CustomerType.RETAIL, mainIntent.getSerializableExtra("CUSTOMER_TYPE"));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
    }

    /** Opens a screen whose pause and resume the test drives (a system dialog comes over it). */
    private <T extends Activity> ActivityController<T> drive(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        driven.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The system's permission dialog: it pauses the screen, the user answers, the screen resumes. */
    private static void answer(ActivityController<? extends Activity> screen, ShadowActivity.PermissionsRequest asked, boolean allow) {
        screen.pause();
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        screen.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void storedProfileLogsInAtStartWithTheServersCurrentDataAndAChangedPasswordAsksToLogInAgain() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Dana Rider", "447700900321", "5813");
        // Between two starts the server's data changed: the profile's name and a system setting.
        customer.name = "Dana Traveller";
        customer.language = null;
        state.systemSettings.addProperty("maxPrebookingDays", 45);
        int tokens = tokensOf(state, customer);
        locatedAt(LATITUDE, LONGITUDE);

        Activity main = openFromLauncher();
        assertEquals(MainActivity.class, main.getClass());
        TextView name = main.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        waitUntil(() -> "Dana Traveller".equals(name.getText().toString()));
        assertEquals("the server issued a new token", tokens + 1, tokensOf(state, customer));
        assertEquals("en_US", customer.language);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        waitUntil(() -> prefs.getInt("MAX_PREBOOKING_DAYS", 0) == 45);
        assertTrue(ProfileUtils.checkRetailLogin());

        // The password was changed on another device: the next start can't log in and says so.
        closeAll();
        customer.password = "9753";
        Activity again = openFromLauncher();
        Intent welcomeIntent = waitForStart(again);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        assertTrue(welcomeIntent.getBooleanExtra("LOGIN_PROBLEM", false));
        Activity welcome = start(welcomeIntent);
        Activity message = start(waitForStart(welcome));
        assertEquals(welcome.getString(R.string.welcomeActivity_loginProblem), messageOf(message));
        assertFalse(ProfileUtils.checkAlreadyLogin());
        assertEquals(tokens + 1, tokensOf(state, customer));
    }

    @Test
    public void droppedSessionIsRenewedSilentlyAndAnAccountOnHoldIsLoggedOut() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Sol Session", "447700900765", "1357");
        locatedAt(LATITUDE, LONGITUDE);
        Activity main = openFromLauncher();
        TextView name = main.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        waitUntil(() -> "Sol Session".equals(name.getText().toString()));
        int tokens = tokensOf(state, customer);

        // The server dropped the session (401), then refuses it (403): each time the app logs in
        // again unseen and the account screen gets the server's current details.
        int[] refusals = {401, 403};
        String[] emails = {"sol@example.com", "sol.session@example.org"};
        for (int i = 0; i < refusals.length; i++) {
            String expected = emails[i];
            customer.email = expected;
            synchronized (state) {
                state.refuseOnce.put("/profile/loadDetails", refusals[i]);
            }
            Intent accountIntent = clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_profileLayout));
            assertEquals(AccountInfoActivity.class.getName(), accountIntent.getComponent().getClassName());
            Activity account = start(accountIntent);
            TextView email = account.findViewById(R.id.accountInfoActivity_emailTextView);
            waitUntil(() -> expected.equals(email.getText().toString()));
            assertTrue("the server refused the request once", state.refuseOnce.isEmpty());
            assertEquals(tokens + i + 1, tokensOf(state, customer));
            assertTrue(ProfileUtils.checkRetailLogin());
            account.finish();
            returnResult(account, main, accountIntent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }

        // The account was put on hold: the relogin is refused, so the app logs out and says why.
        customer.active = false;
        synchronized (state) {
            state.refuseOnce.put("/profile/loadDetails", 401);
        }
        Intent accountIntent = clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_profileLayout));
        Activity account = start(accountIntent);
        Intent welcomeIntent = waitForStart(account);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        assertTrue(welcomeIntent.getBooleanExtra("LOGIN_PROBLEM", false));
        Activity welcome = start(welcomeIntent);
        Activity message = start(waitForStart(welcome));
        assertEquals("This account is not active", messageOf(message));
        assertFalse(ProfileUtils.checkAlreadyLogin());
        assertEquals("no token for an account on hold", tokens + 2, tokensOf(state, customer));
    }

    @Test
    public void outdatedAppAtLoginOpensTheUpdateScreenThatHandsOverToThePlayStore() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Olu Older", "447700900432", "2244");
        int tokens = tokensOf(state, customer);
        // The server now refuses versions before 999.
        state.minAppVersion = "999.0";
        String store = "market://details?id=" + RuntimeEnvironment.getApplication().getPackageName();
        state.applicationLink = store;
        locatedAt(LATITUDE, LONGITUDE);

        Activity main = openFromLauncher();
        Intent updateIntent = waitForStart(main);
        assertEquals("APPLICATION_OUTDATED_FRAGMENT", updateIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity update = start(updateIntent);
        String version = PreferenceManager.getDefaultSharedPreferences(update).getString("APP_VERSION_NAME", "");
        assertEquals(update.getString(R.string.applicationOutdatedScreen_version, version),
                ((TextView) update.findViewById(R.id.applicationOutdatedModalFragment_versionTextView)).getText().toString());
        // Back doesn't get past the update screen.
        update.onBackPressed();
        assertFalse(update.isFinishing());

        Intent play = clickAndWaitForStart(update, update.findViewById(R.id.applicationOutdatedModalFragment_positiveButton));
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(store), play.getData());
        assertFalse("the outdated app is not logged in", ProfileUtils.checkRetailLogin());
        assertEquals(tokens, tokensOf(state, customer));
    }

    @Test
    public void updatedTermsAtStartAreAcceptedWithTheSwitchAndCannotBeSkipped() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Tam Terms", "447700900543", "8642");
        // The operator updated its terms: every customer is asked again.
        state.initialSettings.addProperty("requirePolicyAgreement", true);
        customer.policyAccepted = false;
        locatedAt(LATITUDE, LONGITUDE);

        Activity main = openFromLauncher();
        Intent termsIntent = waitForStart(main);
        assertEquals("APPLICATION_TERMS_UPDATED_FRAGMENT", termsIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity terms = start(termsIntent);
        TextView message = terms.findViewById(R.id.applicationTermsUpdatedModalFragment_messageTextView);
        List<String> links = new ArrayList<>();
        for (URLSpan span : ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)) {
            links.add(span.getURL());
        }
        assertTrue(links.toString(), links.contains("https://example.com/privacy"));
        assertTrue(links.toString(), links.contains("https://example.com/terms"));

        // Neither back nor the button gets past the screen before the switch is on.
        View accept = terms.findViewById(R.id.applicationTermsUpdatedModalFragment_positiveButton);
        terms.onBackPressed();
        assertFalse(terms.isFinishing());
        assertFalse(accept.isEnabled());
        ((CompoundButton) terms.findViewById(R.id.applicationTermsUpdatedModalFragment_agreeSwitcher)).performClick();
        assertTrue(accept.isEnabled());
        accept.performClick();
        waitUntil(terms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertTrue("the server holds the acceptance", customer.policyAccepted);
    }

    private static int tokensOf(ServerState state, ServerState.Customer customer) {
        synchronized (state) {
            return (int) state.tokens.values().stream().filter(c -> c == customer).count();
        }
    }

    private static String messageOf(Activity dialog) {
        return ((TextView) dialog.findViewById(R.id.messageModalFragment_messageTextView)).getText().toString();
    }

    private static Fragment background(FragmentActivity welcome) {
        return welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_fragment);
    }

    /** Picks the entry of a list preference on the settings screen, as its dialog would. */
    @SuppressWarnings("deprecation")
    private static void choose(SettingsActivity settings, int keyId, String entry) {
        ListPreference preference = (ListPreference) settings.findPreference(settings.getString(keyId));
        String value = preference.getEntryValues()[Arrays.asList(preference.getEntries()).indexOf(entry)].toString();
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            preference.setValue(value);
        }
        assertEquals(entry, preference.getSummary().toString());
    }
}
