/*
 * Clears locally cached server data. It drops the database and removes the stored
 * *_LAST_UPDATE_DATE preference keys, so later loads start with no database and no recorded update
 * dates.
 */
package com.telsaria.sherlock.mobile.client.actions;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;

import org.brooth.jeta.inject.Inject;

public class ChangeServerUrlAction extends Action<Void> {

    @Inject protected DbManager dbManager;
    @Inject protected SharedPreferences prefs;

    @Override
    public Void execute() {
        dbManager.dropDatabase();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("RETAIL_BOOKING_DETAILS_LAST_UPDATE_DATE");
        editor.remove("CORPORATE_BOOKING_DETAILS_LAST_UPDATE_DATE");
        editor.remove("RETAIL_FAVOURITE_ADDRESS_LAST_UPDATE_DATE");
        editor.remove("CORPORATE_FAVOURITE_ADDRESS_LAST_UPDATE_DATE");
        editor.remove("SPECIAL_PLACE_LAST_UPDATE_DATE");
        editor.remove("TRAIN_STATION_LAST_UPDATE_DATE");
        editor.remove("AIRPORT_LAST_UPDATE_DATE");
        editor.remove("SHIP_TERMINAL_LAST_UPDATE_DATE");
        // apply persists asynchronously, but the removals show in memory at once. Removing a key
        // that is absent does nothing.
        editor.apply();
        return null;
    }
}
