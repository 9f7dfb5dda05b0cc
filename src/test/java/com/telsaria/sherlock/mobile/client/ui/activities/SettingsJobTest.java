package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.mainScreenHeldFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.progressDialogShown;
import static com.telsaria.sherlock.mobile.client.coventry.BookingSteps.tokensOf;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.launch;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.runInBackground;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.login.LoginRetailAction;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.model.ActiveModel;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.login.RetailLoginResponse;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseSearchAddressOnMapActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.MapScreenshotActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeCityFragment;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.WelcomeMapFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import stubserver.BookingServer;
import stubserver.ServerState;

/**
 * The developer settings behind a long press on the welcome screen's logo (welcome mode,
 * server address, map screenshot screen). The main screen loads the server's settings
 * again each time it comes back, and the app takes the server's time zone.
 */
@RunWith(AppTestRunner.class)
public class SettingsJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private BookingServer otherServer;
    private ActivityController<MainActivity> main;
    private TimeZone deviceZone;

    @Before
    public void setUp() {
        deviceZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
        if (otherServer != null) {
            otherServer.stop();
        }
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void developerSettingsSwitchWelcomeModeAndServerAndShowTheMapScreenshotScreen() throws Exception {
        ServerState.Customer dana = loggedInRetail(server, "Dana Dev", "447700900311", "5813");
        locatedAt(51.5033, -0.1196);
        Activity main = openFromLauncher();
        // The main screen logs in again behind its progress dialog, then loads the server's
        // settings again: both done, it has cached them in the app's database.
        ServerState state = server.server().getState();
        waitUntil(() -> tokensOf(state, dana) == 2 && !progressDialogShown(main) && !dataLoading(main));
        assertEquals(1, count(SystemSettings.class));
        assertTrue(count(BookingSettings.class) > 0);

        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        assertTrue(welcomeFragment(welcome) instanceof WelcomeCityFragment);
        assertTrue(welcome.findViewById(R.id.welcomeActivity_logoImageView).performLongClick());
        Intent settingsIntent = waitForStart(welcome);
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        SettingsActivity settings = (SettingsActivity) start(settingsIntent);

        // Welcome mode: the map instead of the city.
        ListPreference mode = (ListPreference) settings.findPreference(settings.getString(R.string.pref_welcome_screen_mode_key));
        tap(settings, mode);
        shadowOf((AlertDialog) mode.getDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", mode.getValue());
        assertEquals("Map", mode.getSummary().toString());

        // The same address again changes nothing: the cached data stay.
        EditTextPreference serverUri = (EditTextPreference) settings.findPreference(settings.getString(R.string.pref_server_uri_key));
        assertEquals(server.server().getUrl(), serverUri.getSummary().toString());
        enterServerUri(settings, serverUri, server.server().getUrl());
        assertEquals(1, count(SystemSettings.class));

        // Another server: the database goes, and the app talks to the new server.
        otherServer = BookingServer.start(0);
        enterServerUri(settings, serverUri, otherServer.getUrl());
        assertEquals(otherServer.getUrl(), serverUri.getSummary().toString());
        assertEquals(0, count(SystemSettings.class));
        assertEquals(0, count(BookingSettings.class));
        ServerState.Customer elsewhere = new ServerState.Customer("RETAIL");
        elsewhere.name = "Dana Dev";
        elsewhere.phone = "+447700900311";
        elsewhere.password = "9999";
        otherServer.getState().retailByPhone.put("447700900311", elsewhere);
        RestActionResult<RetailLoginResponse> login = runInBackground(new LoginRetailAction("9999", "+447700900311"));
        assertEquals(ResponseStatus.OK, login.value.status);
        assertTrue(otherServer.getState().tokens.containsValue(elsewhere));

        // The map screenshot screen shows a map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(settings, settings.findPreference(settings.getString(R.string.pref_map_screenshot_screen_key)));
        Intent screenshotIntent = waitForStart(settings);
        assertEquals(MapScreenshotActivity.class.getName(), screenshotIntent.getComponent().getClassName());
        FragmentActivity screenshot = (FragmentActivity) start(screenshotIntent);
        SupportMapFragment mapFragment = (SupportMapFragment) screenshot.getSupportFragmentManager()
                .findFragmentById(R.id.mapScreenshotActivity_mapFragment);
        assertTrue(mapFragment.getView().isShown());
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        mapFragment.getMapAsync(map::set);
        waitUntil(() -> map.get() != null);

        // The welcome screen opened again shows the map.
        WelcomeActivity again = launch(WelcomeActivity.class, new Intent());
        assertTrue(welcomeFragment(again) instanceof WelcomeMapFragment);
    }

    @Test
    public void mainScreenReloadsChangedServerSettingsOnResumeAndTakesTheServerTimeZone() throws Exception {
        ServerState state = server.server().getState();
        loggedInRetail(server, "Tom Zone", "447700900322", "1470");
        locatedAt(51.5033, -0.1196);
        // The main screen as the launcher opens it, held so that the user can leave and return.
        main = mainScreenHeldFromLauncher();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = prefs();
        waitUntil(() -> "+442380000000".equals(prefs.getString("CUSTOMER_SERVICE_PHONE", null)));
        assertEquals(state.systemSettings.get("timeZoneID").getAsString(), prefs.getString("TIME_ZONE_ID", null));

        // The operator moves the service to another zone and changes its numbers.
        state.systemSettings.addProperty("timeZoneID", "Pacific/Auckland");
        state.systemSettings.addProperty("customerServicePhone", "+6495550142");
        state.systemSettings.addProperty("maxPrebookingDays", 14);
        JsonObject retail = state.bookingSettings.get("RETAIL");
        retail.addProperty("etaDurationMinutes", 12);
        retail.addProperty("showPrice", false);

        // The user leaves the app and comes back to the main screen.
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        main.restart().resume();

        waitUntil(() -> "+6495550142".equals(prefs.getString("CUSTOMER_SERVICE_PHONE", null)));
        assertEquals("Pacific/Auckland", prefs.getString("TIME_ZONE_ID", null));
        assertEquals("Pacific/Auckland", TimeZone.getDefault().getID());
        assertEquals(14, prefs.getInt("MAX_PREBOOKING_DAYS", 0));
        waitUntil(() -> Integer.valueOf(12).equals(retailSettings().etaDurationMinutes));
        assertFalse(retailSettings().showPrice);
        assertEquals(1, count(SystemSettings.class));
    }

    /** Login tokens the server holds for the customer. */
    /**
     * Whether a load of the main screen's data model still runs, among them the settings it loads
     * again after its login.
     */
    @SuppressWarnings("unchecked")
    private static boolean dataLoading(Activity main) {
        try {
            Field model = BaseSearchAddressOnMapActivity.class.getDeclaredField("dataLoadingModel");
            model.setAccessible(true);
            Field tasks = ActiveModel.class.getDeclaredField("runningTasks");
            tasks.setAccessible(true);
            Set<ActiveModel.ActiveModelTask<?>> running = (Set<ActiveModel.ActiveModelTask<?>>) tasks.get(model.get(main));
            return running.stream().anyMatch(ActiveModel.ActiveModelTask::isWorking);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a row of the settings list, as the user does. */
    private static void tap(SettingsActivity settings, Preference preference) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    /** Opens the address dialog, types the address and presses OK. */
    private static void enterServerUri(SettingsActivity settings, EditTextPreference preference, String uri) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(settings, preference);
        preference.getEditText().setText(uri);
        ((AlertDialog) preference.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment welcomeFragment(WelcomeActivity welcome) {
        return welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_fragment);
    }

    private static SharedPreferences prefs() {
        return MetaHelper.appMetaScope().getMetaProducer(SharedPreferences.class).getInstance();
    }

    private static DbManager db() {
        return MetaHelper.appMetaScope().getMetaProducer(DbManager.class).getInstance();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static long count(Class entity) {
        try {
            return ((Dao) db().getDao(entity)).countOf();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static BookingSettings retailSettings() {
        try {
            Dao<BookingSettings, ?> dao = db().getDao(BookingSettings.class);
            return dao.queryBuilder()
                    .where().eq("CUSTOMER_TYPE", CustomerType.RETAIL).queryForFirst();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
