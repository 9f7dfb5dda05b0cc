package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.openMenu;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.waitForStartMatching;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A retail customer who does not drive yet follows the menu's driver sign-up to the portal. */
@RunWith(AppTestRunner.class)
public class BecomeDriverJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void menuRowOpensTheDriverPortalInTheBrowser() {
        server.server().getState().driverPortalLink = "https://drive.example.org/join?city=coventry";
        loggedInRetail(server, "Casey Walker", "447700900321", "5821");
        locatedAt(52.4068, -1.5197);

        Activity main = openFromLauncher();
        assertEquals(MainActivity.class, main.getClass());
        openMenu(main);
        View becomeDriver = main.findViewById(R.id.navigationMenuFragment_becomeDriverItemLayout);
        // The row shows once the login at start has brought the profile's details.
        waitUntil(becomeDriver::isShown);

        becomeDriver.performClick();
        Intent browser = waitForStartMatching(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("https://drive.example.org/join?city=coventry", browser.getDataString());
    }
}
