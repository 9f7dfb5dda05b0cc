/*
 * Fetches the train station list from the server through a SecurityRestAction, passing
 * C.MOCK_OBJECT as the request argument. The response is returned unchanged and nothing is stored
 * locally.
 */
package com.telsaria.sherlock.mobile.client.actions.address.train_station;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

public class LoadTrainStationListAction extends SecurityRestAction<AddressSearchResponse> {

    @Override
    public AddressSearchResponse execute(RestManager restManager) throws RestError {
        return restManager.getService(AddressSearchRestService.class)
                .loadTrainStations(C.MOCK_OBJECT);
    }
}
