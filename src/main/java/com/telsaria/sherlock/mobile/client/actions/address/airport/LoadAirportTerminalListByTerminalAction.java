/*
 * Narrows the airport terminal list load to one airport and one terminal. Execution is left
 * entirely to the parent class. The getAirportId override hands the parent this airport. The
 * prepareResponse override stamps the chosen terminal id on the response and sets the airport's
 * own locally stored address as its parent address.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class LoadAirportTerminalListByTerminalAction extends LoadAirportTerminalListAction {

    /**
     * Both ids are fixed at construction and never change afterwards.
     */
    private UUID airportId;
    private UUID terminalId;

    public LoadAirportTerminalListByTerminalAction(UUID airportId, UUID terminalId) {
        this.airportId = airportId;
        this.terminalId = terminalId;
    }

    @Override
    public LoadRelatedAddressesResponse execute(RestManager restManager) throws RestError {
        return super.execute(restManager);
    }

    @Override
    public UUID getAirportId() {
        return airportId;
    }

    /**
     * Mutates the given response in place. The terminal id is set before the query, so it is kept
     * even when the lookup throws.
     */
    @Override
    public void prepareResponse(LoadRelatedAddressesResponse response) {
        response.terminalId = terminalId;
        try {
            Dao<Address, UUID> addressDao = dbManager.getDao(Address.class);
            QueryBuilder<Address, UUID> queryBuilder = addressDao.queryBuilder();
            // A row must meet all three conditions: airport source, this airport's id, and the
            // ADDRESS_SEARCH flag set to true.
            queryBuilder.where().eq("ADDRESS_SOURCE", AddressSource.AIRPORT)
                    .and()
                    .eq("ADDRESS_ID", airportId)
                    .and()
                    .eq("ADDRESS_SEARCH", true);
            // queryForFirst gives null when nothing matches, so parentAddress may be null
            // afterwards.
            response.parentAddress = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            // A database failure escapes as an unchecked exception rather than a RestError.
            throw new RuntimeException(e);
        }
    }

}
