/*
 * Fetches a single airport terminal from the address search service by its address id and returns
 * the response as received, without a status check or local storage.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;

import java.util.UUID;

public class LoadAirportTerminalByIdAction extends ClientRestAction<AddressResponse> {

    /**
     * Sent as the request's addressId; it is not checked for null here.
     */
    private UUID addressId;

    public LoadAirportTerminalByIdAction(UUID addressId) {
        this.addressId = addressId;
    }

    @Override
    public AddressResponse execute(ClientRestManager restManager) throws RestError {
        AddressRequest request = new AddressRequest();
        request.addressId = addressId;
        return restManager.getService(AddressSearchRestService.class).loadAirportTerminalById(request);
    }
}
