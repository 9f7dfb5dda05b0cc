/*
 * Sends a request to add a lost-property note to a booking. The constructor only stores the
 * booking id, customer type and description. execute, called later with a ClientRestManager,
 * checks them, copies them into an AddLostPropertyRequest and returns the BaseResponse from the
 * lost-property service.
 */
package com.telsaria.sherlock.mobile.client.actions.lost_property;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.LostPropertiesRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.lost_property.AddLostPropertyRequest;

import java.util.UUID;

public class AddLostPropertyAction extends ClientRestAction<BaseResponse> {
    private UUID bookingId;
    private CustomerType customerType;
    private String property;

    public AddLostPropertyAction(UUID bookingId, CustomerType customerType, String property) {
        this.bookingId = bookingId;
        this.customerType = customerType;
        this.property = property;
    }

    @Override
    public BaseResponse execute(ClientRestManager restManager) throws RestError {
        // Booking id and customer type must be non-null, or execute throws NullPointerException
        // before any request is built. The description text is not checked and is sent even when
        // null.
        Preconditions.checkNotNull(bookingId);
        Preconditions.checkNotNull(customerType);
        AddLostPropertyRequest request = new AddLostPropertyRequest();
        request.id = bookingId;
        request.customerType = customerType;
        request.property = property;

        LostPropertiesRestService lostPropertiesRestService = restManager.getService(LostPropertiesRestService.class);
        return lostPropertiesRestService.addLostProperty(request);
    }
}
