/*
 * Removes every locally stored airport and airport terminal address, then sets the stored airport
 * sync time to zero. With that zero, LoadAirportHierarchyAction sends no last-update date and
 * LoadAirportTerminalListAction fetches terminals from the server instead of the database.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class DeleteAirportHierarchyAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public Void execute() {
        try {
            Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
            DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
            // Matches rows of either source whatever their ADDRESS_SEARCH value, unlike the
            // hierarchy sync, which only touches rows with that flag set.
            deleteBuilder.where().eq("ADDRESS_SOURCE", AddressSource.AIRPORT)
                    .or()
                    .eq("ADDRESS_SOURCE", AddressSource.AIRPORT_TERMINAL);
            deleteBuilder.delete();
            // Runs only after the delete succeeds; on SQLException the error is logged, the old
            // timestamp is kept, and execute still returns null.
            prefs.edit().putLong("AIRPORT_LAST_UPDATE_DATE", 0L).apply();
        } catch (SQLException exc) {
            Logger.INSTANCE.e(exc.getMessage());
        }
        return null;
    }
}
