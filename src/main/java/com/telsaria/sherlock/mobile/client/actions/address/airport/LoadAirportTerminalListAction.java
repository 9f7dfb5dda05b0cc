/*
 * Lists the terminals of one airport, taking them from the server or from the local database
 * depending on whether airports have been synced. Subclasses supply the airport id and a hook that
 * edits the response. execute checks the id, chooses the source by the AIRPORT_LAST_UPDATE_DATE
 * preference, and passes the result through prepareResponse before returning it.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public abstract class LoadAirportTerminalListAction extends SecurityRestAction<LoadRelatedAddressesResponse> {

    @Inject
    protected DbManager dbManager;

    @Inject
    protected SharedPreferences prefs;

    @Override
    public LoadRelatedAddressesResponse execute(RestManager restManager) throws RestError {
        // getAirportId is called again below, so it must return the same non-null value each time;
        // null fails here with NullPointerException.
        Preconditions.checkNotNull(getAirportId());
        LoadRelatedAddressesResponse response = new LoadRelatedAddressesResponse();
        long lastUpdateDate = prefs.getLong("AIRPORT_LAST_UPDATE_DATE", 0L);
        // Zero means no completed airport sync, so the server is asked for terminals with the
        // airport as parent, and the empty response created above is replaced.
        if (lastUpdateDate == 0L) {
            RelatedAddressesRequest request = new RelatedAddressesRequest();
            request.parentId = getAirportId();
            response = restManager.getService(AddressSearchRestService.class).loadTerminals(request);
        } else {
            try {
                Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
                QueryBuilder<Address, UUID> queryBuilder = addressDao.queryBuilder();

                // Reads only ADDRESS_SEARCH rows of source AIRPORT_TERMINAL under this airport,
                // the same flag the hierarchy sync sets on what it stores.
                Where<Address, UUID> where = queryBuilder.where().eq("ADDRESS_SOURCE", AddressSource.AIRPORT_TERMINAL)
                        .and()
                        .eq("PARENT_ID", getAirportId())
                        .and()
                        .eq("ADDRESS_SEARCH", true);
                List<Address> terminals = where.query();
                response.addresses = new ArrayList<>(terminals);
            } catch (SQLException exc) {
                // Database errors are rethrown unchecked, so prepareResponse is not reached.
                throw new RuntimeException(exc);
            }
        }

        prepareResponse(response);
        return response;
    }

    public abstract UUID getAirportId();

    /**
     * Receives the response from whichever source was used, just before execute returns it.
     */
    public abstract void prepareResponse(LoadRelatedAddressesResponse response);

}
