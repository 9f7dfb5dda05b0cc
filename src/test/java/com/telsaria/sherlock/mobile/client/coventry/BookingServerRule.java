package com.telsaria.sherlock.mobile.client.coventry;

import android.preference.EditTextPreference;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.activities.SettingsActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.BookingServer;

/**
 * Starts the booking server stand-in on loopback and points the running app at it through the
 * app's own server setting, the way a developer does on the settings screen.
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

    @Override
    protected void after() {
        server.stop();
    }

    /** Enters the address in SettingsActivity's server preference, as a user would. */
    @SuppressWarnings("deprecation")
    public static void pointAppAt(String url) {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        EditTextPreference preference = (EditTextPreference) settings.findPreference(settings.getString(R.string.pref_server_uri_key));
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, url)) {
            preference.setText(url);
        }
        controller.pause().stop().destroy();
    }
}
