package com.telsaria.sherlock.mobile.client.ui.activities;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitForStart;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.dbAddressCaptions;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.dbFavouriteNames;
import static com.telsaria.sherlock.mobile.client.ui.activities.AddressSteps.serverAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import stubserver.ServerState;

/**
 * The main screen brings the address data (airports with their terminals, train
 * stations, ship terminals, the customer's favourites) into the app's database, and again each
 * time the app comes back to the foreground.
 */
@RunWith(AppTestRunner.class)
public class AddressSyncJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null && !main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void addressDataOfTheServerReachesTheDatabaseAtStartAndWhenTheAppComesBack() {
        ServerState state = server.server().getState();
        ServerState.Customer customer = loggedInRetail(server, "Ellis Sync", "447700900591", "5959");
        locatedAt(50.9066, -1.40452);
        // The splash screen hands over to the main screen and closes, as on a device.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class,
                getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName())).setup();
        Intent mainIntent = waitForStart(splash.get());
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();

        waitUntil(() -> !dbAddressCaptions(AddressSource.SHIP_TERMINAL).isEmpty());
        assertEquals(Arrays.asList("Bournemouth Airport (BOH)", "Southampton Airport (SOU)"), dbAddressCaptions(AddressSource.AIRPORT));
        assertEquals(Arrays.asList("Bournemouth Airport (BOH), Terminal", "Southampton Airport (SOU), Main Terminal"),
                dbAddressCaptions(AddressSource.AIRPORT_TERMINAL));
        assertEquals(Arrays.asList("Southampton Airport Parkway Station", "Southampton Central Station"),
                dbAddressCaptions(AddressSource.TRAIN));
        assertEquals(Arrays.asList("Ocean Cruise Terminal, Southampton Docks"), dbAddressCaptions(AddressSource.SHIP_TERMINAL));
        assertEquals(Arrays.asList(), dbFavouriteNames());

        // While the app is in the background the operator opens a station, and the customer
        // saves a favourite on another device.
        main.pause().stop();
        AddressSteps.idle(1000);
        JsonObject station = serverAddress(state, "Southampton Central Station").deepCopy();
        station.addProperty("addressId", UUID.randomUUID().toString());
        station.addProperty("caption", "St Denys Station");
        station.addProperty("data", "place:st-denys-station");
        station.addProperty("latitude", 50.92215);
        station.addProperty("longitude", -1.38792);
        state.addresses.put(station.get("addressId").getAsString(), station);
        state.addressesUpdated = new Date(state.addressesUpdated.getTime() + 60000);
        JsonObject home = serverAddress(state, "20 Portswood Road").deepCopy();
        home.addProperty("favouriteName", "Mum's");
        home.addProperty("customerType", "RETAIL");
        home.addProperty("global", false);
        customer.favourites.add(home);

        main.restart().resume();
        waitUntil(() -> dbAddressCaptions(AddressSource.TRAIN).size() == 3);
        assertEquals(Arrays.asList("Southampton Airport Parkway Station", "Southampton Central Station", "St Denys Station"),
                dbAddressCaptions(AddressSource.TRAIN));
        waitUntil(() -> dbFavouriteNames().equals(Arrays.asList("Mum's")));
        assertEquals(2, dbAddressCaptions(AddressSource.AIRPORT).size());
    }
}
