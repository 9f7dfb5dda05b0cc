package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.get;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.shownText;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.text;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.betweenTaps;
import static com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfileSteps.startAsLoggedIn;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.tapMenuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.StandInSwitch;
import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerState;

/**
 * The customer's payment methods in the menu's "Payment" screen, the default one
 * chosen there, cards added with the in-app form (its bank checks each first), and a card's
 * number and expiry filled in by scanning it.
 */
@RunWith(AppTestRunner.class)
public class ProfilePaymentJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    @After
    public void tearDown() {
        StandInSwitch.reset();
    }

    /** The methods are listed; the one tapped is the default, still marked when the screen is opened again. */
    @Test
    public void theTappedPaymentMethodIsKeptAsTheDefault() {
        loggedInRetail(server, "Alex Payne", "447700900801", "8080");
        Activity main = startAsLoggedIn();
        Intent paymentsIntent = tapMenuRow(main, R.id.navigationMenuFragment_paymentLayout, ProfilePaymentTypeActivity.class);
        Activity payments = openPayments(paymentsIntent);
        assertEquals(List.of("Cash", "Google Pay"), shownMethods(payments));
        // The account's default type is marked until the customer chooses another.
        assertEquals(List.of("Cash"), markedMethods(payments));

        tapMethod(payments, "Google Pay");
        assertEquals(List.of("Google Pay"), markedMethods(payments));
        assertEquals("GOOGLE_PAY", prefs().getString("RETAIL_DEFAULT_PAYMENT_TYPE", null));
        assertEquals(Activity.RESULT_OK, shadowOf(payments).getResultCode());

        // Back to the main screen, told that the default changed; the screen opened again marks it.
        payments.findViewById(R.id.profilePaymentTypeActivity_toolbarLeftButtonImageView).performClick();
        assertTrue(payments.isFinishing());
        returnResult(payments, main, paymentsIntent);
        betweenTaps();
        Intent againIntent = tapMenuRow(main, R.id.navigationMenuFragment_paymentLayout, ProfilePaymentTypeActivity.class);
        Activity again = openPayments(againIntent);
        assertEquals(List.of("Google Pay"), markedMethods(again));
        // Tapping the default again changes nothing.
        tapMethod(again, "Google Pay");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals("GOOGLE_PAY", prefs().getString("RETAIL_DEFAULT_PAYMENT_TYPE", null));
    }

    /**
     * The methods for an account whose server keeps no booking settings, so no card settings: the
     * screen opens with its list, and cards are still offered next to PayPal.
     */
    @Test
    public void withoutCardSettingsCardsAreStillOffered() {
        server.server().getState().bookingSettings.remove("RETAIL");
        loggedInRetail(server, "Robin Plain", "447700900804", "8383");
        Activity main = startAsLoggedIn();
        Activity payments = openPayments(tapMenuRow(main, R.id.navigationMenuFragment_paymentLayout, ProfilePaymentTypeActivity.class));
        assertEquals(List.of("Cash", "Google Pay"), shownMethods(payments));
        assertEquals("Add payment method", text(payments, R.id.profilePaymentTypeActivity_addPaymentTextView));
        // The chooser offers both; "Credit card" leads to the in-app card form.
        openCardForm(payments);
    }

    /**
     * Two cards added with the in-app form, each checked with its bank (3-D Secure) first.
     * A one-word holder name is refused; the bank declines the first save until it approves. The
     * second card's bank also wants its own page, followed in the redirect screen before the save completes.
     */
    @Test
    public void cardsAddedWithTheFormAreSavedOnceTheBankApproves() throws Exception {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Sam Carder", "447700900802", "8181");
        Activity main = startAsLoggedIn();
        Activity payments = openPayments(tapMenuRow(main, R.id.navigationMenuFragment_paymentLayout, ProfilePaymentTypeActivity.class));
        assertEquals(List.of("Cash", "Google Pay"), shownMethods(payments));

        Intent formIntent = openCardForm(payments);
        Activity form = start(formIntent);
        enterCard(form, "4111 1111 1111 1111", "Sam", "11/31", "737");
        save(form);
        // A one-word holder name: the form stays, nothing goes to the bank.
        assertFalse(form.isFinishing());
        assertNull(form.findViewById(R.id.init3dsAuthFragment_webView));
        assertTrue(customer.cards.isEmpty());

        // The bank is asked first (its check page runs in a web view), then declines the card.
        enterCard(form, "4111 1111 1111 1111", "Sam Carder", "11/31", "737");
        save(form);
        followBankCheck(form);
        waitUntil(() -> shows(form, "The card was declined"));
        assertTrue(customer.cards.isEmpty());
        betweenTaps();
        form.onBackPressed();
        waitUntil(() -> form.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText) != null
                && form.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText).isShown());

        state.paymentsApproved = true;
        save(form);
        followBankCheck(form);
        waitUntil(form::isFinishing);
        returnResult(form, payments, formIntent);
        assertEquals(1, customer.cards.size());
        assertEquals("****-****-****-1111", customer.cards.get(0).get("number").getAsString());
        assertEquals(List.of("Cash", "Google Pay", "****-****-****-1111"), shownMethods(payments));
        assertEquals(List.of("****-****-****-1111"), markedMethods(payments));

        betweenTaps();
        Intent secondIntent = openCardForm(payments);
        Activity second = start(secondIntent);
        enterCard(second, "4000 0000 0000 3220", "Sam Carder", "03/30", "123");
        save(second);
        followBankCheck(second);
        assertEquals(1, customer.cards.size());
        followBankPage(second);
        waitUntil(second::isFinishing);
        returnResult(second, payments, secondIntent);

        assertEquals(2, customer.cards.size());
        JsonObject latest = customer.cards.get(1);
        assertEquals("****-****-****-3220", latest.get("number").getAsString());
        assertEquals("VISA", latest.get("type").getAsString());
        assertTrue(shownMethods(payments).containsAll(List.of("****-****-****-1111", "****-****-****-3220")));
        assertEquals(List.of("****-****-****-3220"), markedMethods(payments));
        assertEquals("CREDIT_CARD", prefs().getString("RETAIL_DEFAULT_PAYMENT_TYPE", null));
        assertEquals(latest.get("id").getAsString(), prefs().getString("RETAIL_DEFAULT_CREDIT_CARD", null));
    }

    /**
     * The form's scan button asks for the card scanner; without one the form says so.
     * The scanner's card then fills in the number and expiry, and the card is saved with them.
     */
    @Test
    public void aScannedCardFillsInTheForm() {
        ServerState.Customer customer = loggedInRetail(server, "Jo Scanner", "447700900803", "8282");
        server.server().getState().paymentsApproved = true;
        Activity main = startAsLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity payments = openPayments(tapMenuRow(main, R.id.navigationMenuFragment_paymentLayout, ProfilePaymentTypeActivity.class));
        Intent formIntent = openCardForm(payments);
        Activity form = start(formIntent);
        View scan = form.findViewById(R.id.baseSubmitModalFragment_rightButtonImageView);
        assertTrue(scan.isShown());

        // No card is recognised: the form says the device can't scan.
        scan.performClick();
        waitUntil(() -> shows(form, "This device cannot scan cards"));
        betweenTaps();
        form.onBackPressed();
        waitUntil(() -> form.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText).isShown());

        StandInSwitch.recogniseCard("4000056655665556", 7, 2032);
        scan.performClick();
        Intent scanner = waitForStart(form);
        assertEquals(PaymentsClient.ACTION_RECOGNIZE_PAYMENT_CARD, scanner.getAction());
        // The scanner answers with what it read.
        shadowOf(form).internalCallDispatchActivityResult(null, shadowOf(form).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent().putExtras(scanner));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4000056655665556", text(form, R.id.addCreditCardModalFragment_cardNumberEditText));
        assertEquals("07/32", text(form, R.id.addCreditCardModalFragment_expiryDateEditText));

        ((EditText) form.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText("Jo Scanner");
        ((EditText) form.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText)).setText("321");
        save(form);
        followBankCheck(form);
        waitUntil(form::isFinishing);
        returnResult(form, payments, formIntent);
        assertEquals(1, customer.cards.size());
        assertEquals("****-****-****-5556", customer.cards.get(0).get("number").getAsString());
        assertEquals(List.of("Cash", "Google Pay", "****-****-****-5556"), shownMethods(payments));
    }

    /** The payment screen, once its list is in. */
    private static Activity openPayments(Intent intent) {
        Activity payments = start(intent);
        ViewGroup list = payments.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        waitUntil(() -> list.getChildCount() > 0 && list.isShown());
        return payments;
    }

    /**
     * "Add payment method", then "Credit card" in the menu it opens: the card form the payment
     * screen then starts.
     */
    private static Intent openCardForm(Activity payments) {
        payments.findViewById(R.id.profilePaymentTypeActivity_addPaymentLayout).performClick();
        Intent chooserIntent = waitForStart(payments);
        assertEquals("ADD_PROFILE_PAYMENT_METHOD_FRAGMENT", chooserIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity chooser = start(chooserIntent);
        assertTrue(shows(chooser, "PayPal"));
        tapText(chooser, "Credit card");
        waitUntil(chooser::isFinishing);
        returnResult(chooser, payments, chooserIntent);
        Intent formIntent = waitForStart(payments);
        assertEquals("ADD_CREDIT_CARD_FRAGMENT", formIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        return formIntent;
    }

    private static void enterCard(Activity form, String number, String holder, String expiry, String cvc) {
        ((EditText) form.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText)).setText(number);
        ((EditText) form.findViewById(R.id.addCreditCardModalFragment_holderNameEditText)).setText(holder);
        ((EditText) form.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText)).setText(expiry);
        ((EditText) form.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText)).setText(cvc);
    }

    private static void save(Activity form) {
        betweenTaps();
        form.findViewById(R.id.submitGroupButtonsFragment_positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The bank's 3-D Secure check page, shown over the form in a web view: it is loaded, makes no
     * further requests, and the form goes on once it has been quiet for three seconds.
     */
    private static void followBankCheck(Activity form) {
        waitUntil(() -> form.findViewById(R.id.init3dsAuthFragment_webView) != null);
        WebView webView = form.findViewById(R.id.init3dsAuthFragment_webView);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Checking the card with its bank"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> form.findViewById(R.id.init3dsAuthFragment_webView) == null);
    }

    /**
     * The bank's own page in the redirect screen the form starts, as its web view goes through it:
     * loaded, its continue link followed to the mirror page, whose body the page script hands over.
     */
    private static void followBankPage(Activity form) throws Exception {
        Intent pageIntent = waitForStart(form);
        assertEquals(RedirectActivity.class.getName(), pageIntent.getComponent().getClassName());
        Activity redirect = start(pageIntent);
        WebView webView = redirect.findViewById(R.id.redirectActivity_webView);
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(link.find());
        String mirror = link.group(1);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, mirror, null);
        client.onPageFinished(webView, mirror);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Object htmlViewer = shadowOf(webView).getJavascriptInterface("HtmlViewer");
        ((RedirectActivity.RedirectJavaScriptInterface) htmlViewer).getResponseParameter(get(mirror));
        assertTrue(redirect.isFinishing());
        returnResult(redirect, form, pageIntent);
    }

    /** The titles of the shown rows of the payment list. */
    private static List<String> shownMethods(Activity payments) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(payments)) {
            if (row.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(R.id.paymentTypeItem_paymentTitleTextView)).getText().toString());
            }
        }
        return titles;
    }

    /** The titles of the rows whose check mark shows. */
    private static List<String> markedMethods(Activity payments) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(payments)) {
            if (row.getVisibility() == View.VISIBLE
                    && row.findViewById(R.id.paymentTypeItem_paymentSelectedImage).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(R.id.paymentTypeItem_paymentTitleTextView)).getText().toString());
            }
        }
        return titles;
    }

    private static void tapMethod(Activity payments, String title) {
        for (View row : rows(payments)) {
            TextView name = row.findViewById(R.id.paymentTypeItem_paymentTitleTextView);
            if (row.getVisibility() == View.VISIBLE && title.equals(name.getText().toString())) {
                row.findViewById(R.id.paymentTypeItem_paymentLayout).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no payment method " + title + " in " + shownMethods(payments));
    }

    private static List<View> rows(Activity payments) {
        ViewGroup list = payments.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static boolean shows(Activity activity, String text) {
        return shownText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown row or button that reads the text (its nearest clickable ancestor). */
    private static void tapText(Activity activity, String text) {
        View view = shownText(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
