/*
 * Downloads the system settings and, if the reply is OK and carries them, replaces the stored
 * SystemSettings entity inside one database transaction. It then sets the app's default time zone
 * and copies selected values, with defaults, into SharedPreferences. The two injected fields must
 * be filled before execute runs, and the preferences are written only after the database write
 * succeeds.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.SettingRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.settings.SystemSettingsResponse;

import java.sql.SQLException;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadSystemSettingsAction extends SecurityRestAction<SystemSettingsResponse> {

    /**
     * Filled by the injection metacode from a ChinaAppScope; it stays null if no such scope is
     * used.
     */
    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public SystemSettingsResponse execute(RestManager restManager) throws RestError {
        final SystemSettingsResponse response = restManager.getService(SettingRestService.class)
                .getSystemSettings(C.MOCK_OBJECT);
        // Otherwise the reply is returned unchanged, and neither the database nor the preferences
        // are touched.
        if (response.status == ResponseStatus.OK && response.systemSettings != null) {
            SystemSettings settings;
            try {
                settings = dbManager.callInTransaction(new Callable<SystemSettings>() {
                    @Override
                    public SystemSettings call() throws Exception {
                        // The old row is deleted before the new one is created, so stored settings
                        // are replaced rather than added to.
                        deleteSystemSettings();

                        SystemSettings settings = response.systemSettings;
                        // Ids are generated for the settings and the stop settings before
                        // cascadeCreate; the ship terminal stop settings may be absent and are
                        // skipped when null.
                        settings.genarateId();
                        settings.airportStopSettings.genarateId();
                        settings.trainStopSettings.genarateId();

                        UuidEntity ship = settings.shipTerminalStopSettings;
                        if (ship != null) {
                            ship.genarateId();
                        }

                        dbManager.cascadeCreate(settings);
                        return settings;
                    }
                });
            } catch (SQLException e) {
                // execute may only throw RestError, so the SQLException is wrapped in an unchecked
                // exception.
                throw new RuntimeException(e);
            }

            String timeZoneId = response.systemSettings.timeZoneID;
            // With no zone from the server, the device's current default zone id is written back
            // as the value.
            if (timeZoneId == null) {
                timeZoneId = TimeZone.getDefault().getID();
            }
            AppUtils.setDefaultTimeZone(timeZoneId);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("TIME_ZONE_ID", timeZoneId);
            editor.putInt("ADDRESS_LOADING_LIMIT", settings.addressLoadingLimit);
            editor.putInt("ADDRESS_POSITION_SEARCH_DISTANCE", settings.addressPositionSearchDistance);
            editor.putInt("JOB_DETAILS_REFRESH_PERIOD", settings.jobDetailsRefreshPeriod);
            editor.putInt("DRIVER_POSITION_REFRESH_PERIOD", settings.driverPositionRefreshPeriod);
            editor.putString("PRICING_POLICY_URL", settings.pricingPolicyURL);
            editor.putInt("MAX_AS_DIRECTED_MINUTES", settings.maxAsDirectedMinutes);
            editor.putInt("MAX_PREBOOKING_DAYS", settings.maxPrebookingDays);
            editor.putString("TERMS_AND_CONDITION_URL", settings.termsAndConditionUrl);
            editor.putString("PRIVACY_POLICY_URL", settings.privacyPolicyUrl);

            // The default of true is applied after the database write, so it changes only the
            // object in memory and the stored preference.
            if (settings.showDriverDetails == null) {
                settings.showDriverDetails = true;
            }
            editor.putBoolean("SHOW_DRIVER_DETAILS", settings.showDriverDetails);

            editor.putBoolean("SHOW_PASSENGER_LOCATION_SERVER",
                    BooleanUtils.isTrue(settings.showPassengerLocationToDriver));

            // With no interval from the server, 10 seconds is stored; a server value of 30 is
            // stored as 30.
            int updateInterval = settings.passengerPositionRefreshIntervalSec != null
                    ? settings.passengerPositionRefreshIntervalSec : 10;
            editor.putInt("SHOW_PASSENGER_LOCATION_UPDATE_INTERVAL_SERVER", updateInterval);

            editor.putString("CUSTOMER_SERVICE_EMAIL", settings.supportEmail);
            editor.putString("CUSTOMER_SERVICE_PHONE", settings.customerServicePhone);
            editor.putString("CUSTOMER_SERVICE_WEB_SITE", settings.website);

            editor.putBoolean("DISPLAY_CARS_ON_MAP", BooleanUtils.isTrue(settings.displayCarsOnMap));
            // With no period from the server, 20 is stored.
            editor.putInt("CARS_ON_MAP_REFRESH_PERIOD", settings.carsOnMapRefreshPeriod == null ? 20 : settings.carsOnMapRefreshPeriod);

            editor.putBoolean("REFERRAL_PROGRAM_ENABLED", settings.referralProgramEnabled);
            editor.putBoolean("SHOW_REFERRAL_CODE_EXPIRATION_DATE", settings.showReferralCodeExpirationDate);
            editor.putBoolean("SHOW_REFERRAL_CODE_USAGE_COUNT", settings.showReferralCodeUsageCount);

            editor.putBoolean("IN_APP_RATING", settings.inAppRating);

            editor.putBoolean("ENABLE_W3W", BooleanUtils.isTrue(settings.enableW3W));
            editor.putBoolean("ENABLE_WHATSAPP", BooleanUtils.isTrue(settings.enableWhatsapp));

            // Records that the system settings were loaded during this app launch.
            editor.putBoolean("CURRENT_APP_LAUNCH_SYSTEM_SETTINGS_LOADED", true);

            // apply commits to memory right away and writes to disk in the background.
            editor.apply();
        }
        return response;
    }

    private void deleteSystemSettings() throws SQLException {
        // Only the first row returned is deleted, together with its cascaded children.
        SystemSettings settings = dbManager.getDao(SystemSettings.class).queryBuilder().queryForFirst();
        if (settings != null) {
            dbManager.cascadeDelete(settings);
        }
    }
}
