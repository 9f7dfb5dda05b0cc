package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.assertMainScreenFor;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.launch;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.pickCaller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerState;

/**
 * A corporate caller logs in with the account number, the PIN the server asks
 * for next, and a caller picked from the account's list.
 */
@RunWith(AppTestRunner.class)
public class CorporateLoginJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }


    @Test
    public void callerLogsInWithAccountNumberPinAndCallerAndAWrongPinIsRefused() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_corporateButton));
        Activity login = start(loginIntent);
        TextView subHeader = login.findViewById(R.id.loginCorporateActivity_subHeaderTextView);
        String enterPin = login.getString(R.string.loginCorporateActivity_enterTitle, "PIN");

        authField(login).setText("ACC1001");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        // The server names the PIN as the next field the account needs.
        waitUntil(() -> subHeader.getText().toString().equals(enterPin));

        authField(login).setText("0000");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        int red = ContextCompat.getColor(login, R.color.primary_red_color);
        waitUntil(() -> authField(login).getCurrentTextColor() == red);
        assertEquals(enterPin, subHeader.getText().toString());

        authField(login).setText("4321");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(() -> login.findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText) != null);

        // The caller screen opens the account's callers to pick from.
        Intent optionsIntent = waitForStart(login);
        Activity options = start(optionsIntent);
        RecyclerView callers = options.findViewById(R.id.baseRecyclerFragment_list);
        callers.measure(0, 0);
        callers.layout(0, 0, 1080, 1920);
        assertEquals(2, callers.getAdapter().getItemCount());
        TextView first = callers.getChildAt(0).findViewById(R.id.optionItem_callerNameTextView);
        assertEquals("Alex Sample", first.getText().toString());
        callers.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(options, login, optionsIntent);

        // Picking the caller fills the name, phone and email the account holds for them.
        assertEquals("Alex Sample", authField(login).getText().toString());
        assertEquals("447700900101", ((PhoneNumberEditText) login.findViewById(R.id.loginCorporateCallerFragment_phoneNumberEditText)).getPhoneNumber());
        assertEquals("alex.sample@example.com",
                ((TextView) login.findViewById(R.id.loginCorporateCallerFragment_emailEditText)).getText().toString());

        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(login::isFinishing);
        returnResult(login, welcome, loginIntent);

        assertMainScreenFor(welcome, "Alex Sample", R.string.drawerMenuItem_corporateAccount);
        ServerState state = server.server().getState();
        ServerState.CorporateAccount account = state.corporateAccounts.get("ACC1001");
        ServerState.Customer caller = account.customers.get(account.caller("Alex Sample").get("id").getAsString());
        assertNotNull("the server logged the caller in", caller);
        assertTrue(state.sessions.values().stream().anyMatch(session -> session.corporate == caller));
    }

    @Test
    public void pinTypedAsANewOptionFillsThePinFieldAndLogsIn() {
        // The account offers its PINs to pick from and takes a new one too.
        ServerState.CorporateAccount account = server.server().getState().corporateAccounts.get("ACC1001");
        account.pinOptions.add("8765");
        account.pinOptions.add("2468");
        account.pinMustBeInList = false;
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_corporateButton));
        Activity login = start(loginIntent);
        TextView subHeader = login.findViewById(R.id.loginCorporateActivity_subHeaderTextView);
        authField(login).setText("ACC1001");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(() -> subHeader.getText().toString().equals(login.getString(R.string.loginCorporateActivity_enterTitle, "PIN")));

        // Tapping the PIN field opens its options; the user types a PIN of their own and taps the row to use it.
        Intent optionsIntent = clickAndWaitForStart(login, authField(login));
        Activity options = start(optionsIntent);
        ((EditText) options.findViewById(R.id.loginCorporateOptionsModalFragment_searchEditText)).setText("5678");
        TextView createNew = options.findViewById(R.id.optionItem_nameTextView);
        assertEquals(options.getString(R.string.loginCorporateActivity_tapToCreateNewOption, "pin", "5678"), createNew.getText().toString());
        ((View) createNew.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(options, login, optionsIntent);
        assertEquals("5678", authField(login).getText().toString());

        login.findViewById(R.id.loginActivity_continueButton).performClick();
        pickCaller(login, 0);
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(login::isFinishing);
        returnResult(login, welcome, loginIntent);

        assertMainScreenFor(welcome, "Alex Sample", R.string.drawerMenuItem_corporateAccount);
        // The server took the new PIN and keeps it among the account's PINs.
        assertEquals(Arrays.asList("8765", "2468", "5678"), account.pinOptions);
    }

    private static EditText authField(Activity login) {
        return login.findViewById(R.id.loginCorporateAuthFieldValueFragment_authFieldEditText);
    }
}
