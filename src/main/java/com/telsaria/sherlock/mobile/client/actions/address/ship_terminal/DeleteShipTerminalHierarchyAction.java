/*
 * Removes every stored address whose source is SHIP_TERMINAL or BERTH and then resets
 * SHIP_TERMINAL_LAST_UPDATE_DATE to 0. The reset makes the next hierarchy load request the full
 * list, and makes berth lookups go to the server.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import android.content.SharedPreferences;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class DeleteShipTerminalHierarchyAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public Void execute() {
        try {
            DeleteBuilder<Address, UUID> addressesDb = dbManager.getDao(Address.class).deleteBuilder();
            addressesDb.where()
                    .eq("ADDRESS_SOURCE", AddressSource.SHIP_TERMINAL)
                    .or()
                    .eq("ADDRESS_SOURCE", AddressSource.BERTH);

            addressesDb.delete();

            SharedPreferences.Editor edit = prefs.edit();
            // The reset is reached only after the delete succeeds. On SQLException the timestamp
            // keeps its old value, the message is logged, and null is still returned.
            edit.putLong("SHIP_TERMINAL_LAST_UPDATE_DATE", 0L);
            edit.apply();
        } catch (SQLException e) {
            Logger.INSTANCE.e(e.getMessage());
        }

        return null;
    }
}
