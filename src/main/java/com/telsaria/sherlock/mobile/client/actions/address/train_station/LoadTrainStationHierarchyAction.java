/*
 * Keeps locally stored train station addresses in step with the server, one batch of changes at a
 * time. The last sync time is read from preferences and only changes since then are requested.
 * Inside one transaction, removed addresses are deleted and incoming ones upserted, and the
 * response's address list is replaced with all local searchable train addresses. Every delete,
 * lookup and final query filters on ADDRESS_SEARCH true, so rows without that flag are left alone.
 * The new sync time is written only after the transaction returns.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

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
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadTrainStationHierarchyAction extends ClientRestAction<AddressHierarchyResponse> {

    protected CustomerType customerType;

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    public LoadTrainStationHierarchyAction(CustomerType customerType) {
        this.customerType = customerType;
    }

    @Override
    public AddressHierarchyResponse execute(ClientRestManager clientRestManager) throws RestError {
        // Zero means never synced, or reset by DeleteTrainStationHierarchyAction, and is sent as a
        // null date to request the full list.
        long lastUpdate = prefs.getLong("TRAIN_STATION_LAST_UPDATE_DATE", 0);
        BaseDatedRequest request = new BaseDatedRequest();
        request.lastUpdateDate = (lastUpdate == 0) ? null : new Date(lastUpdate);
        final AddressHierarchyResponse response = clientRestManager.getService(AddressSearchRestService.class)
                .loadTrainStationsHierarchy(request);
        // A null response or a non-OK status skips all local writes and the timestamp update, and
        // the server response is returned unchanged.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                dbManager.callInTransaction(() -> {
                    Dao<Address, UUID> dao = dbManager.getDao(Address.class);
                    if (ArrayUtils.isNotEmpty(response.deleted)) {
                        DeleteBuilder<Address, UUID> deleteBuilder = dao.deleteBuilder();
                        // Deletion is limited to ADDRESS_SEARCH rows, so a row with the same
                        // server id stored without that flag survives.
                        deleteBuilder.where().in("ADDRESS_ID", response.deleted).and().eq("ADDRESS_SEARCH", true);
                        deleteBuilder.delete();
                    }
                    if (ArrayUtils.isNotEmpty(response.addresses)) {
                        for (Address address : response.addresses) {
                            // Only the ID column is loaded, which is enough to reuse the local
                            // primary key so the upsert updates the existing row instead of
                            // inserting a second one.
                            Address dbAddress = dao.queryBuilder().selectColumns("ID").where()
                                    .eq("ADDRESS_ID", address.addressId).and()
                                    .eq("ADDRESS_SEARCH", true).queryForFirst();
                            if (dbAddress == null) {
                                address.genarateId();
                            } else {
                                address.id = dbAddress.id;
                            }
                            // The flag is set before saving so the row matches both the lookup
                            // above and the final query. Without it, the next sync would not find
                            // the row and would insert a duplicate.
                            address.addressSearch = true;
                            dbManager.cascadeCreateOrUpdate(address);
                        }
                    }
                    QueryBuilder<Address, UUID> queryBuilder = dao.queryBuilder();
                    // Filtering on ADDRESS_SOURCE as well means the returned list holds only train
                    // source rows, even if the server sent addresses of another source.
                    queryBuilder.where().eq("ADDRESS_SOURCE", AddressSource.TRAIN).and()
                            .eq("ADDRESS_SEARCH", true);
                    response.addresses = new ArrayList<>(queryBuilder.query());
                    return null;
                });
                SharedPreferences.Editor editor = prefs.edit();
                // The server's timestamp, not the device clock, is stored as the starting point of
                // the next request.
                editor.putLong("TRAIN_STATION_LAST_UPDATE_DATE", response.lastUpdateDate.getTime());
                editor.apply();
            } catch (SQLException e) {
                // SQL failures escape execute as unchecked exceptions rather than as a RestError.
                throw new RuntimeException(e);
            }
        }

        return response;
    }

}
