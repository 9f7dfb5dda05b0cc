/*
 * Keeps the local special place types and addresses in step with the server, one batch of changes
 * at a time. The last sync time is read from shared preferences, and only changes since then are
 * requested; when no time is stored, everything is requested. Deletions and upserts are applied
 * inside one database transaction, and the response's type list is then replaced with every type
 * stored locally. The new sync time is saved only after the transaction returns, so a failed write
 * keeps the old time and the next run asks for the same changes again.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import android.content.SharedPreferences;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialPlaceType;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseDatedRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceHierarchyResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;

public class LoadSpecialPlaceFullAction extends ClientRestAction<SpecialPlaceHierarchyResponse> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public SpecialPlaceHierarchyResponse execute(ClientRestManager clientRestManager) throws RestError {
        // Zero is the default for a missing key and means no sync has happened yet. It is sent as
        // a null date: a stored 0 gives lastUpdateDate = null, which requests the full hierarchy.
        long lastUpdate = prefs.getLong("SPECIAL_PLACE_LAST_UPDATE_DATE", 0);
        BaseDatedRequest request = new BaseDatedRequest();
        request.lastUpdateDate = (lastUpdate == 0) ? null : new Date(lastUpdate);
        final SpecialPlaceHierarchyResponse response = clientRestManager.getService(AddressSearchRestService.class)
                .loadSpecialPlacesHierarchy(request);
        // A null response or a non-OK status skips every local write and the timestamp update, and
        // the response is returned as received.
        if (response != null && response.status == ResponseStatus.OK) {
            try {
                dbManager.callInTransaction(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        Dao<SpecialPlaceType, UUID> dao = dbManager.getDao(SpecialPlaceType.class);
                        Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
                        // Removed types are deleted by primary key before the incoming types are
                        // written.
                        if (ArrayUtils.isNotEmpty(response.deletedTypes)) {
                            dao.deleteIds(response.deletedTypes);
                        }
                        if (ArrayUtils.isNotEmpty(response.types)) {
                            for (SpecialPlaceType specialPlaceType : response.types) {
                                dbManager.cascadeCreateOrUpdate(specialPlaceType);
                            }
                        }

                        // Addresses are deleted by the server's ADDRESS_ID column rather than by
                        // local primary key, because local ids are generated separately for rows
                        // first seen on this device.
                        if (ArrayUtils.isNotEmpty(response.deleted)) {
                            DeleteBuilder<Address, UUID> deleteBuilder = addressDao.deleteBuilder();
                            deleteBuilder.where().in("ADDRESS_ID", response.deleted);
                            deleteBuilder.delete();
                        }

                        if (ArrayUtils.isNotEmpty(response.addresses)) {
                            for (Address address : response.addresses) {
                                // Looks for a stored row with the same server ADDRESS_ID. A match
                                // lends its local id, so the upsert updates that row instead of
                                // inserting a duplicate; an unknown address gets a freshly
                                // generated id.
                                Address dbAddress = addressDao.queryBuilder()
                                        .where().eq("ADDRESS_ID", address.addressId).queryForFirst();
                                if (dbAddress == null) {
                                    address.genarateId();
                                } else {
                                    address.id = dbAddress.id;
                                }
                                dbManager.cascadeCreateOrUpdate(address);
                            }
                        }
                        // The delta from the server is replaced by the full local type table, so
                        // callers see the merged state and not only what changed.
                        response.types = new ArrayList<>();
                        response.types.addAll(dao.queryForAll());
                        return null;
                    }
                });
                SharedPreferences.Editor editor = prefs.edit();
                // The server's timestamp, not the device clock, becomes the starting point of the
                // next request.
                editor.putLong("SPECIAL_PLACE_LAST_UPDATE_DATE", response.lastUpdateDate.getTime());
                editor.apply();
            } catch (SQLException e) {
                // SQL failures escape execute as unchecked exceptions rather than as a RestError.
                throw new RuntimeException(e);
            }
        }

        return response;
    }

}
