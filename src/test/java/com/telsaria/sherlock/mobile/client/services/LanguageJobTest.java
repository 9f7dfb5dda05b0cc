package com.telsaria.sherlock.mobile.client.services;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.sherlock.mobile.client.actions.login.LoginCorporateAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.CorporateLoginResponse;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerState;

/**
 * When the device's language changes, the server is told the new language for every
 * account logged in on the device.
 */
@RunWith(AppTestRunner.class)
public class LanguageJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private Locale deviceLocale;

    @Before
    public void setUp() {
        deviceLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void deviceLanguageChangeReachesTheServerForEachLoggedInAccount() {
        ServerState state = server.server().getState();

        // Nobody logged in yet: the change is not sent.
        changeDeviceLanguage("fr-rFR", Locale.FRANCE);
        assertTrue(state.sessions.values().stream().allMatch(session -> session.language == null));

        ServerState.Customer retail = loggedInRetail(server, "Uli Sprache", "447700900511", "2604");
        RestActionResult<CorporateLoginResponse> corporateLogin = runInBackground(new LoginCorporateAction(
                ProfileUtils.buildCorporateAuthFields("ACC1001", "Jordan Example", "4321"), "+447700900102", "jordan.example@example.com"));
        assertEquals(ResponseStatus.OK, corporateLogin.value.status);
        ServerState.CorporateAccount account = state.corporateAccounts.get("ACC1001");
        ServerState.Customer caller = account.customers.get(account.caller("Jordan Example").get("id").getAsString());

        changeDeviceLanguage("de-rDE", Locale.GERMANY);
        waitUntil(() -> "de_DE".equals(retail.language) && "de_DE".equals(caller.language));
    }

    /** The user picks another language in the system settings, which broadcasts the change. */
    private static void changeDeviceLanguage(String qualifiers, Locale locale) {
        RuntimeEnvironment.setQualifiers("+" + qualifiers);
        Locale.setDefault(locale);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
