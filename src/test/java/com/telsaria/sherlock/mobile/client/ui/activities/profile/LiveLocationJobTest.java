package com.telsaria.sherlock.mobile.client.ui.activities.profile;

import static com.telsaria.sherlock.mobile.client.coventry.Screens.locatedAt;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.loggedInRetail;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.openFromLauncher;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.returnResult;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.start;
import static com.telsaria.sherlock.mobile.client.coventry.Screens.waitUntil;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.tapMenuRow;
import static com.telsaria.sherlock.mobile.client.ui.fragments.main.MenuSteps.waitForStartMatching;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonPrimitive;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.coventry.AppTestRunner;
import com.telsaria.sherlock.mobile.client.coventry.BookingServerRule;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ServerState;

/**
 * A retail customer turns on "share my location with the driver" on the account screen;
 * the location permission is asked for first, then the app sends each new fix while in front.
 */
@RunWith(AppTestRunner.class)
public class LiveLocationJobTest {

    @Rule
    public BookingServerRule server = new BookingServerRule();


    @Test
    public void switchOnAfterGrantingLocationStreamsEachFixToTheServer() {
        ServerState state = server.server().getState();
        // The operator lets passengers show their position to drivers, refreshed every 5 s.
        state.systemSettings.add("showPassengerLocationToDriver", new JsonPrimitive(true));
        state.systemSettings.add("passengerPositionRefreshIntervalSec", new JsonPrimitive(5));
        ServerState.Customer customer = loggedInRetail(server, "Riley Grant", "447700900888", "2580");

        Activity main = openFromLauncher();
        Activity account = start(tapMenuRow(main, R.id.navigationMenuFragment_profileLayout, AccountInfoActivity.class));
        View row = account.findViewById(R.id.accountInfoActivity_showPassengerLocationLayout);
        waitUntil(row::isShown);

        // Location is not granted yet: the row explains why it is needed and asks for it.
        row.performClick();
        Intent explainIntent = waitForStartMatching(account,
                started -> "LOCATION_PERMISSION_REQUIRED_FRAGMENT".equals(started.getStringExtra("FRAGMENT_CONTENT_TAG")));
        Activity explain = start(explainIntent);
        explain.findViewById(R.id.messageModalFragment_positiveButton).performClick();
        waitUntil(explain::isFinishing);
        returnResult(explain, account, explainIntent);
        ShadowActivity.PermissionsRequest request = shadowOf(account).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertNull("nothing is sent before the switch is on", customer.extra.get("position"));

        // The user allows it (the system hands the answer back) while the device is at a first place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        locatedAt(52.4068, -1.5197);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        account.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ViewGroup rowLayout = (ViewGroup) row;
        SwitchCompat share = (SwitchCompat) rowLayout.getChildAt(rowLayout.getChildCount() - 1);
        assertTrue(share.isChecked());
        waitUntil(() -> Arrays.equals(new double[]{52.4068, -1.5197}, (double[]) customer.extra.get("position")));

        // The passenger moves on; the next fix reaches the server too.
        locatedAt(52.4102, -1.5094);
        waitUntil(() -> Arrays.equals(new double[]{52.4102, -1.5094}, (double[]) customer.extra.get("position")));
    }
}
