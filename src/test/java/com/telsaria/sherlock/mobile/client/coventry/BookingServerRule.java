package com.telsaria.sherlock.mobile.client.coventry;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.EditTextPreference;

import com.telsaria.china.FrameworkReset;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestManager;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.BookingServer;

/**
 * Starts the booking server stand-in on loopback and points the running app at it through the
 * app's own server setting, the way a developer does on the settings screen; after the test it
 * closes the app as the user leaves it (after the test's own @After steps).
 */
public class BookingServerRule extends ExternalResource {

    private BookingServer server;

    public BookingServer server() {
        return server;
    }

    @Override
    protected void before() {
        server = BookingServer.start(0);
        pointAppAt(server.getUrl());
    }

    /**
     * The user leaves the app: its opened screens close, the frames run again with the clock, and
     * the framework's statics go with the process (Robolectric keeps them between tests).
     */
    @Override
    protected void after() {
        Screens.closeAll();
        ShadowChoreographer.setPaused(false);
        try {
            FrameworkReset.reset();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        server.stop();
    }

    /**
     * Enters the address in SettingsActivity's server preference, as a user would. In the running
     * app the REST manager that hears the change exists before anyone reaches the settings, so it
     * is made first; afterwards the process lifecycle is let settle, since Robolectric drops its
     * delayed stop between tests and the next app would otherwise start already "started".
     */
    @SuppressWarnings("deprecation")
    public static void pointAppAt(String url) {
        MetaHelper.appMetaScope().getMetaProducer(RestManager.class).getInstance();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        EditTextPreference preference = (EditTextPreference) settings.findPreference(settings.getString(R.string.pref_server_uri_key));
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, url)) {
            preference.setText(url);
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
