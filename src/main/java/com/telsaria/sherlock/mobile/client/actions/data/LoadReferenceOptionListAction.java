/*
 * Asks the booking-data REST service for the options of one reference entity. The entity id and
 * two optional text values are packed into a ReferenceOptionsRequest, and the service's response
 * is returned unchanged.
 */
package com.telsaria.sherlock.mobile.client.actions.data;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.rest.BookingDataRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.ReferenceOptionsResponse;

import java.util.UUID;

public class LoadReferenceOptionListAction extends ClientRestAction<ReferenceOptionsResponse> {

    private UUID entityId;
    private String masterValue;
    private String filterValue;

    public LoadReferenceOptionListAction(UUID entityId, String masterValue, String filterValue) {
        this.entityId = entityId;
        this.masterValue = masterValue;
        this.filterValue = filterValue;
    }

    @Override
    public ReferenceOptionsResponse execute(ClientRestManager restManager) throws RestError {
        // A null entityId throws NullPointerException before any request is built. masterValue and
        // filterValue are not checked and may be sent as null.
        Preconditions.checkNotNull(entityId);

        ReferenceOptionsRequest request = new ReferenceOptionsRequest();
        request.entityId = entityId;
        request.masterValue = masterValue;
        request.filterValue = filterValue;
        return restManager.getService(BookingDataRestService.class).loadReferenceOptions(request);
    }
}
