/*
 * Synchronizes the local airport address table with the server incrementally and returns the
 * resulting local airport list. The stored AIRPORT_LAST_UPDATE_DATE preference is sent as the
 * baseline. On an OK response, one database transaction removes the deleted ids, inserts or
 * updates the returned addresses, and replaces the response's address list with a fresh local
 * query. The preference advances to the server's lastUpdateDate only after that transaction
 * completes.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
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
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadAirportHierarchyAction extends ClientRestAction<AddressHierarchyResponse> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    protected CustomerType customerType;

    public LoadAirportHierarchyAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public AddressHierarchyResponse execute(ClientRestManager restManager) throws RestError {
        // Zero means never synced or reset by DeleteAirportHierarchyAction, and it is sent as a
        // null date; a stored 5000 would instead be sent as new Date(5000).
        long lastUpdateDateTime = prefs.getLong("AIRPORT_LAST_UPDATE_DATE", 0L);
        BaseDatedRequest request = new BaseDatedRequest();
        request.lastUpdateDate = lastUpdateDateTime == 0L ? null : new Date(lastUpdateDateTime);
        AddressHierarchyResponse response = restManager.getService(AddressSearchRestService.class).loadFullAirports(request);

        // A null or non-OK response skips the database and the preference and is returned
        // unchanged at the end.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                dbManager.callInTransaction(() -> {
                    Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
                    if (ArrayUtils.isNotEmpty(response.deleted)) {
                        DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
                        // Deletes rows whose ADDRESS_ID is in the server's deleted list, among
                        // ADDRESS_SEARCH rows only and without filtering on source.
                        deleteBuilder.where().in("ADDRESS_ID", response.deleted)
                                .and()
                                .eq("ADDRESS_SEARCH", true);
                        deleteBuilder.delete();
                    }

                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        for (Address address : response.addresses) {
                            // Looking up the existing row by ADDRESS_ID reuses its local primary
                            // key, so syncing the same address again updates that row instead of
                            // adding a duplicate; a new address gets a fresh id from genarateId.
                            Address dbAddr = addressDao.queryBuilder().selectColumns("ID").where()
                                    .eq("ADDRESS_ID", address.addressId)
                                    .and()
                                    .eq("ADDRESS_SEARCH", true).queryForFirst();
                            if (dbAddr == null) {
                                address.genarateId();
                            } else {
                                address.id = dbAddr.id;
                            }
                            // Every stored address gets this flag, so the deletes, lookups and
                            // queries in this sync, which all filter on ADDRESS_SEARCH, see it.
                            address.addressSearch = Boolean.TRUE;
                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }

                    QueryBuilder<Address, UUID> queryBuilder = addressDao.queryBuilder();
                    queryBuilder.where().eq("ADDRESS_SOURCE", AddressSource.AIRPORT)
                            .and()
                            .eq("ADDRESS_SEARCH", true);
                    // Replacing the server's delta with the whole local AIRPORT set means that on
                    // success the caller receives the complete list, even when the server sent
                    // only changes or none.
                    List<Address> dbAddresses = queryBuilder.query();
                    response.addresses = new ArrayList<>(dbAddresses);
                    return null;
                });
                // Written only after the transaction returns, so a failure inside it keeps the old
                // baseline and the next call asks for the same changes again.
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putLong("AIRPORT_LAST_UPDATE_DATE", response.lastUpdateDate.getTime());
                prefsEditor.apply();
                return response;
            } catch (SQLException exc) {
                // The database error is rethrown unchecked before the preference is written.
                throw new RuntimeException(exc);
            }
        }

        return response;
    }
}
