/*
 * Asks the lost-property service to remove one entry from a booking. The constructor stores the
 * booking, the customer type and the entry id. execute checks them, packs them into a
 * LostPropertyRequest and returns the service's BaseResponse.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.LostPropertyRequest;

import java.util.UUID;

public class DeleteLostPropertyAction extends ClientRestAction<BaseResponse> {
    private UUID bookingId;
    private CustomerType customerType;
    private UUID propertyId;

    public DeleteLostPropertyAction(UUID bookingId, CustomerType customerType, UUID propertyId) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.propertyId = propertyId;
    }

    @Override
    public BaseResponse execute(ClientRestManager restManager) throws RestError {
        // All three values are required, so a missing one raises NullPointerException inside
        // execute rather than at construction. In the request, id carries the booking id and
        // propertyId names the entry to remove.
        Preconditions.checkNotNull(bookingId);
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(propertyId);
        LostPropertyRequest request = new LostPropertyRequest();
        request.id = bookingId;
        request.customerType = customerType;
        request.propertyId = propertyId;

        LostPropertiesRestService lostPropertiesRestService = restManager.getService(LostPropertiesRestService.class);
        return lostPropertiesRestService.deleteLostProperty(request);
    }
}
