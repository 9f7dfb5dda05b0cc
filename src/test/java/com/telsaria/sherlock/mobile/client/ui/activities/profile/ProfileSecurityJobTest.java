package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.betweenTaps;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.startAsLoggedIn;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.tapMenuRow;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.waitForStartMatching;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * A retail customer changes the password, or deletes the account, from the
 * account screen; both first ask for the current password.
 */
@RunWith(AppTestRunner.class)
public class ProfileSecurityJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void changePasswordRefusesAWrongCurrentOneThenSetsTheNewOne() {
        ServerState.Customer customer = loggedInRetail(server, "Morgan Reed", "447700900444", "1593");
        Activity main = startAsLoggedIn();
        Intent accountIntent = tapMenuRow(main, R.id.navigationMenuFragment_profileLayout, AccountInfoActivity.class);
        Activity account = start(accountIntent);

        account.findViewById(R.id.accountInfoActivity_changePasswordLayout).performClick();
        Intent changeIntent = waitForStartMatching(account, tagged("CHANGE_PASSWORD_FRAGMENT"));
        Activity change = start(changeIntent);
        EditText current = change.findViewById(R.id.changeIndividualPasswordModalFragment_currentPasswordEditText);
        current.setText("1539");
        View confirm = change.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        confirm.performClick();
        assertFalse("waiting for the server", confirm.isEnabled());
        // The server refuses it: the step stays on the current password once the answer is in.
        waitUntil(confirm::isEnabled);
        assertNull(change.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordEditText));
        assertEquals("1593", customer.password);

        current.setText("1593");
        betweenTaps();
        confirm.performClick();
        waitUntil(() -> change.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordEditText) != null);
        ((EditText) change.findViewById(R.id.newIndividualPasswordModalFragment_newPasswordEditText)).setText("7391");
        ((EditText) change.findViewById(R.id.newIndividualPasswordModalFragment_confirmPasswordEditText)).setText("7391");
        change.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(change::isFinishing);

        assertEquals("7391", customer.password);
        returnResult(change, account, changeIntent);
        Intent message = waitForStartMatching(account, tagged("MESSAGE_DIALOG_FRAGMENT"));
        assertEquals(account.getString(R.string.individualAccountActivity_passwordChangedSuccessMessage),
                message.getStringExtra("DIALOG_MESSAGE"));
    }

    @Test
    public void deleteAccountAfterIdentityVerificationRemovesTheCustomer() {
        ServerState.Customer customer = loggedInRetail(server, "Jamie Stone", "447700900777", "8642");
        Activity main = startAsLoggedIn();
        Intent accountIntent = tapMenuRow(main, R.id.navigationMenuFragment_profileLayout, AccountInfoActivity.class);
        Activity account = start(accountIntent);

        account.findViewById(R.id.accountInfoActivity_deleteAccountLayout).performClick();
        Intent verifyIntent = waitForStartMatching(account, tagged("IDENTITY_VERIFICATION_MODAL_FRAGMENT"));
        Activity verify = start(verifyIntent);
        ((EditText) verify.findViewById(R.id.identityVerificationModalFragment_currentPasswordEditText)).setText("8642");
        verify.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        waitUntil(() -> verify.findViewById(R.id.baseConfirmModalFragment_positiveButton) != null);
        verify.findViewById(R.id.baseConfirmModalFragment_positiveButton).performClick();
        waitUntil(verify::isFinishing);

        assertTrue(customer.removed);
        assertFalse(server.server().getState().retailByPhone.containsKey("447700900777"));
        assertFalse(server.server().getState().tokens.containsValue(customer));
        assertFalse(ProfileUtils.checkRetailLogin());

        // With no account left, the account screen and then the main screen lead to the welcome screen.
        returnResult(verify, account, verifyIntent);
        waitUntil(account::isFinishing);
        returnResult(account, main, accountIntent);
        Intent welcome = waitForStart(main);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(welcome.getBooleanExtra("PROFILE_REMOVED", false));
    }

    private static java.util.function.Predicate<Intent> tagged(String fragmentTag) {
        return started -> fragmentTag.equals(started.getStringExtra("FRAGMENT_CONTENT_TAG"));
    }
}
