/*
 * Requests the airport list from the address search service, passing the C.MOCK_OBJECT constant as
 * the argument, and returns the response unchanged without touching the local database.
 */
package com.telsaria.sherlock.mobile.client.actions.address.airport;

import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

public class LoadAirportListAction extends SecurityRestAction<AddressSearchResponse> {

    @Override
    public AddressSearchResponse execute(RestManager restManager) throws RestError {
        return restManager.getService(AddressSearchRestService.class).loadAirports(C.MOCK_OBJECT);
    }
}
