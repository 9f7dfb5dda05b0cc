package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.book;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.open;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.pause;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.rowNamed;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.shows;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingOptionsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.BookingSteps;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * The payment of a booking is chosen on the booking screen; a card is added there (its
 * bank checks it first) and the booking is paid with it.
 */
@RunWith(AppTestRunner.class)
public class BookingPaymentChoiceJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void cardAddedOnTheBookingScreenPaysTheBookingAndAMistypedNumberIsRefused() {
        ServerState.Customer customer = loggedInRetail(server, "Kim Rider", "447700900777", "1234");
        // The card's bank approves (the payment stand-ins decline unless a test says so).
        server.server().getState().paymentsApproved = true;
        BookingDetailsActivity booking = bookingDetailsTo(openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]),
                "Portswood", "20 Portswood Road, Southampton SO17 2ES");
        assertEquals("Cash", text(booking, R.id.bookingDetailsOptionsFragment_paymentTextView));

        BookingOptionsSteps.Opened<BaseActionActivity> payment =
                open(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentLayout));
        Activity screen = payment.screen;
        assertTrue(shows(screen, "Cash") && shows(screen, "PayPal"));
        rowNamed(screen, View.NO_ID, "Card").performClick();
        waitUntil(() -> screen.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText) != null);

        // One digit wrong: the server finds the number invalid.
        enterCard(screen, "4242 4242 4242 4241");
        waitUntil(() -> shows(screen, "The card number is not valid"));
        assertTrue(customer.cards.isEmpty());
        pause();
        screen.onBackPressed();
        waitUntil(() -> screen.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText) != null);
        enterCard(screen, "4242 4242 4242 4242");
        waitUntil(screen::isFinishing);
        returnResult(screen, booking, payment.intent);

        assertEquals(1, customer.cards.size());
        String saved = customer.cards.get(0).get("number").getAsString();
        assertTrue(saved.endsWith("4242"));
        BookingSteps.waitForPrice(booking);
        assertEquals(saved, text(booking, R.id.bookingDetailsOptionsFragment_paymentTextView));

        JsonObject stored = book(server, booking);
        assertEquals("CREDIT_CARD", stored.getAsJsonObject("paymentType").get("code").getAsString());
        assertEquals(customer.cards.get(0).get("id").getAsString(),
                stored.getAsJsonObject("creditCard").get("id").getAsString());
    }

    /** Types the card's details and saves it. */
    private static void enterCard(Activity screen, String number) {
        ((EditText) screen.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText)).setText(number);
        ((EditText) screen.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText("KIM RIDER");
        ((EditText) screen.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText)).setText("09/31");
        ((EditText) screen.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText)).setText("737");
        pause();
        screen.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
    }
}
