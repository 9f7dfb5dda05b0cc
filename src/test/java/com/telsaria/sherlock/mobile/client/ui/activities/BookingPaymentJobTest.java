package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.get;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.ABOVE_BAR;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.bookingDetailsTo;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.chooseListedAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.openMainScreenAt;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.searchAddress;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.waitForPrice;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.chooseService;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.idle;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.tapBook;
import static com.telsaria.sherlock.mobile.client.ui.activities.BookingJobSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.stripe.android.StandInSwitch;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * Paying for a booking with Google Pay, and with a new card whose bank asks the
 * customer to approve the payment on its page before the booking is confirmed; discounts on it.
 */
@RunWith(AppTestRunner.class)
public class BookingPaymentJobTest {

    private static final String OCEAN_WAY = "5 Ocean Way, Southampton SO14 3JJ";

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @After
    public void tearDown() {
        StandInSwitch.approvePayments = false;
        StandInSwitch.googlePayAmount = null;
    }

    /** Google Pay declines until the test approves it; then the server books the journey paid by it. */
    @Test
    public void payingWithGooglePayBooksTheJourneyOnceThePaymentIsApproved() {
        ServerState state = server.server().getState();
        loggedInRetail(server, "Robin Payer", "447700900611", "6161");
        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        BookingDetailsActivity booking = bookingDetailsTo(main, "Ocean Way", OCEAN_WAY);

        Intent payIntent = clickAndWaitForStart(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentLayout));
        Activity payment = start(payIntent);
        tapText(payment, "Google Pay");
        returnResult(payment, booking, payIntent);
        TextView paymentText = booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentTextView);
        assertEquals("Google Pay", paymentText.getText().toString());

        // The Google Pay sheet declines the payment: the screen stays, nothing is booked.
        tapBook(booking);
        idle(1200);
        assertNull(shadowOf(booking).getNextStartedActivity());
        assertFalse(booking.isFinishing());
        assertTrue(state.bookings.isEmpty());

        // The sheet approves, but the card behind it is declined when the server takes the payment.
        StandInSwitch.approvePayments = true;
        tapBook(booking);
        Intent message = waitForStart(booking);
        assertEquals("The Google Pay payment was declined", message.getStringExtra("DIALOG_MESSAGE"));
        assertTrue(state.bookings.isEmpty());

        // Both approve: the journey is booked, paid by Google Pay, and the main screen shows it.
        state.paymentsApproved = true;
        tapBook(booking);
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        assertEquals(1, state.bookings.size());
        JsonObject stored = state.bookings.values().iterator().next();
        assertEquals(stored.get("id").getAsString(), String.valueOf(confirmed.getSerializableExtra("JOB_CONFIRMED_ID")));
        assertEquals("GOOGLE_PAY", stored.getAsJsonObject("paymentType").get("code").getAsString());
        assertEquals(OCEAN_WAY,
                stored.getAsJsonArray("stops").get(1).getAsJsonObject().getAsJsonObject("address").get("caption").getAsString());
    }

    /**
     * The Google Pay sheet asks for the price the booking screen shows, to the penny, for a
     * price whose pence a floating-point product loses (£9.12: Portswood Road at midday, with the
     * loyalty card's 5% off).
     */
    @Test
    public void googlePayIsAskedForThePriceShown() {
        ServerState state = server.server().getState();
        loggedInRetail(server, "Jamie Exact", "447700900644", "6464");
        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        // Booked for midday the day after tomorrow, outside the rush hours and the night fares.
        Intent timeIntent = clickAndWaitForStart(main, main.findViewById(R.id.mainActivity_pickupLaterLayout));
        Activity picker = start(timeIntent);
        ((NumberPicker) picker.findViewById(R.id.jobDateTimePickerModalFragment_numberPicker)).setValue(2);
        TimePicker time = picker.findViewById(R.id.jobDateTimePickerModalFragment_timePicker);
        time.setCurrentHour(12);
        time.setCurrentMinute(0);
        picker.findViewById(R.id.baseNumberPickerModalFragment_positiveButton).performClick();
        waitUntil(picker::isFinishing);
        returnResult(picker, main, timeIntent);
        SelectAddressActivity dropoff = (SelectAddressActivity) start(waitForStart(main));
        searchAddress(dropoff, "Portswood");
        BookingDetailsActivity booking = (BookingDetailsActivity) start(chooseListedAddress(dropoff, "20 Portswood Road"));
        waitForPrice(booking);
        assertEquals("£9.12", text(booking, R.id.viewHolder_priceTextView));

        Intent payIntent = clickAndWaitForStart(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentLayout));
        Activity payment = start(payIntent);
        tapText(payment, "Google Pay");
        returnResult(payment, booking, payIntent);
        StandInSwitch.approvePayments = true;
        state.paymentsApproved = true;
        tapBook(booking);
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        // £9.12 in pence, as the booking is stored for it.
        assertEquals(Integer.valueOf(912), StandInSwitch.googlePayAmount);
        JsonObject stored = state.bookings.values().iterator().next();
        assertEquals("£9.12", stored.getAsJsonObject("price").getAsJsonObject("gross").get("formattedValue").getAsString());
    }

    /**
     * A journey paid by a new card goes to the card's bank for approval; the page is
     * followed as the web view would, and the booking is completed with what it returns. The bank
     * declines first (a card form with a one-word holder name is refused before), then approves.
     */
    @Test
    public void aNewCardPaymentIsApprovedOnTheBanksPageBeforeTheJourneyIsBooked() throws Exception {
        ServerState state = server.server().getState();
        loggedInRetail(server, "Sasha Cardholder", "447700900622", "6262");
        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        // The executive car takes no cash: its booking starts paid by card, with no card yet.
        chooseService(main, "Executive");
        BookingDetailsActivity booking = bookingDetailsTo(main, "Ocean Way", OCEAN_WAY);
        TextView paymentText = booking.findViewById(R.id.bookingDetailsOptionsFragment_paymentTextView);
        assertEquals("Card", paymentText.getText().toString());

        tapBook(booking);
        Intent cardIntent = waitForStart(booking);
        assertEquals("ADD_CREDIT_CARD_FRAGMENT", cardIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity cardForm = start(cardIntent);
        ((TextView) cardForm.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText)).setText("4111 1111 1111 1111");
        ((TextView) cardForm.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText("Sasha");
        ((TextView) cardForm.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText)).setText("11/31");
        ((TextView) cardForm.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText)).setText("737");
        View save = cardForm.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        save.performClick();
        idle(600);
        assertFalse(cardForm.isFinishing());
        ((TextView) cardForm.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText("Sasha Cardholder");
        save.performClick();
        waitUntil(cardForm::isFinishing);
        returnResult(cardForm, booking, cardIntent);

        // The bank declines on its page; the server then refuses to complete the booking.
        Intent redirectIntent = waitForStart(booking);
        followBankPage(booking, redirectIntent);
        Intent message = waitForStart(booking);
        assertEquals("The card payment was declined", message.getStringExtra("DIALOG_MESSAGE"));
        assertTrue(state.bookings.isEmpty());

        // Booked again, the bank approves and the journey is booked, paid by the card.
        state.paymentsApproved = true;
        tapBook(booking);
        followBankPage(booking, waitForStart(booking));
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        assertEquals(1, state.bookings.size());
        JsonObject stored = state.bookings.values().iterator().next();
        assertEquals("CREDIT_CARD", stored.getAsJsonObject("paymentType").get("code").getAsString());
        assertEquals("Executive", stored.getAsJsonObject("service").get("caption").getAsString());
    }

    /**
     * The account's loyalty card comes applied and is removed; a mistyped promo code is
     * refused, the right one gives its percentage off, and the booking is stored with it.
     */
    @Test
    public void aPromoCodeReplacesTheLoyaltyCardAndTheBookingCarriesIt() {
        ServerState state = server.server().getState();
        loggedInRetail(server, "Morgan Saver", "447700900633", "6363");
        MainActivity main = openMainScreenAt(ABOVE_BAR[0], ABOVE_BAR[1]);
        BookingDetailsActivity booking = bookingDetailsTo(main, "Ocean Way", OCEAN_WAY);
        assertEquals("Loyalty card", text(booking, R.id.bookingDetailsOptionsFragment_discountNameTextView));
        assertEquals("5% off", text(booking, R.id.bookingDetailsOptionsFragment_discountValueTextView));

        Intent removeIntent = clickAndWaitForStart(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_discountContainerLayout));
        Activity remove = start(removeIntent);
        assertEquals("Your loyalty card gives a 5% discount. Remove it?", text(remove, R.id.removeDiscountModalFragment_messageTextView));
        remove.findViewById(R.id.removeDiscountModalFragment_removeButtonLayout).performClick();
        returnResult(remove, booking, removeIntent);
        waitForPrice(booking);
        assertTrue(booking.findViewById(R.id.bookingDetailsOptionsFragment_addDiscountLayout).isShown());
        assertFalse(booking.findViewById(R.id.bookingDetailsOptionsFragment_discountContainerLayout).isShown());

        idle(600);
        Intent addIntent = clickAndWaitForStart(booking, booking.findViewById(R.id.bookingDetailsOptionsFragment_addDiscountLayout));
        Activity discounts = start(addIntent);
        tapText(discounts, "Promo code");
        TextView code = discounts.findViewById(R.id.addDiscountModalFragment_discountEditText);
        View apply = discounts.findViewById(R.id.submitGroupButtonsFragment_positiveButton);
        code.setText("WELCOM10");
        apply.performClick();
        TextView error = discounts.findViewById(R.id.addDiscountModalFragment_errorTextView);
        waitUntil(() -> error.getText().length() > 0);
        assertEquals("There is no promo code WELCOM10", error.getText().toString());
        assertFalse(discounts.isFinishing());

        code.setText("WELCOME10");
        idle(600);
        apply.performClick();
        waitUntil(discounts::isFinishing);
        returnResult(discounts, booking, addIntent);
        waitForPrice(booking);
        assertEquals("WELCOME10", text(booking, R.id.bookingDetailsOptionsFragment_discountNameTextView));
        assertEquals("10% off", text(booking, R.id.bookingDetailsOptionsFragment_discountValueTextView));
        String shownPrice = text(booking, R.id.viewHolder_priceTextView);

        tapBook(booking);
        Intent confirmed = waitForStart(booking);
        assertEquals(MainActivity.class.getName(), confirmed.getComponent().getClassName());
        JsonObject stored = state.bookings.values().iterator().next();
        assertEquals("WELCOME10", stored.getAsJsonObject("promoCode").get("number").getAsString());
        assertFalse(stored.has("loyaltyCard"));
        JsonObject price = stored.getAsJsonObject("price");
        assertEquals(shownPrice, price.getAsJsonObject("gross").get("formattedValue").getAsString());
        assertEquals("Promo code WELCOME10",
                price.getAsJsonArray("priceDetails").get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * The bank's page in the redirect screen, as its web view goes through it: the page is
     * loaded, its continue link followed to the mirror page, whose body the page script hands to
     * the screen. The screen's result goes back to the booking screen.
     */
    private static void followBankPage(BookingDetailsActivity booking, Intent redirectIntent) throws Exception {
        assertEquals(RedirectActivity.class.getName(), redirectIntent.getComponent().getClassName());
        Activity redirect = start(redirectIntent);
        WebView webView = redirect.findViewById(R.id.redirectActivity_webView);
        String page = shadowOf(webView).getLastLoadedUrl();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(page));
        assertTrue(link.find());
        String mirror = link.group(1);
        assertTrue(mirror, mirror.contains("job/payment/mirror"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, mirror, null);
        client.onPageFinished(webView, mirror);
        idle(1100);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        Object htmlViewer = shadowOf(webView).getJavascriptInterface("HtmlViewer");
        ((RedirectActivity.RedirectJavaScriptInterface) htmlViewer).getResponseParameter(get(mirror));
        assertTrue(redirect.isFinishing());
        returnResult(redirect, booking, redirectIntent);
    }
}
