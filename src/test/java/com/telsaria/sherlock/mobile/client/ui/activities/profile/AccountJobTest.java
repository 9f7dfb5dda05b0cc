package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.progressDialogShown;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.tokensOf;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.pickCaller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerState;

/**
 * From the menu a retail customer adds and switches to the corporate account,
 * and from its profile row views the account and sets its local switch, edits name and email,
 * gives WhatsApp consent, and logs out.
 */
@RunWith(AppTestRunner.class)
public class AccountJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    /** What the menu's profile row started last. */
    private Intent infoIntent;


    /** The screen shows what the server holds; the destination-unknown switch stays as set. */
    @Test
    public void accountInfoShowsTheServersProfileAndKeepsTheDestinationUnknownSwitch() {
        ServerState.Customer customer = loggedInRetail(server, "Kim Traveller", "447700900321", "5678");
        // Given on another device after this one logged in: the screen loads it from the server.
        customer.email = "kim.traveller@example.com";
        Activity main = mainScreen();

        Activity info = openAccountInfo(main);
        TextView email = info.findViewById(R.id.accountInfoActivity_emailTextView);
        waitUntil(() -> email.getText().toString().equals("kim.traveller@example.com"));
        assertTrue(email.isShown());
        assertEquals("Kim Traveller", text(info, R.id.accountInfoActivity_nameTextView));
        assertEquals(info.getString(R.string.accountInfoActivity_individualActivityHeader),
                text(info, R.id.accountInfoActivity_activityHeader));
        assertTrue(text(info, R.id.accountInfoActivity_phoneTextView).replaceAll("\\D", "").endsWith("7700900321"));

        // The server's booking settings offer destination unknown; the switch is the device's own.
        View destinationUnknown = info.findViewById(R.id.accountInfoActivity_destinationUnknownLayout);
        waitUntil(destinationUnknown::isShown);
        SwitchCompat unknownSwitch = switchIn(destinationUnknown);
        assertFalse(unknownSwitch.isChecked());
        destinationUnknown.performClick();
        assertTrue(unknownSwitch.isChecked());
        assertTrue(prefs().getBoolean("INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE", false));
        info.onBackPressed();
        returnResult(info, main, infoIntent);

        // Opened again, the screen shows the switch as it was left.
        idle(600);
        Activity again = openAccountInfo(main);
        View unknownAgain = again.findViewById(R.id.accountInfoActivity_destinationUnknownLayout);
        waitUntil(unknownAgain::isShown);
        assertTrue(switchIn(unknownAgain).isChecked());
    }

    /** Name and email edited (a malformed email refused first), then WhatsApp consent given. */
    @Test
    public void editedNameEmailAndWhatsAppConsentReachTheServer() {
        server.server().getState().systemSettings.addProperty("enableWhatsapp", true);
        ServerState.Customer customer = loggedInRetail(server, "Lee Passenger", "447700900654", "1122");
        Activity main = mainScreen();
        Activity info = openAccountInfo(main);
        // The dots beside the name go once the server's profile has loaded.
        View loading = info.findViewById(R.id.accountInfoActivity_accountNameProgressBar);
        waitUntil(() -> loading.getVisibility() == View.GONE);

        Intent editIntent = clickAndWaitForStart(info, info.findViewById(R.id.accountInfoActivity_profileLayout));
        assertEquals("EDIT_INDIVIDUAL_ACCOUNT_FRAGMENT", editIntent.getStringExtra(BaseActionActivity.FRAGMENT_CONTENT_TAG));
        Activity edit = start(editIntent);
        EditText name = edit.findViewById(R.id.editIndividualAccountModalFragment_nameEditText);
        EditText email = edit.findViewById(R.id.editIndividualAccountModalFragment_emailEditText);
        assertEquals("Lee Passenger", name.getText().toString());
        name.setText("Lee Q. Passenger");
        email.setText("lee.passenger@example");
        View save = edit.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        save.performClick();
        TextInputLayout emailLayout = edit.findViewById(R.id.editIndividualAccountModalFragment_emailLayout);
        assertEquals(edit.getString(R.string.individualAccountActivity_emailError), String.valueOf(emailLayout.getError()));
        assertFalse(edit.isFinishing());

        email.setText("lee.passenger@example.com");
        idle(600);
        save.performClick();
        waitUntil(edit::isFinishing);
        returnResult(edit, info, editIntent);
        TextView shownName = info.findViewById(R.id.accountInfoActivity_nameTextView);
        waitUntil(() -> shownName.getText().toString().equals("Lee Q. Passenger"));
        assertEquals("lee.passenger@example.com", text(info, R.id.accountInfoActivity_emailTextView));
        assertEquals("Lee Q. Passenger", customer.name);
        assertEquals("lee.passenger@example.com", customer.email);

        // The server enables WhatsApp notifications; the customer presses the switch to consent.
        View whatsApp = info.findViewById(R.id.accountInfoActivity_whatsAppNotificationsLayout);
        waitUntil(whatsApp::isShown);
        SwitchCompat consent = switchIn(whatsApp);
        assertFalse(consent.isChecked());
        tap(consent);
        waitUntil(() -> Boolean.TRUE.equals(customer.extra.get("consentToWhatsapp")));
        waitUntil(() -> prefs().getBoolean("INDIVIDUAL_CONSENT_TO_WHATSAPP", false));
        assertTrue(consent.isChecked());
        assertEquals("Lee Q. Passenger", customer.name);

        // Back on the main screen, the menu shows the new name.
        info.onBackPressed();
        returnResult(info, main, infoIntent);
        assertEquals("Lee Q. Passenger", text(main, R.id.navigationMenuFragment_profileNameTextView));
    }

    /** Sign out asks first (cancelled once), then ends the server session and opens the welcome screen. */
    @Test
    public void loggingOutEndsTheServerSessionAndOpensTheWelcomeScreen() {
        ServerState.Customer customer = loggedInRetail(server, "Ash Commuter", "447700900987", "9090");
        ServerState state = server.server().getState();
        Activity main = mainScreen();
        // The main screen logs the stored profile in again behind its progress dialog; the
        // customer waits for it before going on.
        waitUntil(() -> tokensOf(state, customer) == 2 && !progressDialogShown(main));
        // The token of the app's own login at start, the last one the server issued.
        String token = null;
        for (Map.Entry<String, ServerState.Customer> entry : state.tokens.entrySet()) {
            if (entry.getValue() == customer) {
                token = entry.getKey();
            }
        }
        assertNotNull(token);
        Activity info = openAccountInfo(main);

        // The first time the customer thinks better of it.
        Intent confirmIntent = clickAndWaitForStart(info, info.findViewById(R.id.accountInfoActivity_logoutButton));
        assertEquals("LOGOUT_FRAGMENT", confirmIntent.getStringExtra(BaseActionActivity.FRAGMENT_CONTENT_TAG));
        Activity confirm = start(confirmIntent);
        assertEquals(confirm.getString(R.string.accountInfoActivity_signOutDialog_msg),
                text(confirm, R.id.baseConfirmModalFragment_messageTextView));
        confirm.findViewById(R.id.baseConfirmModalFragment_negativeButtonTextView).performClick();
        waitUntil(confirm::isFinishing);
        returnResult(confirm, info, confirmIntent);
        assertFalse(info.isFinishing());
        assertTrue(state.tokens.containsKey(token));

        idle(600);
        confirmIntent = clickAndWaitForStart(info, info.findViewById(R.id.accountInfoActivity_logoutButton));
        Activity sure = start(confirmIntent);
        sure.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(sure::isFinishing);
        returnResult(sure, info, confirmIntent);
        waitUntil(info::isFinishing);
        assertFalse("the server no longer knows the token", state.tokens.containsKey(token));
        assertTrue(state.sessions.values().stream().noneMatch(session -> session.retail == customer));
        assertFalse(ProfileUtils.checkAlreadyLogin());

        returnResult(info, main, infoIntent);
        Intent welcomeIntent = waitForStart(main);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        assertTrue(main.isFinishing());
        Activity welcome = start(welcomeIntent);
        assertTrue(welcome.findViewById(R.id.welcomeActivity_individualButton).isShown());
        assertTrue(welcome.findViewById(R.id.welcomeActivity_corporateButton).isShown());
    }

    /**
     * A retail customer adds the corporate account from the menu's switch row (logging in
     * there), then switches back and forth without logging in again; the service carousel
     * takes each account's colours.
     */
    @Test
    public void switchRowAddsTheCorporateAccountThenSwitchesBetweenThem() {
        ServerState.Customer retail = loggedInRetail(server, "Sam Switcher", "447700900135", "2468");
        Activity main = openMainScreenAt(50.9066, -1.40452);
        TextView menuName = main.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        TextView menuType = main.findViewById(R.id.navigationMenuFragment_profileTypeTextView);
        TextView switchRow = main.findViewById(R.id.navigationMenuFragment_switchAccountTextView);
        assertEquals("Sam Switcher", menuName.getText().toString());
        assertEquals(main.getString(R.string.drawerMenuItem_switchCorporateAccount), switchRow.getText().toString());

        // Not logged in as corporate yet: the row opens the corporate login.
        Intent loginIntent = clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_switchAccountLayout));
        assertEquals(LoginCorporateActivity.class.getName(), loginIntent.getComponent().getClassName());
        Activity login = start(loginIntent);
        TextView subHeader = login.findViewById(R.id.loginCorporateActivity_subHeaderTextView);
        corporateField(login).setText("ACC1001");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(() -> subHeader.getText().toString().equals(login.getString(R.string.loginCorporateActivity_enterTitle, "PIN")));
        corporateField(login).setText("4321");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        pickCaller(login, 1);
        assertEquals("Jordan Example", corporateField(login).getText().toString());
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(login::isFinishing);
        returnResult(login, main, loginIntent);

        // Both accounts are now logged in, and the menu shows the one just added.
        waitUntil(() -> menuName.getText().toString().equals("Jordan Example"));
        assertEquals(main.getString(R.string.drawerMenuItem_corporateAccount), menuType.getText().toString());
        ServerState state = server.server().getState();
        assertTrue(state.sessions.values().stream().anyMatch(session -> session.retail == retail
                && session.corporate != null && "Jordan Example".equals(session.corporate.name)));

        // Switching back needs no login.
        idle(600);
        assertEquals(Collections.singleton(main.getColor(R.color.service_carousel_item_text_color_corporate)),
                carouselNameColours(main));
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        waitUntil(() -> menuName.getText().toString().equals("Sam Switcher"));
        assertEquals(main.getString(R.string.drawerMenuItem_individualAccount), menuType.getText().toString());
        waitUntil(() -> switchRow.getText().toString().equals(main.getString(R.string.drawerMenuItem_switchCorporateAccount)));
        assertNull(shadowOf(main).getNextStartedActivity());
        idle(600);
        assertEquals(Collections.singleton(main.getColor(R.color.service_carousel_item_text_color_individual)),
                carouselNameColours(main));
        main.findViewById(R.id.navigationMenuFragment_switchAccountLayout).performClick();
        waitUntil(() -> menuName.getText().toString().equals("Jordan Example"));
        waitUntil(() -> switchRow.getText().toString().equals(main.getString(R.string.drawerMenuItem_switchIndividualAccount)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The colours of the service names that the main screen's carousel shows. */
    private static Set<Integer> carouselNameColours(Activity main) {
        RecyclerView carousel = main.findViewById(R.id.serviceCarouselView);
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < carousel.getChildCount(); i++) {
            TextView name = carousel.getChildAt(i).findViewById(R.id.serviceCarouselItem_serviceNameTextView);
            colours.add(name.getCurrentTextColor());
        }
        return colours;
    }

    private static EditText corporateField(Activity login) {
        return login.findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText);
    }

    private static Activity mainScreen() {
        locatedAt(50.9066, -1.40452);
        return openFromLauncher();
    }

    private Activity openAccountInfo(Activity main) {
        infoIntent = clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_profileLayout));
        assertEquals(AccountInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        return start(infoIntent);
    }

    /** Login tokens the server holds for the customer. */
    /** The switch the screen adds to a settings row. */
    private static SwitchCompat switchIn(View row) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof SwitchCompat) {
                return (SwitchCompat) group.getChildAt(i);
            }
        }
        throw new AssertionError("no switch in the row");
    }

    /** A finger's tap: pressed, then released, as the switch sees a touch. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
