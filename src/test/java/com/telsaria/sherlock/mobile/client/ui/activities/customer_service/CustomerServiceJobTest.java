package com.telsaria.sherlock.mobile.client.ui.activities.customer_service;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.clickAndWaitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.closeAll;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.coventry.ui.CoventryCustomerServiceContactsActivity;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ServerState;

/**
 * The menu's customer service screen shows the app's version, opens the terms and the
 * privacy policy in the browser, and lists the libraries the app is built with and their licences.
 * The contacts screen calls, mails and opens the website the server's settings name.
 */
@RunWith(AppTestRunner.class)
public class CustomerServiceJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void serviceScreenShowsVersionOpensTermsAndPrivacyAndListsLicences() {
        ServerState state = server.server().getState();
        state.systemSettings.addProperty("termsAndConditionUrl", "https://rides.example.org/terms");
        // A slip in the operator's settings: no scheme, so the row can't open it.
        state.systemSettings.addProperty("privacyPolicyUrl", "rides.example.org/privacy");
        loggedInRetail(server, "Lee Reader", "447700900411", "3579");
        locatedAt(51.5033, -0.1196);

        Activity service = openServiceScreen("rides.example.org/privacy");
        assertEquals("Version 1.0 (1)",
                ((TextView) service.findViewById(R.id.customerServiceActivity_appVersionTextView)).getText().toString());
        assertBrowserOpens(service, R.id.customerServiceActivity_termsAndConditionsLayout, "https://rides.example.org/terms");
        View privacy = service.findViewById(R.id.customerServiceActivity_privacyPolicyLayout);
        assertTrue(privacy.isShown());
        privacy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(service).getNextStartedActivity());

        // Licences: every library the app ships, with its version and licence.
        Intent licencesIntent = clickAndWaitForStart(service, service.findViewById(R.id.customerServiceActivity_licenseLayout));
        assertEquals(CustomerServiceLicensesActivity.class.getName(), licencesIntent.getComponent().getClassName());
        Activity licences = start(licencesIntent);
        RecyclerView list = licences.findViewById(com.mikepenz.aboutlibraries.R.id.cardListView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 100);
        Map<String, String> rows = rows(list);
        assertEquals("2.10.1 · Apache License 2.0", rows.get("Gson"));
        assertEquals("1.9.0 · Apache License 2.0", rows.get("Retrofit"));
        assertEquals("5.1 · ISC License", rows.get("ORMLite Core"));
        assertEquals("1.0.5 · MIT License", rows.get("Adyen CSE"));
        assertEquals("1.8.0 · Apache License 2.0", rows.get("AppCompat"));
        assertTrue(rows.containsKey("AboutLibraries"));
        assertTrue(rows.containsKey("FastAdapter"));
        assertFalse(rows.containsKey("AndroidX Test Library"));

        // The operator corrects the address; the next time the app opens, the row opens it.
        state.systemSettings.addProperty("privacyPolicyUrl", "https://rides.example.org/privacy");
        closeAll();
        Activity again = openServiceScreen("https://rides.example.org/privacy");
        assertBrowserOpens(again, R.id.customerServiceActivity_privacyPolicyLayout, "https://rides.example.org/privacy");
    }

    @Test
    public void contactsScreenCallsMailsAndOpensTheWebsiteFromTheServerSettings() {
        ServerState state = server.server().getState();
        state.systemSettings.addProperty("customerServicePhone", "+441632960001");
        state.systemSettings.addProperty("supportEmail", "help@rides.example.org");
        // Given without a scheme: the screen adds one.
        state.systemSettings.addProperty("website", "rides.example.org");
        loggedInRetail(server, "Kim Caller", "447700900422", "8642");
        locatedAt(51.5033, -0.1196);

        Activity service = openServiceScreen(null);
        waitUntil(() -> "help@rides.example.org".equals(prefs().getString("CUSTOMER_SERVICE_EMAIL", null)));
        Intent contactsIntent = clickAndWaitForStart(service, service.findViewById(R.id.customerServiceActivity_contactsLayout));
        assertEquals(CoventryCustomerServiceContactsActivity.class.getName(), contactsIntent.getComponent().getClassName());
        Activity contacts = start(contactsIntent);
        assertEquals("+441632960001", text(contacts, R.id.customerServiceContactsActivity_phoneTextView));
        assertEquals("help@rides.example.org", text(contacts, R.id.customerServiceContactsActivity_emailTextView));
        assertEquals("rides.example.org", text(contacts, R.id.customerServiceContactsActivity_websiteTextView));
        assertEquals(R.drawable.company_logo_individual, shadowOf(((android.widget.ImageView) contacts
                .findViewById(R.id.customerServiceContactsActivity_logoImageView)).getDrawable()).getCreatedFromResId());

        // No phone app: the number is shown to copy.
        View phone = contacts.findViewById(R.id.customerServiceContactsActivity_phoneLayout);
        phone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog noDialer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(noDialer.isShowing());
        assertNull(shadowOf(contacts).getNextStartedActivity());
        noDialer.dismiss();

        // With a phone app, the dialler opens with the number.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+441632960001"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "com.example.dialer.DialActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        Intent called = clickAndWaitForStart(contacts, waited(phone));
        assertEquals(Intent.ACTION_DIAL, called.getAction());
        assertEquals("tel:+441632960001", called.getDataString());

        Intent chooser = clickAndWaitForStart(contacts, waited(contacts.findViewById(R.id.customerServiceContactsActivity_emailLayout)));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"help@rides.example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent web = clickAndWaitForStart(contacts, waited(contacts.findViewById(R.id.customerServiceContactsActivity_websiteLayout)));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://rides.example.org", web.getDataString());
    }

    /**
     * From the launcher to the main screen, which loads the server's settings, then the menu's
     * service row. Waits until the settings name the given privacy address (when given).
     */
    private static Activity openServiceScreen(String privacyUrl) {
        Activity main = openFromLauncher();
        waitUntil(() -> prefs().getBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", false)
                && (privacyUrl == null || privacyUrl.equals(prefs().getString("PRIVACY_POLICY_URL", null))));
        Intent serviceIntent = clickAndWaitForStart(main, main.findViewById(R.id.navigationMenuFragment_serviceItemLayout));
        assertEquals(CustomerServiceActivity.class.getName(), serviceIntent.getComponent().getClassName());
        return start(serviceIntent);
    }

    private static void assertBrowserOpens(Activity activity, int rowId, String url) {
        Intent browser = clickAndWaitForStart(activity, waited(activity.findViewById(rowId)));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    /** Buttons drop a second tap within 500 ms: let the time pass first. */
    private static View waited(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return view;
    }

    /** What each row of the licences list shows: name → "version · licence". */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<String, String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(com.mikepenz.aboutlibraries.R.id.libraryName);
            if (name != null) {
                rows.put(name.getText().toString(), text(holder.itemView, com.mikepenz.aboutlibraries.R.id.libraryVersion)
                        + " · " + text(holder.itemView, com.mikepenz.aboutlibraries.R.id.libraryLicense));
            }
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs() {
        return MetaHelper.appMetaScope().getMetaProducer(SharedPreferences.class).getInstance();
    }
}
