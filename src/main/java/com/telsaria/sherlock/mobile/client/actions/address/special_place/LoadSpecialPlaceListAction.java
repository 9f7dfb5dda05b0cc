/*
 * Asks the server for the special places that belong to one special place type, sending the type
 * id as the request's parent id. The response is returned unchanged and nothing is stored locally.
 */
package com.telsaria.sherlock.mobile.client.actions.address.special_place;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.AddressSearchRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.RelatedAddressesRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.search.AddressSearchResponse;

import java.util.UUID;

public class LoadSpecialPlaceListAction extends SecurityRestAction<AddressSearchResponse> {

    private UUID specialPlaceTypeId;

    public LoadSpecialPlaceListAction(UUID specialPlaceTypeId) {
        this.specialPlaceTypeId = specialPlaceTypeId;
    }

    @Override
    public AddressSearchResponse execute(RestManager restManager) throws RestError {
        // A null type id throws NullPointerException here, before any request is built or sent.
        Preconditions.checkNotNull(specialPlaceTypeId);
        RelatedAddressesRequest request = new RelatedAddressesRequest();
        request.parentId = specialPlaceTypeId;
        return restManager.getService(AddressSearchRestService.class)
                .loadSpecialPlaces(request);
    }
}
