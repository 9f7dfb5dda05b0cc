/*
 * Fetches one train station from the server by its address id. The id is sent exactly as given to
 * the constructor, and nothing is stored locally.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.AddressResponse;

import java.util.UUID;

public class LoadTrainStationByIdAction extends ClientRestAction<AddressResponse> {

    private UUID addressId;

    public LoadTrainStationByIdAction(UUID addressId) {
        this.addressId = addressId;
    }

    @Override
    public AddressResponse execute(ClientRestManager restManager) throws RestError {
        AddressRequest request = new AddressRequest();
        request.addressId = addressId;
        return restManager.getService(AddressSearchRestService.class).loadTrainStationById(request);
    }
}
