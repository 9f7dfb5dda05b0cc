/*
 * Lists terminals for a given airport Address. Its addressId serves as the airport id, and the
 * same Address is attached to the response as parentAddress, whether the terminals came from the
 * server or the database.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.LoadRelatedAddressesResponse;

import java.util.UUID;

public class LoadAirportTerminalListByAirportAction extends LoadAirportTerminalListAction {

    private Address airport;

    public LoadAirportTerminalListByAirportAction(Address airport) {
        this.airport = airport;
    }

    @Override
    public LoadRelatedAddressesResponse execute(RestManager restManager) throws RestError {
        // Adds nothing to the inherited behaviour.
        return super.execute(restManager);
    }

    @Override
    public UUID getAirportId() {
        return airport.addressId;
    }

    @Override
    public void prepareResponse(LoadRelatedAddressesResponse response) {
        response.parentAddress = airport;
    }
}
