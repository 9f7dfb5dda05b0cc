/*
 * Removes every locally stored train address and resets the train station sync time to zero. As a
 * result, the next hierarchy load sends no date and receives the full list again.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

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

public class DeleteTrainStationHierarchyAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public Void execute() {
        try {
            Dao<Address, UUID> dao = dbManager.getDao(Address.class);
            DeleteBuilder<Address, UUID> deleteBuilder = dao.deleteBuilder();
            // Rows are matched on ADDRESS_SOURCE alone, so train rows are removed whatever their
            // ADDRESS_SEARCH flag.
            deleteBuilder.where().eq("ADDRESS_SOURCE", AddressSource.TRAIN);
            deleteBuilder.delete();
            prefs.edit().putLong("TRAIN_STATION_LAST_UPDATE_DATE", 0).apply();
        } catch (SQLException e) {
            // A failed delete is only logged. The timestamp reset comes after the delete in the
            // same try block, so it is skipped and the stored date stays.
            Logger.INSTANCE.e(e.getMessage());
        }
        return null;
    }
}
