/*
 * Shows a preferences screen loaded from an XML resource and keeps the summaries of the
 * welcome-screen-mode and server-URI preferences matched to their stored values through one shared
 * change listener. onCreate builds the listener and onPostCreate attaches it, so onCreate must
 * finish before setupSimplePreferencesScreen runs. When the server URI changes to a different
 * non-empty value, the listener marks the URI as manually set. It then runs a
 * ChangeServerUrlAction through the injected executor and publishes an OnServerUriChangedEvent on
 * the injected bus.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.ui.activities.ChinaPreferenceActivity;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ChangeServerUrlAction;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.ui.activities.base.MapScreenshotActivity;

import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;

public class SettingsActivity extends ChinaPreferenceActivity {

    /**
     * Bus message that carries the new server URI string exactly as the change listener received
     * it.
     */
    public static class OnServerUriChangedEvent extends BaseMessage {
        private String serverUri;

        public OnServerUriChangedEvent(String serverUri) {
            this.serverUri = serverUri;
        }

        public String getServerUri() {
            return serverUri;
        }

    }

    /**
     * Set from the app scope by SettingsActivity_Metacode; the change listener uses it to run
     * ChangeServerUrlAction.
     */
    @Inject
    protected ActionExecutor actionExecutor;

    @Inject
    protected EventBus bus;

    /**
     * Shared by both bound preferences; it stays null until onCreate builds it, so
     * bindPreferenceSummaryToValue must not run before that.
     */
    private Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InsetsExtensionsKt.applyVerticalInsetsAsPadding(findViewById(android.R.id.content));
        // Chooses the system bar style from whether the layout background colour counts as dark.
        UiHelper.setSystemBarTheme(this, UiHelper.isDarknessColor(ContextCompat.getColor(this, R.color.activity_layout_bg)));
        sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object value) {
                // The summary branches and the server-URI check below all use this string form of
                // the new value.
                String stringValue = value.toString();

                if (preference instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) preference;
                    // A list preference shows its readable entry, not the stored value;
                    // findIndexOfValue returns -1 when no entry matches, and the summary is then
                    // cleared to null.
                    int prefIndex = listPreference.findIndexOfValue(stringValue);
                    preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);

                } else {
                    preference.setSummary(stringValue);
                }

                String serverUriKey = preference.getContext().getString(R.string.pref_server_uri_key);
                if (preference.getKey().equals(serverUriKey)) {
                    // The preference system saves a new value only after this listener returns, so
                    // this read still gives the old URI, or R.string.serverUri when none is
                    // stored. During the initial bind the stored value is passed in, so it equals
                    // this one, or is "" when nothing is stored, and in both cases no action
                    // fires.
                    String currentSetServerUriString = preference.getSharedPreferences().getString(serverUriKey, preference.getContext().getString(R.string.serverUri));
                    if (StringUtils.isNotEmpty(stringValue) && !currentSetServerUriString.equals(stringValue)) {
                        // The manual-URI flag is written before the action runs and the event is
                        // published.
                        preference.getSharedPreferences().edit().putBoolean("MANUAL_SERVER_URI_SET", true).apply();
                        actionExecutor.execute(new ChangeServerUrlAction());
                        bus.publish(new OnServerUriChangedEvent(stringValue));
                    }
                }
                // Returning true lets the preference system store the new value.
                return true;
            }
        };
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the listener that the bindings attach already exists.
        setupSimplePreferencesScreen();
    }

    private void setupSimplePreferencesScreen() {
        addPreferencesFromResource(R.xml.preferences__developers);

        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_welcome_screen_mode_key)));
        bindPreferenceSummaryToValue(findPreference(getString(R.string.pref_server_uri_key)));

        findPreference(getString(R.string.pref_map_screenshot_screen_key)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(SettingsActivity.this, MapScreenshotActivity.class));
                return true;
            }
        });
    }

    /**
     * Reads the current stored string from the default shared preferences, or "" if the key is
     * absent, and passes it through the listener once so the summary is filled at start.
     */
    private void bindPreferenceSummaryToValue(Preference preference) {
        bindPreferenceSummaryToValue(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    private void bindPreferenceSummaryToValue(Preference preference, Object value) {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
        // A direct call only updates the summary and runs the URI check; it does not store the
        // value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference, value);
    }

}
