/*
 * Reports the passenger's current coordinates to the booking service for the given customer types,
 * and returns the service's basic response directly. Nothing is validated or stored locally, so
 * null coordinates or a null or empty type list are sent as given.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.dto.booking.CoordinateDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.BaseResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.UpdatePassengerPositionRequest;

import java.util.List;

public class UpdatePassengerPositionAction extends ClientRestAction<BaseResponse> {

    private CoordinateDto coordinates;
    private List<CustomerType> customerTypes;

    public UpdatePassengerPositionAction(CoordinateDto coordinates, List<CustomerType> customerTypes) {
        this.coordinates = coordinates;
        this.customerTypes = customerTypes;
    }

    @Override
    public BaseResponse execute(ClientRestManager clientRestManager) throws RestError {
        // The request carries only the customer types and the coordinates; any further request
        // fields are left at their defaults.
        UpdatePassengerPositionRequest request = new UpdatePassengerPositionRequest();

        request.customerTypes = customerTypes;
        request.coordinates = coordinates;

        return clientRestManager.getService(BookingRestService.class).updatePassengerPosition(request);
    }
}
