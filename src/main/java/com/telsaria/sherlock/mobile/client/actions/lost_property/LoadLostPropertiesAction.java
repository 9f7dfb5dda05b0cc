/*
 * Fetches the list of lost-property entries for a booking. execute wraps the stored booking id and
 * customer type in a BookingIdRequest and returns the service's LostPropertiesResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BookingIdRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertiesResponse;

import java.util.UUID;

public class LoadLostPropertiesAction extends ClientRestAction<LostPropertiesResponse> {
    private UUID bookingId;
    private CustomerType customerType;

    public LoadLostPropertiesAction(UUID bookingId, CustomerType customerType) {
        this.bookingId = bookingId;
        this.customerType = customerType;
    }

    @Override
    public LostPropertiesResponse execute(ClientRestManager restManager) throws RestError {
        // Only the booking id is checked. Unlike the add, edit and delete actions, a null customer
        // type is allowed here and is copied into the request as null.
        Preconditions.checkNotNull(bookingId);
        BookingIdRequest request = new BookingIdRequest();
        request.id = bookingId;
        request.customerType = customerType;

        LostPropertiesRestService lostPropertiesRestService = restManager.getService(LostPropertiesRestService.class);
        return lostPropertiesRestService.loadLostProperties(request);
    }
}
