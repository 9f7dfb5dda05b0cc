/*
 * Syncs the ship terminal hierarchy incrementally. It sends the last sync time (null on the first
 * run), then applies the server's deletions and upserts to the local table inside one
 * callInTransaction call. It then replaces the response's addresses with every stored ship
 * terminal and saves the server's lastUpdateDate as the new sync time. When the response is null
 * or its status is not OK, nothing local changes and the response is returned as it came.
 */
package com.telsaria.sherlock.mobile.client.actions.address.ship_terminal;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadShipTerminalHierarchyAction extends ClientRestAction<AddressHierarchyResponse> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public AddressHierarchyResponse execute(ClientRestManager restManager) throws RestError {
        // 0 means either never synced or reset by DeleteShipTerminalHierarchyAction.
        long lastUpdateDate = prefs.getLong("SHIP_TERMINAL_LAST_UPDATE_DATE", 0L);

        BaseDatedRequest request = new BaseDatedRequest();
        // With 0 stored the request carries null, asking for everything; otherwise the stored
        // milliseconds become a Date.
        request.lastUpdateDate = lastUpdateDate == 0 ? null : new Date(lastUpdateDate);

        AddressSearchRestService service = restManager.getService(AddressSearchRestService.class);
        AddressHierarchyResponse addressResponse = service.loadShipTerminalsHierarchy(request);
        if (addressResponse != null && addressResponse.status == ResponseStatus.OK) {
            try {
                dbManager.callInTransaction(() -> {
                    Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
                    if (ArrayUtils.isNotEmpty(addressResponse.deleted)) {
                        DeleteBuilder<Address, UUID> addressDeleteBuilder = addressDao.deleteBuilder();
                        // Only rows with the search flag are deleted, so other rows sharing an
                        // ADDRESS_ID are left alone.
                        addressDeleteBuilder.where()
                                .in("ADDRESS_ID", addressResponse.deleted)
                                .and()
                                .eq("ADDRESS_SEARCH", true);

                        addressDeleteBuilder.delete();
                    }

                    if (ArrayUtils.isNotEmpty(addressResponse.addresses)) {
                        for (Address address : addressResponse.addresses) {
                            //проверяем, есть ли уже адрес в базе с таким addressId
                            Address addressFromDb = addressDao.queryBuilder()
                                    .selectColumns("ID")
                                    .where()
                                    .eq("ADDRESS_ID", address.addressId)
                                    .and()
                                    .eq("ADDRESS_SEARCH", true)
                                    .queryForFirst();

                            // Reusing the existing row's id makes cascadeCreateOrUpdate update
                            // that row instead of inserting a second copy; an unseen addressId
                            // gets a newly generated id.
                            if (addressFromDb == null) {
                                address.genarateId();
                            } else {
                                address.id = addressFromDb.id;
                            }
                            // The flag is what GetShipTerminalListAction, LoadBerthListAction and
                            // the delete above filter on, so every stored hierarchy address
                            // carries it.
                            address.addressSearch = true;

                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }

                    QueryBuilder<Address, UUID> shipTerminalQueryBuilder = addressDao.queryBuilder();
                    shipTerminalQueryBuilder
                            .where()
                            .eq("ADDRESS_SOURCE", AddressSource.SHIP_TERMINAL)
                            .and()
                            .eq("ADDRESS_SEARCH", true);

                    // The caller receives the full local set of terminals, not the server's delta,
                    // and berths sent by the server are left out.
                    addressResponse.addresses = new ArrayList<>(shipTerminalQueryBuilder.query());

                    return null;
                });

                // The time is saved only after the transactional block returns without exception,
                // so a failed write leaves the next sync starting from the old time. This line
                // also needs a non-null lastUpdateDate in the response.
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong("SHIP_TERMINAL_LAST_UPDATE_DATE", addressResponse.lastUpdateDate.getTime());
                edit.apply();
            } catch (SQLException e) {
                // A database error becomes unchecked and skips saving the sync time.
                throw new RuntimeException(e);
            }
        }

        return addressResponse;
    }
}
