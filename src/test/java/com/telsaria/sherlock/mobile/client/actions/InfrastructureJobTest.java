package com.telsaria.sherlock.mobile.client.actions;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sun.net.httpserver.HttpServer;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.registration.RecoveryPasswordAction;
import com.telsaria.sherlock.mobile.client.actions.registration.RegistrationAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.PhoneResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.registration.RegistrationResponse;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ServerState;

/**
 * The Sherbook API keys come from Remote Config and are fetched at most once an
 * hour; a server address that is down is passed over for the next one the app knows, and what
 * happened goes into the crash reports.
 */
@RunWith(AppTestRunner.class)
public class InfrastructureJobTest {

    /** The Remote Config template (the Firebase stand-in reads it from these properties). */
    private static final String KEY_PROPERTY = "firebase.remoteconfig.sherbook_public_key";
    private static final String TOKEN_PROPERTY = "firebase.remoteconfig.sherbook_authentication_token";

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private HttpServer gateway;

    @After
    public void tearDown() {
        if (gateway != null) {
            gateway.stop(0);
        }
        System.clearProperty(KEY_PROPERTY);
        System.clearProperty(TOKEN_PROPERTY);
    }

    @Test
    public void sherbookKeysAreFetchedOnceAndReusedWithinTheHour() {
        System.setProperty(KEY_PROPERTY, "cHVibGljLWtleS1vbmU=");
        System.setProperty(TOKEN_PROPERTY, "dG9rZW4tb25l");
        RestActionResult<RegistrationResponse> registered =
                runInBackground(new RegistrationAction("Avery Lane", "avery.lane@example.com", "+447700900610"));
        assertEquals(ResponseStatus.OK, registered.value.status);
        SharedPreferences secure = MetaHelper.appMetaScope().getMetaProducer(EncryptedSharedPreferencesProvider.class)
                .getInstance().getPrefs();
        assertEquals("cHVibGljLWtleS1vbmU=", secure.getString("SHERBOOK_PUBLIC_KEY", null));
        assertEquals("dG9rZW4tb25l", secure.getString("SHERBOOK_AUTHENTICATION_TOKEN", null));
        long fetchedAt = secure.getLong("SHERBOOK_LAST_FETCH_DATE_MILLIS", -1);
        assertTrue(fetchedAt > 0);

        // The operator publishes new keys; within the hour the app signs with the ones it has.
        System.setProperty(KEY_PROPERTY, "cHVibGljLWtleS10d28=");
        System.setProperty(TOKEN_PROPERTY, "dG9rZW4tdHdv");
        ServerState state = server.server().getState();
        state.smsCodes.remove("447700900610");
        RestActionResult<PhoneResponse> recovered = runInBackground(new RecoveryPasswordAction("+447700900610"));
        assertEquals(ResponseStatus.OK, recovered.value.status);
        assertTrue("the server sent a new password", state.smsCodes.containsKey("447700900610"));
        assertEquals("cHVibGljLWtleS1vbmU=", secure.getString("SHERBOOK_PUBLIC_KEY", null));
        assertEquals(fetchedAt, secure.getLong("SHERBOOK_LAST_FETCH_DATE_MILLIS", -1));
    }

    @Test
    public void serversThatAreDownArePassedOverAndTheCrashLogTellsOfIt() throws Exception {
        String since = new SimpleDateFormat("yy/MM/dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        ServerState.Customer customer = loggedInRetail(server, "Quinn Harper", "447700900620", "3141");
        ServerState state = server.server().getState();

        // The server list now starts with an address where nothing listens and one whose gateway
        // answers 503; the stand-in comes last.
        String nothing;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            nothing = "http://127.0.0.1:" + closed.getLocalPort();
        }
        AtomicInteger gatewayCalls = new AtomicInteger();
        gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", exchange -> {
            gatewayCalls.incrementAndGet();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        gateway.start();
        String unavailable = "http://127.0.0.1:" + gateway.getAddress().getPort();
        BookingServerRule.pointAppAt(nothing + ";" + unavailable + ";" + server.server().getUrl());

        locatedAt(52.4068, -1.5197);
        Activity main = openFromLauncher();
        // The main screen logs in again at start, through the one address that answers.
        waitUntil(() -> state.tokens.values().stream().filter(c -> c == customer).count() == 2);
        TextView name = main.findViewById(R.id.navigationMenuFragment_profileNameTextView);
        assertEquals("Quinn Harper", name.getText().toString());
        SharedPreferences prefs = MetaHelper.appMetaScope().getMetaProducer(SharedPreferences.class).getInstance();
        waitUntil(() -> server.server().getUrl().equals(prefs.getString("WORKING_SERVER_URI", null)));
        assertTrue("the 503 address was tried", gatewayCalls.get() > 0);

        // The crash reports of this device carry the warning among their log lines.
        assertTrue(FirebaseCrashlytics.getInstance().getLog().stream().anyMatch(line -> line.compareTo(since) >= 0
                && line.contains("server is unavailable. Trying other URLs.")));
    }
}
