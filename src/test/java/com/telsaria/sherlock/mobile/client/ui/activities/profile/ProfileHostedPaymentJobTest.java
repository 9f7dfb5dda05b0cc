package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.mainScreenHeldFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.shownText;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.tapMenuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetCreditCardSettingsAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.CreditCardType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.CaymanRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.PayPalRedirectActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.RedirectActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerState;

/**
 * On the profile's payment screen: a card typed on the card provider's own page
 * (EPP and Cayman), a saved card removed, a PayPal account linked on PayPal's page and removed.
 */
@RunWith(AppTestRunner.class)
public class ProfileHostedPaymentJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private ActivityController<MainActivity> mainController;

    @After
    public void tearDown() {
        if (mainController != null && !mainController.get().isDestroyed()) {
            mainController.pause().stop().destroy();
        }
    }

    /**
     * With the EPP provider the card is typed on its page; the bank declines the first
     * card and takes the second. The operator then moves to Cayman, whose page hands back a
     * session that is checked (3DS) and saved.
     */
    @Test
    public void cardsTypedOnTheProvidersPagesAreSavedOnTheServer() throws Exception {
        ServerState state = server.server().getState();
        JsonObject cardSettings = state.bookingSettings.get("RETAIL").getAsJsonObject("creditCardSettings");
        cardSettings.addProperty("creditCardType", "EPP_NEW");
        ServerState.Customer customer = loggedInRetail(server, "Jamie Hosted", "447700900711", "7171");
        MainActivity main = openMainFromLauncher();
        Activity payments = openPayments(main);

        // The bank declines the card typed on the page; the server saves nothing.
        Intent pageIntent = addCard(payments);
        assertEquals(RedirectActivity.class.getName(), pageIntent.getComponent().getClassName());
        followCardPage(payments, pageIntent, "4111 1111 1111 1111", "Jamie Hosted");
        Intent message = waitForStart(payments);
        assertEquals("The card was declined", message.getStringExtra("DIALOG_MESSAGE"));
        assertTrue(customer.cards.isEmpty());

        state.paymentsApproved = true;
        followCardPage(payments, addCard(payments), "5555 5555 5555 4444", "Jamie Hosted");
        waitUntil(() -> rowTitles(payments).contains("****-****-****-4444"));
        assertEquals(1, customer.cards.size());
        assertEquals("MASTERCARD", customer.cards.get(0).get("type").getAsString());

        // The operator moves to Cayman: back on the main screen the settings are fetched again.
        cardSettings.addProperty("creditCardType", "CAYMAN");
        payments.findViewById(R.id.profilePaymentTypeActivity_toolbarLeftButtonImageView).performClick();
        waitUntil(payments::isFinishing);
        mainController.restart().resume();
        waitUntil(() -> new ActionExecutor().execute(new GetCreditCardSettingsAction(CustomerType.RETAIL)).creditCardType
                == CreditCardType.CAYMAN);
        idle(600);
        Activity cayman = openPayments(main);
        Intent caymanIntent = addCard(cayman);
        assertEquals(CaymanRedirectActivity.class.getName(), caymanIntent.getComponent().getClassName());
        followCardPage(cayman, caymanIntent, "4000 0566 5566 5556", "Jamie Hosted");
        // The session goes through the bank's 3DS check, then the card is saved by it.
        waitUntil(() -> customer.cards.size() == 2);
        waitUntil(() -> rowTitles(cayman).contains("****-****-****-5556"));
        assertTrue(customer.cards.get(1).get("reference").getAsString().startsWith("CAYMAN"));
        assertTrue(state.redirects.values().stream().anyMatch(check -> "3DS".equals(check.get("kind").getAsString())
                && "SAVE".equals(check.get("type").getAsString())));
        assertEquals("VISA", customer.cards.get(1).get("type").getAsString());
    }

    /** Of two saved cards the customer removes one; the other stays, here and on the server. */
    @Test
    public void aRemovedCardLeavesTheOtherSaved() throws Exception {
        ServerState state = server.server().getState();
        state.bookingSettings.get("RETAIL").getAsJsonObject("creditCardSettings").addProperty("creditCardType", "EPP_NEW");
        state.paymentsApproved = true;
        ServerState.Customer customer = loggedInRetail(server, "Alex Twocards", "447700900722", "7272");
        Activity payments = openPayments(openFromLauncher());
        followCardPage(payments, addCard(payments), "4111 1111 1111 1111", "Alex Twocards");
        waitUntil(() -> rowTitles(payments).contains("****-****-****-1111"));
        followCardPage(payments, addCard(payments), "5555 5555 5555 4444", "Alex Twocards");
        waitUntil(() -> rowTitles(payments).contains("****-****-****-4444"));
        assertEquals(2, customer.cards.size());

        // Asked to confirm, the customer first thinks better of it: nothing is removed.
        edit(payments);
        removeRow(payments, "****-****-****-1111", false);
        idle(1000);
        assertEquals(Arrays.asList("****-****-****-4444", "****-****-****-1111"), cardRows(payments));
        assertEquals(2, customer.cards.size());

        removeRow(payments, "****-****-****-4444", true);
        waitUntil(() -> !rowTitles(payments).contains("****-****-****-4444"));
        assertEquals(Arrays.asList("****-****-****-1111"), cardRows(payments));
        assertEquals(1, customer.cards.size());
        assertEquals("****-****-****-1111", customer.cards.get(0).get("number").getAsString());
    }

    /**
     * PayPal declines the first link; the second links the account, which the list shows
     * and the server keeps, and which the customer then removes.
     */
    @Test
    public void aPayPalAccountIsLinkedOnPayPalsPageAndRemoved() throws Exception {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Casey Paypal", "447700900733", "7373");
        customer.email = "casey.paypal@example.com";
        Activity payments = openPayments(openFromLauncher());

        followPayPalPage(payments, addPayPal(payments));
        Intent message = waitForStart(payments);
        assertEquals("PayPal did not link the account", message.getStringExtra("DIALOG_MESSAGE"));
        assertTrue(customer.payPalAccounts.isEmpty());

        state.paymentsApproved = true;
        followPayPalPage(payments, addPayPal(payments));
        waitUntil(() -> rowTitles(payments).contains("Casey Paypal"));
        assertEquals(1, customer.payPalAccounts.size());
        assertEquals("casey.paypal@example.com", customer.payPalAccounts.get(0).get("email").getAsString());

        edit(payments);
        removeRow(payments, "Casey Paypal", true);
        waitUntil(() -> !rowTitles(payments).contains("Casey Paypal"));
        assertTrue(customer.payPalAccounts.isEmpty());
    }

    // ---- steps ----

    /** The launcher's main screen, kept by its controller so the test can leave it and come back. */
    private MainActivity openMainFromLauncher() {
        mainController = mainScreenHeldFromLauncher();
        shadowOf(Looper.getMainLooper()).idle();
        return mainController.get();
    }

    private Activity openPayments(Activity main) {
        Activity payments = start(tapMenuRow(main, R.id.navigationMenuFragment_paymentLayout, ProfilePaymentTypeActivity.class));
        if (mainController != null && main == mainController.get()) {
            mainController.pause().stop();
        }
        View list = payments.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        waitUntil(() -> list.isShown() && ((ViewGroup) list).getChildCount() > 0);
        return payments;
    }

    /** Taps "Add", picks the given method in the chooser, and returns the page the screen opens. */
    private static Intent addMethod(Activity payments, String method) {
        idle(600);
        payments.findViewById(R.id.profilePaymentTypeActivity_addPaymentLayout).performClick();
        Intent chooserIntent = waitForStart(payments);
        assertEquals("ADD_PROFILE_PAYMENT_METHOD_FRAGMENT", chooserIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity chooser = start(chooserIntent);
        tapText(chooser.getWindow().getDecorView(), method);
        waitUntil(chooser::isFinishing);
        returnResult(chooser, payments, chooserIntent);
        return waitForStart(payments);
    }

    private static Intent addCard(Activity payments) {
        return addMethod(payments, "Credit card");
    }

    private static Intent addPayPal(Activity payments) {
        Intent page = addMethod(payments, "PayPal");
        assertEquals(PayPalRedirectActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    /**
     * The provider's card page in its screen, as the web view goes through it (with the cookies
     * the screen gave it): loaded, the card typed into its form and sent, the return link
     * followed to the mirror page, whose body the page script hands to the screen. The screen's
     * result goes back to the payment screen.
     */
    private static void followCardPage(Activity payments, Intent pageIntent, String number, String holder) throws Exception {
        Activity redirect = start(pageIntent);
        WebView webView = redirect.findViewById(R.id.redirectActivity_webView);
        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        String cookie = CookieManager.getInstance().getCookie(pageUrl);
        String form = get(pageUrl, cookie);
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]+)\"").matcher(form);
        assertTrue(form, action.find());
        String[][] typed = {{"number", number}, {"expiryMonth", "09"}, {"expiryYear", "31"}, {"holderName", holder}};
        StringBuilder sent = new StringBuilder(action.group(1)).append('?');
        for (String[] field : typed) {
            assertTrue(field[0], form.contains("name=\"" + field[0] + "\""));
            sent.append(field[0]).append('=').append(URLEncoder.encode(field[1], "UTF-8")).append('&');
        }
        String mirror = followLink(webView, get(visit(webView, sent.substring(0, sent.length() - 1)), cookie));
        idle(1100);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        Object htmlViewer = shadowOf(webView).getJavascriptInterface("HtmlViewer");
        ((RedirectActivity.RedirectJavaScriptInterface) htmlViewer).getResponseParameter(get(mirror, cookie));
        assertTrue(redirect.isFinishing());
        returnResult(redirect, payments, pageIntent);
    }

    /** PayPal's page: loaded, its return link followed; the screen reads the mirror page's address. */
    private static void followPayPalPage(Activity payments, Intent pageIntent) throws Exception {
        Activity redirect = start(pageIntent);
        WebView webView = redirect.findViewById(R.id.redirectActivity_webView);
        String mirror = followLink(webView, get(shadowOf(webView).getLastLoadedUrl(), null));
        idle(1100);
        assertTrue(mirror, redirect.isFinishing());
        returnResult(redirect, payments, pageIntent);
    }

    /** Follows the page's link in the web view: the mirror page is started and finished loading. */
    private static String followLink(WebView webView, String page) {
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(page, link.find());
        String mirror = link.group(1);
        assertTrue(mirror, mirror.contains("/mirror"));
        visit(webView, mirror);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, mirror, null);
        client.onPageFinished(webView, mirror);
        return mirror;
    }

    /** The web view moves on to the address (a link or a form sent). */
    private static String visit(WebView webView, String url) {
        shadowOf(webView).pushEntryToHistory(url);
        return url;
    }

    /** "Edit": the rows open on their remove buttons. */
    private static void edit(Activity payments) {
        idle(600);
        payments.findViewById(R.id.profilePaymentTypeActivity_toolbarRightButtonTextView).performClick();
        idle(600);
    }

    /** The row's remove button, and the question answered (remove, or cancel). */
    private static void removeRow(Activity payments, String title, boolean confirmed) {
        View row = row(payments, title);
        assertNotNull(title, row);
        idle(600);
        row.findViewById(R.id.paymentTypeItem_removePaymentButton).performClick();
        Intent confirmIntent = waitForStart(payments);
        assertEquals("REMOVE_PAYMENT_METHOD_FRAGMENT", confirmIntent.getStringExtra("FRAGMENT_CONTENT_TAG"));
        Activity confirm = start(confirmIntent);
        assertEquals("Remove this payment method from your account?",
                ((TextView) confirm.findViewById(R.id.baseConfirmModalFragment_messageTextView)).getText().toString());
        confirm.findViewById(confirmed ? R.id.baseConfirmModalFragment_positiveButton
                : R.id.baseConfirmModalFragment_negativeButtonTextView).performClick();
        waitUntil(confirm::isFinishing);
        returnResult(confirm, payments, confirmIntent);
    }

    private static List<String> rowTitles(Activity payments) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = payments.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(R.id.paymentTypeItem_paymentTitleTextView)).getText().toString());
            }
        }
        return titles;
    }

    private static List<String> cardRows(Activity payments) {
        List<String> cards = new ArrayList<>();
        for (String title : rowTitles(payments)) {
            if (title.startsWith("****")) {
                cards.add(title);
            }
        }
        return cards;
    }

    private static View row(Activity payments, String title) {
        ViewGroup list = payments.findViewById(R.id.profilePaymentTypeActivity_profilePaymentsLayout);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.paymentTypeItem_paymentTitleTextView)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Taps the shown row that reads the text (its nearest clickable ancestor). */
    private static void tapText(View root, String text) {
        View view = shownText(root, text);
        assertNotNull("no '" + text + "'", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String get(String url, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
