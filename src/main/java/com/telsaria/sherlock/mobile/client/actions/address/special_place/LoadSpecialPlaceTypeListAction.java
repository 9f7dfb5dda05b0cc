/*
 * Asks the server for the list of special place types, passing C.MOCK_OBJECT as the request
 * argument. The response is returned unchanged and the database is not touched.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.special_place.SpecialPlaceTypeResponse;

public class LoadSpecialPlaceTypeListAction extends ClientRestAction<SpecialPlaceTypeResponse> {

    @Override
    public SpecialPlaceTypeResponse execute(ClientRestManager clientRestManager) throws RestError {
        return clientRestManager.getService(AddressSearchRestService.class).loadSpecialPlaceTypes(C.MOCK_OBJECT);
    }
}
