package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.assertMainScreenFor;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.launch;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.clearSherbookKeys;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.enterPhone;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.publishSherbookKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * A retail customer registers from the phone step and logs in with the password
 * the server sent by SMS; a registered one logs in with phone and password.
 */
@RunWith(AppTestRunner.class)
public class RetailAccountJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        // Registration signs its request with the Sherbook keys that Remote Config publishes.
        publishSherbookKeys("dGVzdC1wdWJsaWMta2V5", "dGVzdC1hdXRoZW50aWNhdGlvbi10b2tlbg==");
    }

    @After
    public void tearDown() {
        clearSherbookKeys();
    }

    @Test
    public void unknownPhoneRegistersAndLogsInWithTheSmsPassword() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_individualButton));
        Activity login = start(loginIntent);
        enterPhone(login, "07700 900123");

        Intent registerIntent = clickAndWaitForStart(login, login.findViewById(R.id.loginActivity_continueButton));
        assertEquals(RegisterIndividualActivity.class.getName(), registerIntent.getComponent().getClassName());
        Activity register = start(registerIntent);
        ((EditText) register.findViewById(R.id.registerIndividualActivity_nameEditText)).setText("Sam Rider");
        EditText email = register.findViewById(R.id.registerIndividualActivity_emailEditText);
        email.setText("sam.rider@example.com");
        // The first press only moves to the email field; registration runs from there.
        email.requestFocus();

        Intent recoveryIntent = clickAndWaitForStart(register, register.findViewById(R.id.loginActivity_continueButton));
        assertEquals(RecoveryPasswordActivity.class.getName(), recoveryIntent.getComponent().getClassName());
        ServerState state = server.server().getState();
        ServerState.Customer customer = state.retailByPhone.get("447700900123");
        assertNotNull("the server created the customer", customer);
        assertEquals("Sam Rider", customer.name);
        assertEquals("sam.rider@example.com", customer.email);
        String sms = state.smsCodes.get("447700900123");
        assertEquals(4, sms.length());

        Activity recovery = start(recoveryIntent);
        assertTrue(((TextView) recovery.findViewById(R.id.recoveryPasswordActivity_phoneTextView)).getText().toString()
                .replaceAll("\\D", "").endsWith("7700900123"));
        EditText code = ((PasswordView) recovery.findViewById(R.id.recoveryPasswordActivity_passwordView)).getEditText();
        for (char digit : sms.toCharArray()) {
            code.append(String.valueOf(digit));
        }
        waitUntil(recovery::isFinishing);

        // Each screen hands its result back to the one that opened it, as the system would.
        returnResult(recovery, register, recoveryIntent);
        returnResult(register, login, registerIntent);
        returnResult(login, welcome, loginIntent);
        Intent successIntent = waitForStart(welcome);
        assertEquals(SuccessRegistrationActivity.class.getName(), successIntent.getComponent().getClassName());
        Activity success = start(successIntent);
        success.findViewById(R.id.successRegistrationActivity_continueButton).performClick();
        returnResult(success, welcome, successIntent);

        assertMainScreenFor(welcome, "Sam Rider", R.string.drawerMenuItem_individualAccount);
        assertTrue("the server issued a token to the customer", state.tokens.containsValue(customer));
        Contact stored = ProfileUtils.getContactByCustomerType(CustomerType.RETAIL);
        assertEquals("447700900123", stored.phone);
        assertEquals("sam.rider@example.com", stored.email);
    }

    @Test
    public void registeredCustomerLogsInWithPhoneAndPasswordAndAWrongPasswordIsRefused() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = new ServerState.Customer("RETAIL");
        customer.name = "Robin Client";
        customer.phone = "+447700900555";
        customer.password = "2468";
        state.retailByPhone.put("447700900555", customer);

        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_individualButton));
        Activity login = start(loginIntent);
        enterPhone(login, "07700 900555");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        TextView subHeader = login.findViewById(R.id.loginIndividualActivity_subHeaderTextView);
        waitUntil(() -> subHeader.getText().toString().equals(login.getString(R.string.loginIndividualActivity_enterPassword_subHeader)));

        EditText password = login.findViewById(R.id.loginIndividualInputPasswordFragment_passwordEditText);
        password.setText("1357");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        int red = ContextCompat.getColor(login, R.color.primary_red_color);
        waitUntil(() -> password.getCurrentTextColor() == red);
        assertFalse(login.isFinishing());
        assertTrue(state.tokens.isEmpty());

        password.setText("2468");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(login::isFinishing);
        returnResult(login, welcome, loginIntent);

        assertMainScreenFor(welcome, "Robin Client", R.string.drawerMenuItem_individualAccount);
        assertTrue(state.tokens.containsValue(customer));
    }
}
