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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.RegistrationAddCreditCardActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity;
import com.telsaria.sherlock.mobile.client.ui.views.PasswordView;
import com.telsaria.sherlock.mobile.client.ui.views.RequestPasswordMethodLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * A retail customer who forgot the password gets it again by SMS or a call and
 * logs in with it; a new customer is offered to add a card after registering.
 */
@RunWith(AppTestRunner.class)
public class RetailSignInJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @Before
    public void setUp() {
        // Recovery and registration sign their requests with the keys that Remote Config publishes.
        publishSherbookKeys("cmVjb3ZlcnktcHVibGljLWtleQ==", "cmVjb3ZlcnktYXV0aC10b2tlbg==");
    }

    @After
    public void tearDown() {
        clearSherbookKeys();
    }

    /** "forgot" sends a new SMS code; after the countdown it is resent, then a call asked for. */
    @Test
    public void forgottenPasswordComesBySmsAgainAndByCallAndLogsIn() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = new ServerState.Customer("RETAIL");
        customer.name = "Jo Forgetful";
        customer.phone = "+447700900246";
        customer.password = "8642";
        customer.policyAccepted = true;
        state.retailByPhone.put("447700900246", customer);

        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_individualButton));
        Activity login = start(loginIntent);
        enterPhone(login, "07700 900246");
        login.findViewById(R.id.loginActivity_continueButton).performClick();
        waitUntil(() -> login.findViewById(R.id.loginIndividualInputPasswordFragment_forgotPasswordTextView) != null);

        Intent recoveryIntent = clickAndWaitForStart(login,
                login.findViewById(R.id.loginIndividualInputPasswordFragment_forgotPasswordTextView));
        assertEquals(RecoveryPasswordActivity.class.getName(), recoveryIntent.getComponent().getClassName());
        String firstCode = state.smsCodes.get("447700900246");
        assertNotNull("the server sent a code by SMS", firstCode);
        assertEquals(firstCode, customer.password);

        RecoveryPasswordActivity recovery = (RecoveryPasswordActivity) start(recoveryIntent);
        TextView countdown = recovery.findViewById(R.id.recoveryPasswordActivity_resendAfterSecondsTextView);
        TextView resend = recovery.findViewById(R.id.recoveryPasswordActivity_resendTextView);
        waitUntil(() -> countdown.getText().length() > 0);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("Resend in \\d+ seconds"));
        assertFalse(resend.isEnabled());

        // After the countdown the customer asks for the SMS again.
        chooseAfterCountdown(recovery, R.id.requestPasswordMethodLayout_resendPasswordTextView);
        waitUntil(() -> !resend.isEnabled());
        String secondCode = state.smsCodes.get("447700900246");
        assertEquals(secondCode, customer.password);

        // And, still nothing arriving, for a call back.
        chooseAfterCountdown(recovery, R.id.requestPasswordMethodLayout_requestCallTextView);
        waitUntil(() -> state.callRequests.containsKey("447700900246"));
        waitUntil(() -> !resend.isEnabled());

        // A mistyped code is refused and the cells are emptied for another go.
        PasswordView code = recovery.findViewById(R.id.recoveryPasswordActivity_passwordView);
        String wrong = secondCode.equals("0000") ? "1111" : "0000";
        type(code, wrong);
        waitUntil(() -> code.getPassword().isEmpty() && code.getEditText().isEnabled());
        assertFalse(recovery.isFinishing());
        assertTrue(state.tokens.isEmpty());

        type(code, secondCode);
        waitUntil(recovery::isFinishing);
        returnResult(recovery, login, recoveryIntent);
        waitUntil(login::isFinishing);
        returnResult(login, welcome, loginIntent);

        assertMainScreenFor(welcome, "Jo Forgetful", R.string.drawerMenuItem_individualAccount);
        assertTrue(state.tokens.containsValue(customer));
    }

    /**
     * With the server's add-card step on, a newly registered customer is offered to add a
     * card, opens the card form and leaves it, skips once the skip button shows, and sees the
     * success screen before the main screen.
     */
    @Test
    public void newCustomerIsOfferedACardSkipsItAndSeesTheSuccessScreen() {
        ServerState state = server.server().getState();
        // The skip button shows 3 s after the add-card screen opens.
        state.initialSettings.addProperty("initialCreditCardScreenMode", 3);

        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        Intent loginIntent = clickAndWaitForStart(welcome, welcome.findViewById(R.id.welcomeActivity_individualButton));
        Activity login = start(loginIntent);
        enterPhone(login, "07700 900468");
        Intent registerIntent = clickAndWaitForStart(login, login.findViewById(R.id.loginActivity_continueButton));
        Activity register = start(registerIntent);
        ((EditText) register.findViewById(R.id.registerIndividualActivity_nameEditText)).setText("Pat Newcomer");
        EditText email = register.findViewById(R.id.registerIndividualActivity_emailEditText);
        email.setText("pat.newcomer@example.com");
        email.requestFocus();
        Intent recoveryIntent = clickAndWaitForStart(register, register.findViewById(R.id.loginActivity_continueButton));
        ServerState.Customer customer = state.retailByPhone.get("447700900468");
        Activity recovery = start(recoveryIntent);
        type(recovery.findViewById(R.id.recoveryPasswordActivity_passwordView), state.smsCodes.get("447700900468"));
        waitUntil(recovery::isFinishing);
        returnResult(recovery, register, recoveryIntent);
        returnResult(register, login, registerIntent);
        returnResult(login, welcome, loginIntent);

        Intent cardIntent = waitForStart(welcome);
        assertEquals(RegistrationAddCreditCardActivity.class.getName(), cardIntent.getComponent().getClassName());
        Activity card = start(cardIntent);
        View skip = card.findViewById(R.id.registrationAddCreditCardActivity_closeFab);
        assertFalse("skipping is offered only after a while", skip.isShown() && skip.getAlpha() > 0);

        // The card form opens from here; the customer leaves it without a card.
        Intent formIntent = clickAndWaitForStart(card, card.findViewById(R.id.registrationAddCreditCardActivity_continueButton));
        assertEquals("ADD_CREDIT_CARD_FRAGMENT", formIntent.getStringExtra(BaseActionActivity.FRAGMENT_CONTENT_TAG));
        Activity form = start(formIntent);
        form.onBackPressed();
        waitUntil(form::isFinishing);
        returnResult(form, card, formIntent);
        assertFalse(card.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(skip.isShown());
        assertEquals(1f, skip.getAlpha(), 0.01f);
        skip.performClick();
        waitUntil(card::isFinishing);
        returnResult(card, welcome, cardIntent);

        Intent successIntent = waitForStart(welcome);
        assertEquals(SuccessRegistrationActivity.class.getName(), successIntent.getComponent().getClassName());
        Activity success = start(successIntent);
        success.findViewById(R.id.successRegistrationActivity_continueButton).performClick();
        returnResult(success, welcome, successIntent);

        assertMainScreenFor(welcome, "Pat Newcomer", R.string.drawerMenuItem_individualAccount);
        assertTrue(customer.cards.isEmpty());
        assertTrue(state.tokens.containsValue(customer));
    }

    /** Lets the resend countdown run out, taps "resend" and picks from the offered methods. */
    private static void chooseAfterCountdown(Activity recovery, int method) {
        TextView resend = recovery.findViewById(R.id.recoveryPasswordActivity_resendTextView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(resend::isEnabled);
        resend.performClick();
        waitUntil(() -> recovery.findViewById(method) != null);
        View methods = recovery.getWindow().getDecorView().findViewWithTag(RequestPasswordMethodLayout.VIEW_TAG);
        assertTrue(methods.isShown());
        recovery.findViewById(method).performClick();
    }

    private static void type(View passwordView, String digits) {
        PasswordView code = (PasswordView) passwordView;
        EditText field = code.getEditText();
        for (char digit : digits.toCharArray()) {
            field.append(String.valueOf(digit));
        }
    }
}
