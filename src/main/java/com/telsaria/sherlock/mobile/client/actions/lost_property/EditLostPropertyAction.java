/*
 * Replaces the text of one existing lost-property entry on a booking. The constructor keeps the
 * four values, and execute checks them, builds an EditLostPropertyRequest and returns the
 * BaseResponse from the lost-property service.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.EditLostPropertyRequest;

import java.util.UUID;

public class EditLostPropertyAction extends ClientRestAction<BaseResponse> {
    private UUID bookingId;
    private CustomerType customerType;
    private UUID propertyId;
    private String property;

    public EditLostPropertyAction(UUID bookingId, CustomerType customerType, UUID propertyId, String property) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.propertyId = propertyId;
        this.property = property;
    }

    @Override
    public BaseResponse execute(ClientRestManager restManager) throws RestError {
        // Booking id, customer type and entry id are required and throw NullPointerException when
        // null. The new text is passed through unchecked, so a null text is sent as is.
        Preconditions.checkNotNull(bookingId);
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(propertyId);
        EditLostPropertyRequest request = new EditLostPropertyRequest();
        // id is the booking id, while propertyId picks which entry of that booking gets the new
        // text.
        request.id = bookingId;
        request.customerType = customerType;
        request.property = property;
        request.propertyId = propertyId;

        LostPropertiesRestService lostPropertiesRestService = restManager.getService(LostPropertiesRestService.class);
        return lostPropertiesRestService.editLostProperty(request);
    }
}
